/*
 * Hosts a server-side video-making flow in one fragment container. It first shows a progress
 * fragment, configured from Intent extras, and then reacts to that fragment's finish callback. VIP
 * users have the result path handed to share and insert calls, and the activity closes. Other
 * users see the export fragment with that path. The title bar and status bar colours change with
 * each swap, and back presses go to whichever fragment is current.
 */
package com.dordavia.hundun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.rd.AppSdkUtil;
import com.rd.IRdIntercept;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtButton;
import com.dordavia.R;
import com.dordavia.hundun.fragment.AEServerExportFragment;
import com.dordavia.hundun.fragment.AEServerProgressingFragment;
import com.dordavia.hundun.intef.AEProgressListener;

import editor.fragment.BaseFragment;
import app.util3.SensorsTracker;
import app.ui.kit.CacheStore;
import app.ui.kit.DisplayHelper;
import app.ui.kit.ToastUtils;

import java.util.ArrayList;

public class AEServerExportActivity extends HunDunBaseActivity {

    /**
     * Keys for the launching Intent's extras; onCreate reads the cover, guid, id, name, VIP, image
     * size and simple task keys.
     */
    public static final String PARAM_COVER_URL = "cover_url";
    public static final String PARAM_SERVER_GUID = "server_guid";
    public static final String PARAM_AE_ID = "ae_id";
    public static final String PARAM_AE_NAME = "ae_name";
    public static final String PARAM_AE_VIP = "ae_vip";
    public static final String PARAM_UPLOAD_IMAGE_SIZE = "upload_image_size";
    public static final String PARAM_CATEGORY_ID = "category_id";
    public static final String PARAM_CATEGORY_NAME = "category_name";
    public static final String PARAM_AE_SERVER = "ae_server";
    public static final String PARAM_SIMPLE_TASK = "simple_task";
    public boolean isAEVip;
    public AEServerExportFragment mExportFragment;
    public AEServerProgressingFragment mProgressingFragment;
    /**
     * Set only by changeFragment and consulted by onBackPressed, so it must be non-null before a
     * back press arrives.
     */
    public BaseFragment mCurrentFragment;
    public RelativeLayout mTitleBar;
    public ExtButton mExit;

    public String mAEInfoName = "";
    public String coverUrl = "";
    public String serverGuid = "";
    public String aeId = "";
    public String mTaskId;

    /**
     * Replaced in onCreate by the "extra_media_list" extra, which is null when the Intent lacks
     * that key.
     */
    public ArrayList<String> tempMedias = new ArrayList<>();

    public String getAEInfoName() {
        return mAEInfoName;
    }

    // 用新的 Fragment 替换容器中的内容并记录为当前 Fragment
    private void changeFragment(BaseFragment fragment) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.fragment_container, fragment);
        // Allowing state loss lets a swap run from onActivityResult or an asynchronous callback
        // after state was saved, at the cost that it may be dropped if the activity is recreated.
        t.commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    public TextView mTvTitle;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 6000 with RESULT_OK swaps back to the progress fragment, on a dark
        // title bar with an empty title.
        if (requestCode == 6000 && resultCode == RESULT_OK) {
            changeStyle(R.color.black141414);
            changeFragment(mProgressingFragment);

            if (mTvTitle != null)mTvTitle.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        // A negative result means the fragment consumed the press; zero or more lets the
        // activity's default back handling run.
        int backForResult = mCurrentFragment.onBackPressed();
        if (backForResult >= 0) {
            super.onBackPressed();
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ae_server_export);

        ArrayList<String> tempImages = null;
        if (getIntent() != null) {
            // getStringExtra returns null for absent keys, so these fields can lose their
            // empty-string defaults.
            coverUrl = getIntent().getStringExtra(PARAM_COVER_URL);
            serverGuid = getIntent().getStringExtra(PARAM_SERVER_GUID);
            aeId = getIntent().getStringExtra(PARAM_AE_ID);
            mAEInfoName = getIntent().getStringExtra(PARAM_AE_NAME);


            tempMedias = getIntent().getStringArrayListExtra("extra_media_list");
            tempImages = getIntent().getStringArrayListExtra(PARAM_UPLOAD_IMAGE_SIZE);
            mTaskId = getIntent().getStringExtra(PARAM_SIMPLE_TASK);
            isAEVip = getIntent().getBooleanExtra(PARAM_AE_VIP, false);
        }
        IRdIntercept menuIntercept = AppSdkUtil.getInstance().getMenuIntercept();
        // With no intercept or no network, a toast is shown and the activity finishes.
        if (menuIntercept == null || !menuIntercept.isNetWorkAvailable(this)) {
            ToastUtils.showToastNoImage("没有可用网络");
            finish();
        }
        mTvTitle = (TextView) $(R.id.tvTitle);
        mTitleBar = (RelativeLayout) $(R.id.titlebar_layout);
        mExit = (ExtButton) $(R.id.btnLeft);
        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The click is reported to analytics first, then handled exactly like a hardware
                // back press.
                HdClick hdClick = new HdClick();
                hdClick.setHd_aname("点击");
                hdClick.setHd_title("服务器视频制作页面");
                hdClick.setHd_click_type(HdClickType.Button);
                hdClick.setHd_name("返回按钮");
                SensorsTracker.trackClick(hdClick);
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mExportFragment = AEServerExportFragment.newInstance();
        mExportFragment.setIsVipAE(isAEVip);
        mExportFragment.setAEName(mAEInfoName);

        // A non-null task id builds the progress fragment with the flag true plus that id;
        // otherwise it receives the media and image lists.
        if (mTaskId != null) {
            mProgressingFragment = AEServerProgressingFragment.newInstance(aeId, coverUrl, serverGuid, true);
            mProgressingFragment.setmTaskId(mTaskId);
        } else {
            mProgressingFragment = AEServerProgressingFragment.newInstance(aeId, coverUrl, serverGuid, tempMedias, tempImages);
        }
        mProgressingFragment.setListener(new MyProgressListener());
        // The progress fragment is always shown first; the export fragment appears only after
        // onFinish.
        changeFragment(mProgressingFragment);
        // Stores the current time in milliseconds under "freeTime".
        CacheStore.putLong("freeTime", System.currentTimeMillis());
    }

    public class MyProgressListener implements AEProgressListener {

        private MyProgressListener() {
        }

        /**
         * Progress ticks are ignored here; only completion changes the screen.
         */
        @Override
        public void onTick(String value) {

        }

        @Override
        public void onFinish(String path) {
            IRdIntercept menuIntercept = AppSdkUtil.getInstance().getMenuIntercept();
            // Without an intercept, the finished path is dropped and the progress screen stays.
            if (menuIntercept == null) {
                return;
            }
            if (menuIntercept.isUserVip()) {
                menuIntercept.toSharePlay(DisplayHelper.getContext(), path, "/activity/home");
                menuIntercept.insertMp4(DisplayHelper.getContext(), path);
                finish();
            } else if (mExportFragment != null) {
                mExportFragment.setVideoUrl(path);
                changeStyle(R.color.black);
                changeFragment(mExportFragment);

                if (mTvTitle != null)
                    mTvTitle.setText(mAEInfoName);
            }
        }
    }

    /**
     * Takes a colour resource id and applies it to both the title bar and the status bar.
     */
    private void changeStyle(int id) {
        mTitleBar.setBackgroundColor(getResources().getColor(id));
        changeStatusBarColor(id);
    }
}
