package com.dordavia.ui;

public class ExtViewPager {
}
