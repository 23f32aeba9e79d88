package com.dordavia.manager;

public class IxnetoInfo {
}
