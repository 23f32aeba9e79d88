package com.dordavia.model;

public class CollageInfo {
}
