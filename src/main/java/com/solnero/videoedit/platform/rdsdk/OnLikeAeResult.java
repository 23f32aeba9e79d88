package com.solnero.videoedit.platform.rdsdk;

public class OnLikeAeResult {
}
