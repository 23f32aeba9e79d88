/*
 * Shows a popup below a given anchor view that offers two choices, passes the chosen one to the
 * Callback given at construction, and dims the host activity's window while the popup is open.
 * showPopupWindow dismisses any earlier popup, inflates the layout, wires both buttons, shows the
 * popup and halves the window alpha. The dismiss listener restores full alpha, so closing by
 * either button, an outside touch or hide() undims the window.
 */
package com.dordavia.hundun.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

public class AEPopHandler {
    public PopupWindow popupWindow;
    public Activity mActivity;
    public Callback mCallback;

    public AEPopHandler(@NonNull Activity activity, @NonNull Callback callback){
        this.mActivity = activity;
        this.mCallback = callback;
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float f) {
        // Alpha applies to the whole activity window, not only to the popup; it is set to 0.5f on
        // show and back to 1f on dismiss.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        mActivity.getWindow().setAttributes(lp);
    }

    public void hide(){
        // Does nothing when no popup exists. Clearing the field means a later showPopupWindow has
        // nothing to dismiss first.
        if (popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    public void showPopupWindow(View view) {
        // The earlier popup is closed before the field is overwritten, so this handler shows at
        // most one popup at a time; its dismiss listener restores alpha before the new popup dims
        // it again.
        if (popupWindow != null){
            popupWindow.dismiss();
        }

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.ae_server_popup, null);

        // The final true makes the popup focusable, so it takes input focus while shown.
        popupWindow = new PopupWindow(
                contentView,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView select_1= contentView.findViewById(R.id.select_1);
        TextView select_2= contentView.findViewById(R.id.select_2);
        select_1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The popup closes before the callback runs; select_2 follows the same order.
                popupWindow.dismiss();
                mCallback.onContinueInBackground();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        select_2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                mCallback.onAbandon();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // 背景设置成透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Places the popup under the anchor's bottom-left corner, 10 pixels down, with no
        // horizontal shift.
        popupWindow.showAsDropDown(view,0, 10);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dimming happens after show; the dismiss listener registered just above undoes it.
        backgroundAlpha(0.5f);
    }
    public interface Callback{
        void onContinueInBackground();
        void onAbandon();
    }
}
