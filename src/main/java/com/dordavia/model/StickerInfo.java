package com.dordavia.model;

public class StickerInfo {
}
