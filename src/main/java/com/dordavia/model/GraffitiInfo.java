package com.dordavia.model;

public class GraffitiInfo {
}
