package com.dordavia.model;

public class VideoObjectPack {
}
