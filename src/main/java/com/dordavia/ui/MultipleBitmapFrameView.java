package com.dordavia.ui;

public class MultipleBitmapFrameView {
}
