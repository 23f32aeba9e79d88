package com.dordavia.ui;

public class ExtFilterSeekBar {
}
