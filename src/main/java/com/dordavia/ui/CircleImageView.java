package com.dordavia.ui;

public class CircleImageView {
}
