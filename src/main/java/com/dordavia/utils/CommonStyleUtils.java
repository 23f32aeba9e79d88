package com.dordavia.utils;

public class CommonStyleUtils {
}
