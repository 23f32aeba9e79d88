package com.dordavia.callback;

public interface ICompressVideoCallback {
}
