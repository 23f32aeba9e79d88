/*
 * Floating tutorial bubble that shows a cover image and hands the video and cover URLs to a
 * listener when tapped. newInstance stores both URLs in the fragment arguments, and onCreateView
 * reads them back, loads the cover and wires the cancel and click callbacks. The lifecycle
 * overrides call super and then report the same event to the Sensors auto-track helper.
 */
package app.oblazo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solnero.videoedit.rdapp.R;
import com.solnero.videoedit.view.FloatingWindowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util3.SensorsTracker;
import com.bumptech.glide.Glide;

public class OblaZoFragment extends Fragment {
    public static final String KEY_VIDEO_URL = "videoUrl";
    public static final String KEY_COVER_URL = "coverUrl";

    public String videoUrl;
    public String coverUrl;
    /**
     * Not kept in the arguments, so it must be set again after the fragment is recreated. Taps are
     * ignored while it is null.
     */
    public OnVideoClickListener listener;

    public interface OnVideoClickListener {
        void onPlay(String videoUrl, String coverUrl);
    }

    /**
     * The URLs go into the arguments bundle so that they are restored when the framework recreates
     * the fragment.
     */
    public static OblaZoFragment newInstance(Activity activity, String videoUrl, String coverUrl) {
        Bundle args = new Bundle();
        args.putString(KEY_VIDEO_URL, videoUrl);
        args.putString(KEY_COVER_URL, coverUrl);
        OblaZoFragment fragment = new OblaZoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_floating, container, false);
        FloatingWindowLayout floatingWindowLayout = view.findViewById(R.id.floating);
        // Without arguments both URLs stay null and no cover loads, but a tap still passes the
        // null values on.
        if (getArguments() != null) {
            videoUrl = getArguments().getString(KEY_VIDEO_URL);
            coverUrl = getArguments().getString(KEY_COVER_URL);

            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(this).load(coverUrl).into(floatingWindowLayout.bubbleView);
        }

        floatingWindowLayout.setOnFloatingWindowLayoutListener(new FloatingWindowLayout.FloatingWindowListener() {
            @Override
            public void onCancel() {
                // Cancel hides only the floating layout. The fragment itself stays attached.
                floatingWindowLayout.setVisibility(View.GONE);
                SensorsTracker.trackTask("取消悬浮教程");
            }

            @Override
            public void onClick() {
                // The tutorial visit is tracked only when a listener actually receives the play
                // request.
                if (listener != null) {
                    listener.onPlay(videoUrl, coverUrl);
                    SensorsTracker.trackTask("悬浮教程页访问");
                }
            }
        });

        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reporting after super lets the analytics helper record when the fragment is shown or
        // hidden.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Records a page view each time the fragment resumes.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets the helper attach tracking to the newly created view tree.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the visibility hint change used by pager-style hosts.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
