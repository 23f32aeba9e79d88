/*
 * Static helpers that forward analytics events to EditorEnv.getExportCallback(), each with a fixed
 * event type. The import and export helpers first read the file's extension, size, duration and
 * dimensions, using MediaMetadataRetriever. Any failure in those two helpers is printed and
 * swallowed, so no event is recorded.
 */
package app.crop.setup;

import android.media.MediaMetadataRetriever;

import com.solnero.lansongfunc.ls.func.ExportResult;

import java.io.File;

import app.media.util.EditorEnv;

/**
 * 上报工具
 */

public class AnalyticsUtil {

    /**
     * All three click helpers send the same fixed type with "/" in the action slot. They differ
     * only in which sink method receives the event.
     */
    public static void trackPageClick(String pageFlag, String action, String label) {
        EditorEnv.getExportCallback().recordClickEvent("页面元素点击", pageFlag, action, "/", label);
    }

    public static void trackPageClickAsync(String pageFlag, String action, String label) {
        EditorEnv.getExportCallback().recordEventWithExtra("页面元素点击", pageFlag, action, "/", label);
    }

    public static void trackPageClickEvent(String pageName, String des, String result) {
        EditorEnv.getExportCallback().recordPageEvent("页面元素点击", pageName, des, "/", result);
    }

    //视频素材导入事件
    public static void reportVideoImport(File file, boolean isSuccess) {
        try {
            String name = file.getAbsolutePath();
            // The extension is the text after the last dot; a path without a dot yields the whole
            // path.
            String fileType = name.substring(name.lastIndexOf(".") + 1);
            // Bytes to megabytes: 5,242,880 bytes gives 5.0.
            float size = file.length() / 1024f / 1024f;
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();//解析视频类
            String duration, width, height;
            try {
                mmr.setDataSource(file.getAbsolutePath());//设置媒体资源
                duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            } finally {
                // Released in finally, so the retriever is freed even when setDataSource throws.
                mmr.release();
            }
            // Milliseconds to whole seconds: "12345" gives 12. A missing value makes parseInt
            // throw, and then no event is recorded.
            int durationSentence = Integer.parseInt(duration) / 1000;
            int widthSentence = Integer.parseInt(width);
            int heightSentence = Integer.parseInt(height);
            EditorEnv.getExportCallback().recordImportEvent("素材导入", "视频导入", fileType, size, durationSentence, widthSentence, heightSentence,
                    isSuccess ? ExportResult.SUCCESS : ExportResult.FAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //视频导出事件
    public static void reportExportResult(String pageName, String result, File outputFile,
                                          ExportResult exportResult) {
        try {
            // Metadata is read only for a successful export that has a file. Every other case
            // records an empty type and zero size, duration and dimensions, with the given result.
            if (exportResult == ExportResult.SUCCESS && outputFile!= null) {
                String name = outputFile.getAbsolutePath();
                String fileType = name.substring(name.lastIndexOf(".") + 1);
                float size = outputFile.length() / 1024f / 1024f;
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();//解析视频类
                String duration, width, height;
                try {
                    mmr.setDataSource(outputFile.getAbsolutePath());//设置媒体资源
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                } finally {
                    mmr.release();
                }
                int durationSentence = Integer.parseInt(duration) / 1000;
                int widthSentence = Integer.parseInt(width);
                int heightSentence = Integer.parseInt(height);
                EditorEnv.getExportCallback().recordExportResult(pageName, result, fileType, size, durationSentence, widthSentence, heightSentence,
                        exportResult);
            } else {
                EditorEnv.getExportCallback().recordExportResult(pageName, result, "",0,0,0, 0, exportResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void reportEvent(String type, String pageName, String action, String des) {
        EditorEnv.getExportCallback().recordEvent(type,pageName,action,des);
    }

}
