/*
 * Shows a tip popup at the bottom-right of a given view, with a triangle pointer aligned to that
 * view's tab3 child. Each showTip call inflates a new content view and creates a new PopupWindow.
 * Tapping the content or its OK button dismisses it.
 */
package app.export.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnero.videoedit.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TipPopup {
    public Activity activity;

    public TipPopup(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void showTip(View view){
        View contentView = LayoutInflater.from(activity).inflate(R.layout.home_ae_producing_pop, null);
        // The window is full width with a height taken from a dimension. The last argument makes
        // it focusable, and with the transparent background set below, outside touches and the
        // back key dismiss it.
        PopupWindow popupWindow = new PopupWindow(
                contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                (int) view.getResources().getDimension(com.dordavia.R.dimen.q280), true);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.RIGHT,0,0);
        View triView = contentView.findViewById(R.id.iv_triangle);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (triView.getLayoutParams());
        // view must contain a tab3 view, or the lookup returns null. The pointer's right margin is
        // tab3's left edge minus half its width, so left 600 px and width 200 px give 500 px.
        View tab3View = view.findViewById(com.dordavia.R.id.tab3);
        layoutParams.rightMargin = tab3View.getLeft() - tab3View.getWidth() / 2;
        triView.setLayoutParams(layoutParams);

        // This is read only after showAtLocation, because the view was inflated without a parent
        // and gets layout params only once the window attaches it. The right margin grows by the
        // q24 dimension and the bottom margin becomes 0.
        FrameLayout.LayoutParams popLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        popLayoutParams.setMargins(popLayoutParams.leftMargin,
                popLayoutParams.topMargin,
                popLayoutParams.rightMargin + (int) view.getResources().getDimension(com.dordavia.R.dimen.q24),
                0);

        contentView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.invalidate();
    }

}
