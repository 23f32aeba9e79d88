package com.videoedit.adapter;

public class BaseDataAdapter {
}
