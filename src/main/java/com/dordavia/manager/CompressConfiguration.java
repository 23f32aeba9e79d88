package com.dordavia.manager;

public class CompressConfiguration {
}
