package com.dordavia.callback;

import com.rd.IExport;

/**
 * Receives an export request from a screen that can export.
 */
public interface IExportCallBack {
    void onExport(IExport export);
}
