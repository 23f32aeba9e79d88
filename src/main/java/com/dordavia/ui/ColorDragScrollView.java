package com.dordavia.ui;

public class ColorDragScrollView {
}
