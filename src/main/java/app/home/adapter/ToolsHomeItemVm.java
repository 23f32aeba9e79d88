/*
 * Shows home tool entries in four columns and opens the tool on a click. The click stores a
 * per-type flag in CacheStore, and isNewTool reads that flag so the icon badge shows only on type
 * 41 tools that have not been opened yet.
 */
package app.home.adapter;

import android.app.Activity;
import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.home.HomeItem;

import app.ui.binding.ToolsHomeItemBinding;
import app.ui.kit.CacheStore;
import app.util3.JumpRouter;
import app.util3.SensorsTracker;
import widget.adapter.BindingAdapter;

/**
 * 首页工具列表条目
 */
public class ToolsHomeItemVm extends BindingAdapter<HomeItem, ToolsHomeItemBinding> {
    public ToolsHomeItemVm() {
        setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_tools_home_item;
    }

    @Override
    public void bindItem(ToolsHomeItemBinding m, HomeItem item, int position, int viewType) {
        m.setItem(item);
        m.icon.setVisibility(isNewTool(item) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public void onItemClick(final HomeItem item, int position, int viewType) {
        JumpRouter.openHomeItem(item, (Activity) context);

        SensorsTracker.trackTaskIfFirstUse ("新用户视频工具页访问量");
        // After this write, isNewTool returns false for the type, so the badge is gone from the
        // next bind onwards.
        CacheStore.putBoolean("tool" + item.getType(), true);
        SensorsTracker.setPendingEvent("视频工具_"+ item.getName());
    }

    public boolean isNewTool(HomeItem item) {
        int type = item.getType();
        // Only type 41 can show the badge; every other type returns false without reading the
        // cache.
        if (type == 41) {
            return !CacheStore.getBoolean("tool" + type, false);
        }
        return false;
    }
}
