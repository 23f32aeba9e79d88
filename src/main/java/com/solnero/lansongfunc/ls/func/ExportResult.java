package com.solnero.lansongfunc.ls.func;

/**
 * Outcome of a function screen's export.
 */
public enum ExportResult {
    SUCCESS, FAIL, CANCEL
}
