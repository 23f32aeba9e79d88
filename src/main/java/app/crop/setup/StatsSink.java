/*
 * Receives analytics records. Click, page and general events carry only strings, while import and
 * export records add file type, size, duration, width, height and result. AnalyticsUtil's calls of
 * the same names pass the size in megabytes and the duration in seconds.
 */
package app.crop.setup;

import com.solnero.lansongfunc.ls.func.ExportResult;

public interface StatsSink {

    public void recordClickEvent(String type, String name, String pageName, String action, String des);


    public void recordEventWithExtra(String type, String name, String pageName, String action, String des);


    public void recordEvent(String type, String name, String pageName, String des);


    public void recordPageEvent(String type, String name, String pageName, String action, String des);


    public void recordImportEvent(String type, String name, String fileType, float fileSize, int duration, int width, int height, ExportResult result);


    public void recordExportResult(String type, String name, String fileType, float fileSize, int duration, int width, int height, ExportResult result);
}
