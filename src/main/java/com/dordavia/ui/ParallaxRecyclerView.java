package com.dordavia.ui;

public class ParallaxRecyclerView {
}
