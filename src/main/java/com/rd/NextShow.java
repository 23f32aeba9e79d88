package com.rd;

public class NextShow {
}
