/*
 * Base for pages with a title bar: after the view is created it shows mPageName in the title view
 * and forwards the left and right title buttons to onLeftClick and onRightClick.
 */
package editor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

/**
 * 带有btnLeft  和 BtnRight的标题
 */
public abstract class BaseTitleFragment extends BaseFragment {
    public TextView titleView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = $(R.id.tvTitle);
        titleView.setText(mPageName);
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onLeftClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRightClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Each hook runs on the click, before the tap is reported to the Sensors analytics helper.
     */
    public abstract void onLeftClick();

    public abstract void onRightClick();
}
