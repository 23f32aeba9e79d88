package com.dordavia.ui;

public class SinglePointRotate {
}
