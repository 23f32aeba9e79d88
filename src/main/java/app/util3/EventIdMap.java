/*
 * Translates Chinese analytics event names into English event ids through a fixed static map, with
 * one derived case for export events.
 */
package app.util3;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class EventIdMap {

    /**
     * Public and mutable, so any code can add or replace entries, and getEventId sees those
     * changes.
     */
    public static Map<String, String> EVENT_NAME_MAP = new HashMap<>();
    static {
        EVENT_NAME_MAP.put("教程视频下载按钮点击", "video_download");
        EVENT_NAME_MAP.put("教程视频下载成功", "video_download_success");
        EVENT_NAME_MAP.put("教程下载弹窗访问", "video_download_popup");
        EVENT_NAME_MAP.put("教程下载弹窗-继续下载点击", "video_download_popup-continue_download");
        EVENT_NAME_MAP.put("教程下载弹窗-仍要退出点击", "video_download_popup_quit");

        EVENT_NAME_MAP.put("首页-视频修剪点击量", "home_crop_video");
        EVENT_NAME_MAP.put("视频工具-视频修剪点击量", "video_tools_crop_video");
    }

    public static String getEventId(String eventName) {
        String eventId = "";
        if (TextUtils.isEmpty(eventName)) return eventId;
        // A name ending in "点击导出" reuses the entry for the same name ending in "点击量" and gets
        // "_export" appended. For example, "首页-视频修剪点击导出" gives "home_crop_video_export". Unknown
        // names return null, while empty input returns "".
        if (eventName.endsWith("点击导出")) {
            eventName = eventName.replace("点击导出", "点击量");
            eventId = EVENT_NAME_MAP.get(eventName);
            if (!TextUtils.isEmpty(eventId)) {
                eventId += "_export";
            }
        } else {
             eventId = EVENT_NAME_MAP.get(eventName);
        }

        return eventId;
    }
}
