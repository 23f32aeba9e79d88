/*
 * Lets the user choose the project aspect ratio from three radio options, preselecting the one
 * that matches the host activity's current ratio and writing the chosen ratio back to the host on
 * each tap.
 */
package editor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

import editor.QuickLayoutHost;

public class RatioSettingFragment extends BaseFragment {
    public QuickLayoutHost host;

    public static RatioSettingFragment newInstance() {
        return new RatioSettingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        // The cast throws ClassCastException if the activity does not implement QuickLayoutHost.
        host = (QuickLayoutHost) activity;
    }

    @Override
    public int onBackPressed() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_quik_setting_layout, null);
        RadioGroup rgpRatio = mRoot.findViewById(R.id.mProGroup);
        mRoot.findViewById(R.id.tvProportion169).setOnClickListener(ratioClickListener);
        mRoot.findViewById(R.id.tvProportion).setOnClickListener(ratioClickListener);
        mRoot.findViewById(R.id.tvProportion916).setOnClickListener(ratioClickListener);

        // Floats are compared exactly: 1.0 checks the square option and 0.5625 (9/16) the portrait
        // one, while any other value, such as 1.3333, falls through to the 16:9 option.
        if (host.getAspectRatio() == 1.0f) {
            rgpRatio.check(R.id.tvProportion);
        } else if (host.getAspectRatio() == 0.5625f) {
            rgpRatio.check(R.id.tvProportion916);
        } else {
            rgpRatio.check(R.id.tvProportion169);
        }
        return mRoot;
    }

    public View.OnClickListener ratioClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tvProportion169) {
                // 1.7777778 is 16/9 rounded to a float.
                host.setAspectRatio(1.7777778f);
            } else if (id == R.id.tvProportion) {
                host.setAspectRatio(1.0f);
            } else {
                host.setAspectRatio(0.5625f);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRoot = null;
    }

}
