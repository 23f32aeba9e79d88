package com.videoedit.adapter;

public class TimeDataAdapter {
}
