package com.dordavia.ui;

public class ExtColorPicker {
}
