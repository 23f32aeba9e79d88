/*
 * Renders each string item as a logout row. A tap on the row calls the listener supplied at
 * construction, then reports the click to Sensors Data auto-tracking.
 */
package app.home.adapter;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import app.ui.binding.VmLogoutBinding;
import widget.adapter.BindingAdapter;

public class LogoutAdapter extends BindingAdapter<String, VmLogoutBinding> {

    public OnLogoutClickListener listener;

    public LogoutAdapter(OnLogoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.vm_logout;
    }

    @Override
    public void bindItem(VmLogoutBinding binding, String item, int position, int viewType) {
        binding.relativeLayout.setOnClickListener(v -> {
            listener.onLogoutClick();
            // This runs after the callback, so if onLogoutClick throws, the tracking is skipped.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface OnLogoutClickListener {
        void onLogoutClick();
    }
}
