/*
 * Binds settings menu rows and opens each item's route when it is tapped. The constructor
 * registers the adapter as its own item click listener, so onItemClick runs the base handling and
 * then routes through AppRouter. bindItem chooses the line and arrow visibility from the item's
 * bottom style.
 */
package app.home.adapter;

import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.SettingMenu;

import widget.adapter.BindingAdapter;
import app.permission.model.AppRouter;
import app.ui.binding.SettingItemBinding2;

public class SettingItemVm extends BindingAdapter<SettingMenu, SettingItemBinding2> {
    public SettingItemVm() {
        setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_setting_item;
    }

    @Override
    public void bindItem(SettingItemBinding2 binding, SettingMenu item, int position, int viewType) {
        binding.setMenu(item);
        binding.icon.setImageResource(item.getIcon());
        // Style 0 shows only the top line and style 2 only the bottom line. Any other value, such
        // as 1, falls to default, which shows only the arrow. The default label sits before case
        // 2, but case 2 still matches exactly.
        switch (item.getBottomStyle()) {
            case 0:
                binding.topLine.setVisibility(View.VISIBLE);
                binding.bottomLine.setVisibility(View.GONE);
                binding.arrow.setVisibility(View.GONE);
                break;
            default:
                binding.topLine.setVisibility(View.GONE);
                binding.bottomLine.setVisibility(View.GONE);
                binding.arrow.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.topLine.setVisibility(View.GONE);
                binding.bottomLine.setVisibility(View.VISIBLE);
                binding.arrow.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(SettingMenu item, int position, int viewType) {
        super.onItemClick(item, position, viewType);
        // Routing runs after the base handler, and the menu route is passed to openPageOrError
        // unchanged.
        AppRouter.openPageOrError(context, item.getMenuRoute());
    }
}
