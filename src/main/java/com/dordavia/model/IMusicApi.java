package com.dordavia.model;

public interface IMusicApi {
}
