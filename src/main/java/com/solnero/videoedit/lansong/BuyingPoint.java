/*
 * Implements the editor's statistics sink with every method empty, so each page, click, import and
 * export event sent to it is dropped. Plugging it in turns these stats off without any change to
 * the callers.
 */
package com.solnero.videoedit.lansong;

import com.solnero.lansongfunc.ls.func.ExportResult;

import app.crop.setup.StatsSink;

public class BuyingPoint implements StatsSink {
    @Override
    public void recordEvent(String event, String label, String value, String extra) {
    }

    @Override
    public void recordEventWithExtra(String event, String label, String text,
                                     String extra1, String extra2) {
    }

    @Override
    public void recordPageEvent(String page, String action, String label, String extra1, String extra2) {
    }

    @Override
    public void recordClickEvent(String page, String action, String label, String extra1, String extra2) {
    }

    /**
     * Import and export events arrive with aspect ratio, resolution, duration and result, none of
     * which is kept.
     */
    @Override
    public void recordImportEvent(String text, String action, String numberofVideo, float aspectRatio,
            int resolutionWidth, int resolutionHeight, int totalDurationSec, ExportResult executeResult) {
    }

    @Override
    public void recordExportResult(String text, String action, String exportDuration, float aspectRatio,
            int resolutionWidth, int resolutionHeight, int exportDurationSec, ExportResult executeResult) {

    }
}
