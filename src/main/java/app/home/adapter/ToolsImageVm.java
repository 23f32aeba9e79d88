/*
 * Binds an image row and ignores its item.
 */
package app.home.adapter;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.ui.binding.ToolsImageBinding;
import widget.adapter.BindingAdapter;

public class ToolsImageVm extends BindingAdapter<Object, ToolsImageBinding> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.vm_tools_iamge;
    }

    @Override
    public void bindItem(ToolsImageBinding binding, Object item, int position, int viewType) {
        // This click listener only reports the tap to the Sensors auto-tracker; it opens nothing.
        binding.image.setOnClickListener(SensorsDataAutoTrackHelper::trackViewOnClick);
    }
}
