package com.dordavia;

public class SelectMediaActivity {
}
