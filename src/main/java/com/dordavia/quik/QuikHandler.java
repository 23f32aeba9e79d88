package com.dordavia.quik;

public class QuikHandler {
}
