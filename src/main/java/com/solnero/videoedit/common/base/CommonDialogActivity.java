/*
 * Routed activity that shows one fragment, chosen by the route path in its KEY_FRAGMENT_NAME
 * extra, as a portrait-locked screen anchored to the bottom. Its window is set to fill the screen,
 * bottom gravity and the BottomAnimStyle animations on every start, and finish plays the
 * main_in_half/bottom_out transition.
 */
package com.solnero.videoedit.common.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.solnero.videoedit.R;
import com.telrolin.frame.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.ui.base.ErrorFragment;
import app.callback.BaseFragment;
import app.ui.kit.WindowUtils;

@Route(path = "/dialog/common")
public class CommonDialogActivity extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.main_in_half,R.anim.bottom_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(resetFontScale()) {
            WindowUtils.setWindowStatusBar(this, false, false);
        }
    }

    /**
     * Returning true lets onCreate style the status bar; a subclass that returns false skips that
     * step.
     */
    public boolean resetFontScale() {
        return true;
    }

    /**
     * The window layout is applied in onStart, so it is applied again each time the activity is
     * started.
     */
    @Override
    public void onStart(){
        super.onStart();
        applyBottomDialogWindow();
    }

    /**
     * Falls back to ErrorFragment when the route gives no fragment. The full extras bundle becomes
     * that fragment's arguments.
     */
    @Override
    public BaseFragment createFirstFragment() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String fragmentName = bundle.getString("KEY_FRAGMENT_NAME");
        Object targetFragment = ARouter.getInstance().build(fragmentName).navigation();
        if (targetFragment == null) {
            targetFragment = new ErrorFragment();
        }
        ((BaseFragment) targetFragment).setArguments(bundle);
        return (BaseFragment) targetFragment;
    }

    private void applyBottomDialogWindow() {
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setWindowAnimations(R.style.BottomAnimStyle); // 添加动画
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }
}
