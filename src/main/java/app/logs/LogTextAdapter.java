/*
 * Binds each path string into an item_log_text row through its generated binding. It registers
 * itself as its own click listener, so a tap hands that same string to the router's log-detail
 * screen.
 */
package app.logs;

import com.solnero.videoedit.R;

import app.permission.model.AppRouter;
import app.ui.binding.ItemLogTextBinding;
import widget.adapter.BindingAdapter;

/**
 * 神策日志文件列表：每行一个文件路径，点击打开日志详情
 */
public class LogTextAdapter extends BindingAdapter<String, ItemLogTextBinding> {

    public LogTextAdapter() {
        setOnItemClickListener(this);
    }

    @Override
    public void bindItem(ItemLogTextBinding binding, String item, int subPosition, int position) {
        binding.setLogText(item);
    }

    @Override
    public void onItemClick(String item, int subPosition, int position) {
        AppRouter.openLogDetail(context, item);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_log_text;
    }
}
