package com.solnero.videoedit.page;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.common.base.CommonActivity;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;

import app.callback.BaseFragment;
import app.home.HomePageFragment;
import app.permission.model.RouteConstants;
import app.permission.model.RouteNavigator;

/**
 * The launcher: hosts HomePageFragment (home, tutorial and profile tabs). Route extras "index"/"subIndex"
 * pick the tab; a push (XjReciver) with "extra_to_ae_type" videoae opens the template categories.
 */
@Route(path = "/activity/home")
public class HomeActivity extends CommonActivity {
    public int tabIndex;
    public final ActivityResultHandler resultHandler = new ActivityResultHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlePush(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePush(intent);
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
        if (intent != null && intent.getBooleanExtra("extra_push", false)
                && "videoae".equals(intent.getStringExtra("extra_to_ae_type"))) {
            RouteNavigator.createPostcard(RouteConstants.PARENT_AE).navigation(this);
        }
    }

    @Override
    public boolean isDoubleBackExitEnabled() {
        return false;
    }
}
