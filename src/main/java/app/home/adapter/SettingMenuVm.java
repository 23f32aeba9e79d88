/*
 * Binds settings rows in a second layout, where the bottom style picks one of three boxes, and
 * opens the item's route on tap. The constructor makes the adapter listen to its own item clicks,
 * so a tap runs onItemClick and then AppRouter.
 */
package app.home.adapter;

import android.view.View;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.SettingMenu;

import widget.adapter.BindingAdapter;
import app.permission.model.AppRouter;
import app.ui.binding.SettingMenuBinding;

public class SettingMenuVm extends BindingAdapter<SettingMenu, SettingMenuBinding> {
    public SettingMenuVm() {
        setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_setting_item450;
    }

    @Override
    public void bindItem(SettingMenuBinding binding, SettingMenu item, int position, int viewType) {
        binding.setMenu(item);
        // Exactly one box shows per row: style 0 shows the left box, style 2 the center box, and
        // any other value the right box. For example, style 1 shows rightBox.
        switch (item.getBottomStyle()) {
            case 0:
                binding.leftBox.setVisibility(View.VISIBLE);
                binding.centerBox.setVisibility(View.GONE);
                binding.rightBox.setVisibility(View.GONE);
                break;
            default:
                binding.leftBox.setVisibility(View.GONE);
                binding.centerBox.setVisibility(View.GONE);
                binding.rightBox.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.leftBox.setVisibility(View.GONE);
                binding.centerBox.setVisibility(View.VISIBLE);
                binding.rightBox.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClick(SettingMenu item, int position, int viewType) {
        super.onItemClick(item, position, viewType);
        // The route opens after the base click handling has run.
        AppRouter.openPageOrError(context, item.getMenuRoute());
    }
}
