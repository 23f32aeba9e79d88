/*
 * Base fragment that inflates its view from a layout id supplied by a subclass and hands the
 * inflated root to the subclass's onViewBound for binding. It also forwards hidden changes,
 * resume, view creation and user-visible hints to the Sensors Data auto-track helper after the
 * normal Fragment handling. onCreateView stores the root in rootView before calling onViewBound,
 * so the $ lookup works inside onViewBound and afterwards, but not before the view exists.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class LayoutFragment extends Fragment {
    public String tag;
    public View rootView;

    public LayoutFragment() {
        // The tag is the base class name rather than the subclass's, so every subclass shares this
        // value unless it reassigns it.
        this.tag = LayoutFragment.class.getName();
    }

    /**
     * Any view type can be requested; a wrong target type fails with a cast error at the call
     * site.
     */
    public <T extends View> T $(int id) {
        return this.rootView.findViewById(id);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the view unattached, because the fragment manager adds the returned
        // view to the container itself.
        this.rootView = inflater.inflate(this.getLayoutId(), container, false);
        this.onViewBound(this.rootView);
        return this.rootView;
    }

    public abstract int getLayoutId();

    public abstract void onViewBound(View view);

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
