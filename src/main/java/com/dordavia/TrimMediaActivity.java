package com.dordavia;

public class TrimMediaActivity {
}
