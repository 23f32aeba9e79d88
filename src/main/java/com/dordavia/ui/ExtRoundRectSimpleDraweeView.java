package com.dordavia.ui;

public class ExtRoundRectSimpleDraweeView {
}
