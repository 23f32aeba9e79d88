package com.rd;

public class ExitEditPop {
}
