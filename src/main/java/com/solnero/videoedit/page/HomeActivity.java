package com.solnero.videoedit.page;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.common.base.CommonActivity;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;

import app.callback.BaseFragment;
import app.export.popup.BindLoginDialog;
import app.export.popup.DiscountDialog;
import app.export.popup.PrivacyPolicyHelper;
import app.export.popup.VipBenefitDialog;
import app.export.popup.YoukeVipBindDialog;
import app.home.HomePageFragment;
import app.permission.model.RouteConstants;
import app.permission.model.RouteNavigator;
import app.util3.DiscountUtil;
import app.util3.JumpRouter;
import app.util3.KuaishouReporter;
import app.util3.UserManager;

/**
 * The launcher: hosts HomePageFragment (home, tutorial and profile tabs). Route extras "index"/"subIndex"
 * pick the tab; a push (XjReciver) with "extra_to_ae_type" videoae opens the template categories, course
 * the tutorials tab; "edit" goes on as the home's 视频编辑 tool. singleTask: a running home gets later starts in onNewIntent.
 */
@Route(path = "/activity/home")
public class HomeActivity extends CommonActivity {
    public int tabIndex;
    public final ActivityResultHandler resultHandler = new ActivityResultHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        handlePush(getIntent());
        super.onCreate(savedInstanceState);
        // A first launch asks for the privacy consent (PRIVACY_156) before anything else.
        if (PrivacyPolicyHelper.needsPrivacyPrompt()) {
            PrivacyPolicyHelper.showPrivacyDialog(this, this::showStartPopups, () -> {
            });
        } else {
            showStartPopups();
        }
    }

    /**
     * The launch popups: a guest with VIP is asked to bind a login, a Huawei account without a
     * phone to log in; anyone else without VIP sees the VIP benefits, and on closing them the
     * marketing campaign's discount.
     */
    private void showStartPopups() {
        KuaishouReporter.reportKuaishouOnce();
        User user = UserManager.getInstance().getUser();
        if (user.isYouke() && user.isVip()) {
            new YoukeVipBindDialog(this).show();
        } else if (user.isHwLogin() && TextUtils.isEmpty(user.getBindmobile())) {
            new BindLoginDialog(this).show();
        } else if (!user.isVip()) {
            new VipBenefitDialog(this, () -> {
                DiscountDialog discount = new DiscountDialog(this, null);
                DiscountUtil.getCampaigns(this, discount.callback);
            }).show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        handlePush(intent);
        super.onNewIntent(intent);
    }

    /**
     * The SDK screens the home tools open report back here; the page sees the result too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultHandler.onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    public BaseFragment createFirstFragment() {
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * The home tab lists the drafts on the storage, so it asks for that permission.
     */
    public void checkAndRequestPermissions() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, () -> {
        });
    }

    private void handlePush(Intent intent) {
        String type = intent != null && intent.getBooleanExtra("extra_push", false)
                ? intent.getStringExtra("extra_to_ae_type") : null;
        if ("videoae".equals(type)) {
            RouteNavigator.createPostcard(RouteConstants.PARENT_AE).navigation(this);
        } else if ("course".equals(type)) {
            // Read as the tab by the page (its arguments, or onRestoreData for a running home).
            intent.putExtra(HomePageFragment.INDEX_KEY, "1");
        }
        // AppRouter.openHomeEdit (the MP3 page's 去剪辑) goes on as the home's 视频编辑 tool.
        if (intent != null && intent.getBooleanExtra("edit", false)) {
            JumpRouter.openFeatureChecked(5, this);
        }
    }

    @Override
    public boolean isDoubleBackExitEnabled() {
        return false;
    }
}
