package com.dordavia.ui;

public class CircleProgressBarView {
}
