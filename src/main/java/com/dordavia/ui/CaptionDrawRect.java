package com.dordavia.ui;

public class CaptionDrawRect {
}
