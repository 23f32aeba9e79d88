package com.dordavia.model;

public interface IAnim {
}
