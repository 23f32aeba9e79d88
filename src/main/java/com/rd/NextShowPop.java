package com.rd;

public class NextShowPop {
}
