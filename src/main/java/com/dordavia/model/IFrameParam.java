package com.dordavia.model;

public interface IFrameParam {
}
