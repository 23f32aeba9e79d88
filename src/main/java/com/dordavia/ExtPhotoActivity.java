package com.dordavia;

public class ExtPhotoActivity {
}
