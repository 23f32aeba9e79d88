package com.dordavia.ui;

public class DragView {
}
