package com.dordavia.ui;

public class AutoView {
}
