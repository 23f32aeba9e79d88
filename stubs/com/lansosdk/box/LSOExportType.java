// Stand-in for the LanSo engine SDK (com.lansosdk.box.LSOExportType): export resolution.
package com.lansosdk.box;

public enum LSOExportType {
    TYPE_ORIGINAL, TYPE_540P, TYPE_720P, TYPE_1080P
}
