package com.dordavia.model;

public class WebMusicInfo {
}
