package com.dordavia.model;

public class WordInfo {
}
