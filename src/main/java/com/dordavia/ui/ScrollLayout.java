package com.dordavia.ui;

public class ScrollLayout {
}
