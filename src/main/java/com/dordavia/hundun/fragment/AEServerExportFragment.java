/*
 * Previews an exported template video and lets the user keep it with or without a watermark. The
 * caller sets the video path, template name and paid flag before the view is created, and
 * onViewCreated then hands the path to the player. Choosing no watermark records a pending
 * analytics event and opens the VIP flow through the menu intercept. Choosing a watermark shares
 * and inserts the video, then closes the activity. The file is deleted when the fragment is
 * destroyed unless the watermark choice cleared deleteVideo, and pressing back asks before
 * leaving.
 */
package com.dordavia.hundun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.rd.AppSdkUtil;
import com.rd.CommonPop;
import com.rd.IRdIntercept;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.FileUtils;
import com.dordavia.R;
import com.dordavia.ui.exoplayer.ExtExoPlayerView;

import app.ui.kit.ClickThrottle;
import app.ui.kit.DisplayHelper;
import app.util3.SensorsTracker;
import editor.fragment.BaseFragment;

public class AEServerExportFragment extends BaseFragment implements View.OnClickListener {

    public ExtExoPlayerView mPlayView;
    public String mVideoUrl;
    public String mAeName;
    public boolean isVipAe;
    /**
     * Cleared only by the watermark choice, which hands the file on; otherwise onDestroy deletes
     * the file.
     */
    public boolean deleteVideo = true;

    private void deleteVideo(){
        if (deleteVideo){
            FileUtils.deleteAll(mVideoUrl);
        }
    }

    private void initView() {
        mPlayView = $(R.id.etx_player);
        LinearLayout noWatermark = $(R.id.no_watermark);
        LinearLayout withWatermark = $(R.id.with_watermark);

        noWatermark.setOnClickListener(this);
        withWatermark.setOnClickListener(this);

    }

    public static AEServerExportFragment newInstance() {
        return new AEServerExportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(R.layout.fragment_ae_server_export, container, false);
        initView();
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = mVideoUrl;
        // setVideoUrl must be called before this point; with no path the player gets no source and
        // no page view is tracked.
        if (url == null) return;
        mPlayView.setUrl(url);
        SensorsTracker.trackView("服务器", "水印弹窗", "视频模板生成页", "");

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A throttled click only reaches the tracking call at the end; each path calls
        // trackViewOnClick exactly once.
        if (ClickThrottle.isClickAllowed()) {
            IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
            // Without an intercept neither option can act, so the click is only tracked.
            if (intercept == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int id = v.getId();
            if (id == R.id.no_watermark) {
                SensorsTracker.trackButtonClick("点击", "", "无水印");
                String event = "";
                // The pending event names the template kind, paid when isVipAe is true and free
                // otherwise, with mAeName as its sub item.
                if (isVipAe) {
                    event = "付费AE模板";
                } else {
                    event = "免费AE模板";
                }
                SensorsTracker.setPendingEventWithSubItem(event, mAeName);
                intercept.toVip(getContext());
            } else if (id == R.id.with_watermark) {
                SensorsTracker.trackButtonClick("点击", "", "有水印");
                // Both calls get the same file, so deleteVideo is cleared before finish to keep
                // onDestroy from deleting it.
                intercept.toSharePlay(DisplayHelper.getContext(), mVideoUrl, "/activity/home");
                intercept.insertMp4(DisplayHelper.getContext(), mVideoUrl);
                deleteVideo = false;
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPlayView != null) {
            mPlayView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPlayView != null) {
            mPlayView.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player before the file it plays is deleted.
        if (mPlayView != null) {
            mPlayView.release();
            mPlayView = null;
        }
        deleteVideo();
    }

    public void setVideoUrl(String url) {
        mVideoUrl = url;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public void setAEName(String aeName) {
        mAeName = aeName;
    }

    public void setIsVipAE(boolean isVipAE) {
        isVipAe = isVipAE;
    }

    @Override
    public int onBackPressed() {
        // The left choice only closes the prompt; the right choice deletes the video unless it was
        // kept, then finishes the activity.
        new CommonPop(getContext(), "取消", "退出", new CommonPop.OnSelectListener() {
            @Override
            public void onSelectLeft(CommonPop commonPop) {
                if (commonPop.getDialog() != null) {
                    commonPop.getDialog().dismiss();
                }
            }

            @Override
            public void onSelectRight(CommonPop commonPop) {
                deleteVideo();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }).show();
        // Returns -1 in every case; leaving happens only from the prompt's right choice.
        return -1;
    }
}
