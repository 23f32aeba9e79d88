package com.dordavia.demo;

public class VideoEditAloneActivity {
}
