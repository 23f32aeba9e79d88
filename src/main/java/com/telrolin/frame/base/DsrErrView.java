/*
 * Presets the action view as a server-error page with an error icon, a message and a reload
 * button. Button clicks go to this view's onClick, which forwards them to an optional
 * ReloadListener and then reports the click to Sensors Analytics auto-tracking.
 */
package com.telrolin.frame.base;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.telrolin.frame.R;

/**
 * 通用错误页
 */
public class DsrErrView extends DsrActionView implements View.OnClickListener {

    public ReloadListener reloadListener;

    public DsrErrView(Context context) {
        super(context);
        setIcon(R.drawable.icon_error);
        setTitle(R.string.server_error);
        setActionButton(R.string.reload, this);
    }

    public DsrErrView setReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Copied to a local so the null check and the call use the same listener; with no listener
        // set, the click is only tracked.
        ReloadListener listener = this.reloadListener;
        if (listener != null) {
            listener.onReload();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public interface ReloadListener {
        /**
         * 点击重新加载时回调
         */
        void onReload();
    }
}
