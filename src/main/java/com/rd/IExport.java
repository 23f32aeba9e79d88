package com.rd;

import android.app.Activity;

/**
 * A screen that can export its video when the export callback asks.
 */
public interface IExport {
    Activity getExportActivity();

    int getExportType();

    String getFucName();

    void exportRdVideo(boolean isExportGif);
}
