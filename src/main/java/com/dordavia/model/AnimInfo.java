package com.dordavia.model;

public class AnimInfo {
}
