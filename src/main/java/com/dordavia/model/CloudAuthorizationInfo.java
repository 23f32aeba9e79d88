package com.dordavia.model;

public class CloudAuthorizationInfo {
}
