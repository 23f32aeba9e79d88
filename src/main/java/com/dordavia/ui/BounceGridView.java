package com.dordavia.ui;

public class BounceGridView {
}
