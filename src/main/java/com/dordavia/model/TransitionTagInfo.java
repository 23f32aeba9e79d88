package com.dordavia.model;

public class TransitionTagInfo {
}
