package com.dordavia.model;

public class MyMusicInfo {
}
