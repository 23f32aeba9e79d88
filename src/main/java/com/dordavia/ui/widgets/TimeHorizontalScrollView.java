package com.dordavia.ui.widgets;

public class TimeHorizontalScrollView {
}
