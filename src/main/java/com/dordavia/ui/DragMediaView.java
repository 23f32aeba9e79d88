package com.dordavia.ui;

public class DragMediaView {
}
