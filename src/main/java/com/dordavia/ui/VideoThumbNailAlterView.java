package com.dordavia.ui;

public class VideoThumbNailAlterView {
}
