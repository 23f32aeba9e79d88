package com.dordavia.demo.zishuo;

public class ListTextView {
}
