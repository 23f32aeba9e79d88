package com.dordavia.model;

public class VideoOb {
}
