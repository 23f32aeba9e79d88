package com.dordavia;

public class CropRotateMirrorActivity {
}
