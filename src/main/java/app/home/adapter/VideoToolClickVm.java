/*
 * Home tool adapter in five columns. Its click opens the tool, sets the seen flag and queues a
 * pending event prefixed 首页_, and it skips the first-use task that the parent sends.
 */
package app.home.adapter;

import android.app.Activity;

import com.solnero.videoedit.home.HomeItem;

import app.ui.kit.CacheStore;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;

/**
 * 视频工具点击直接跳转，因此重写点击事件
 */
public class VideoToolClickVm extends ToolsHomeItemVm {
    @Override
    public int getSpanCount() {
        return 5;
    }

    @Override
    public void onItemClick(final HomeItem item, int position, int viewType) {
        JumpRouter.openHomeItem(item, (Activity) context);
        CacheStore.putBoolean("tool" + item.getType(), true);
        SensorsTracker.setPendingEvent("首页_"+ item.getName());
    }
}
