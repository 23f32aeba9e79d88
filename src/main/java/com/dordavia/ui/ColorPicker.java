package com.dordavia.ui;

public class ColorPicker {
}
