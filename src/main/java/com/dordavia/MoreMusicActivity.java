package com.dordavia;

public class MoreMusicActivity {
}
