package com.dordavia.model;

public class ExtSceneParam {
}
