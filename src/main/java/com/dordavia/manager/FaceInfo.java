package com.dordavia.manager;

public class FaceInfo {
}
