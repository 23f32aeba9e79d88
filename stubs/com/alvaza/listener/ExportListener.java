// Stand-in for the video engine SDK (com.alvaza.listener.ExportListener): export callbacks.
package com.alvaza.listener;

public interface ExportListener {
    void onExportStart();

    boolean onExporting(int progress, int max);

    void onExportEnd(int result, int errorCode, String path);
}
