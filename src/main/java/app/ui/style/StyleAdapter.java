/*
 * A list adapter for canvas style choices. Item 0 shows its string as text, and every other item
 * loads its string as an image path. The selected index decides which row is highlighted and which
 * CanvasBackground is handed out.
 */
package app.ui.style;

import android.text.TextUtils;
import android.view.View;

import com.solnero.lansongfunc.ls.data.CanvasBackground;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkVmStyleBinding;

import app.base.adapter.list.ListItem;
import app.media.util.EditorEnv;
import com.bumptech.glide.Glide;

public class StyleAdapter extends ListItem<String, SdkVmStyleBinding> {

    public int selectedIndex;

    // 位置 1 按位置 2 处理；未变化时仅位置 2 返回 true
    public boolean selectStyle(int position) {
        // Example: with 0 selected, selectStyle(3) redraws rows 3 and 0 and returns true; with 2
        // selected, selectStyle(1) maps to 2, finds no change and returns true.
        if (position == 1) {
            position = 2;
        }
        int oldIndex = selectedIndex;
        selectedIndex = position;
        if (oldIndex != position) {
            notifyItemChanged(position);
            notifyItemChanged(oldIndex);
            return true;
        }
        return selectedIndex == 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sdk_vm_style;
    }

    // 位置 0、1 及空路径使用黑色背景
    public CanvasBackground getCanvasBackground() {
        if (selectedIndex == 0 || selectedIndex == 1) {
            return new CanvasBackground(0xFF000000);
        }
        // Otherwise, the selected item's path is used as the background image.
        if (TextUtils.isEmpty(getItemAt(selectedIndex))) {
            return new CanvasBackground(0xFF000000);
        }
        return new CanvasBackground(getItemAt(selectedIndex));
    }

    @Override
    public void bindView(SdkVmStyleBinding binding, String path, int position, int viewType) {
        // The selected row gets the theme's button color and all other rows get black, which is
        // why selectStyle refreshes both the old and the new row.
        binding.card.setCardBackgroundColor(position == selectedIndex ? EditorEnv.getThemeColors().getBtnColor() : 0xFF000000);
        if (position == 0) {
            binding.tvText.setVisibility(View.VISIBLE);
            binding.ivCover.setVisibility(View.GONE);
            binding.tvText.setText(path);
        } else {
            binding.tvText.setVisibility(View.GONE);
            binding.ivCover.setVisibility(View.VISIBLE);
            Glide.with(binding.ivCover).load(path)
                    .into(binding.ivCover);
        }
    }

    /**
     * Replaces item 2, the same slot that selectStyle redirects position 1 to.
     */
    public void setCover(String path) {
        set(2, path);
    }
}
