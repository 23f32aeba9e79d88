package com.dordavia.model;

public class ISortApi {
}
