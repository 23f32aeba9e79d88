package com.rd;

public class PopType {
}
