package com.dordavia.model;

public class MediaAnimParam {
}
