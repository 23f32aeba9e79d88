package com.dordavia.ui;

public class ExtCircleSimpleDraweeView {
}
