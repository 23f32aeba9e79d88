package com.dordavia.ui;

public class PaintView {
}
