/*
 * Routed activity that hosts one fragment, chosen by the route path in its KEY_FRAGMENT_NAME
 * extra, and runs runtime permission requests for it. Requests arrive in three ways:
 * PermissionRecord events from RxBus while the activity is started, the PermissionBean methods,
 * and the IRequestPermission string-array methods. All of them keep their callbacks in the shared
 * fields, use request code 1, and end in onPermissionGranted or onPermissionDenied, which clear
 * that state. It also applies the right_in/left_out transition when starting activities and
 * left_in/right_out on finish, and reports pause and resume to analytics.
 */
package com.solnero.videoedit.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solnero.videoedit.R;
import com.rd.IRequestPermission;
import com.telrolin.frame.base.BaseActivity;
import com.telrolin.frame.base.PermissionBean;
import com.telrolin.frame.base.PermissionsUtil;
import com.umeng.analytics.MobclickAgent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.ui.base.ErrorFragment;
import app.permission.model.PermissionRecord;
import app.rxbus.RxBus;
import app.rxbus.RxSchedulers;
import app.util3.SensorsTracker;
import app.callback.BaseFragment;
import app.ui.kit.ToastUtils;
import app.ui.kit.WindowUtils;

import io.reactivex.disposables.Disposable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 当前类注释: 普通的Activity
 */
@Route(path = "/activity/common")
public class CommonActivity extends BaseActivity implements IRequestPermission {

    public static final String NO_DEVICE_ACTION = "com.solnero.videoedit.nodevice";
    public Disposable disposable;
    /**
     * Only the RxBus path sets this. When permission is granted, its callback receives the stored
     * postcard through onContinue.
     */
    public PermissionRecord permissionEvent;
    public PermissionBean permissionBean;
    /**
     * A new request overwrites these fields, so only the latest request's callbacks run. Handling
     * a result, grant or denial, clears both.
     */
    public Runnable permissionGrantedCallback;
    public Runnable permissionDeniedCallback;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.left_in,R.anim.right_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is styled unless a subclass overrides resetFontScale to return false.
        if(resetFontScale()) {
            WindowUtils.setWindowStatusBar(this, false, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 is the only request code this class uses. A grant needs every result to be
        // granted and a re-check that the permissions are held; anything else takes the denial
        // path.
        switch (requestCode) {
            case 1:
                if (PermissionsUtil.isAllGranted(grantResults) && PermissionsUtil.hasPermissions(this, permissions)) {
                    onPermissionGranted();
                    SensorsTracker.trackPermissions(permissions);
                } else {
                    onPermissionDenied();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean resetFontScale() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Permission events are handled only between onStart and onStop. Each event replaces the
        // pending event and bean and starts a new check. The empty error consumer keeps stream
        // errors away from the global RxJava handler.
        disposable = RxBus.getDefault().toObservable(PermissionRecord.class)
                .compose(RxSchedulers.ioToMainScheduler())
                .subscribe(permissionRecord -> {
                    permissionEvent = permissionRecord;
                    permissionBean = permissionRecord.getPermission();
                    checkAndRequestPermissions();
                }, throwable -> {
                });

        // Registered in onStart and unregistered in onStop, so the receiver only gets in-process
        // broadcasts while the activity is started.
        LocalBroadcastManager.getInstance(this).registerReceiver(noDeviceReceiver, new IntentFilter(NO_DEVICE_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null) {
            disposable.dispose();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(noDeviceReceiver);
    }

    public BroadcastReceiver noDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Shows the pending bean's name as a toast, runs the denial callback, then drops all pending
     * state so a later result cannot reuse it.
     */
    private void onPermissionDenied() {
        if (permissionBean != null) {
            ToastUtils.showToastNoImage(permissionBean.getName());
        }

        if (permissionDeniedCallback != null) {
            permissionDeniedCallback.run();
            permissionDeniedCallback = null;
        }

        permissionBean = null;
        permissionEvent = null;
        permissionGrantedCallback = null;
    }

    /**
     * Ends the session of the triggering event, if any, and clears permissionBean.
     */
    private void onPermissionGranted() {
        if (permissionEvent != null) {
            permissionEvent.getCallback().onContinue(permissionEvent.getPostcard());
            permissionEvent = null;
        }

        if (permissionGrantedCallback != null) {
            permissionGrantedCallback.run();
            permissionGrantedCallback = null;
        }

        permissionDeniedCallback = null;
        permissionBean = null;
    }

    private void checkAndRequestPermissions() {
        if (permissionBean == null) {
            return;
        }

        // Before Android 6.0, permissions are granted at install time, so the request counts as
        // granted at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionGranted();
            return;
        }

        // The system dialog appears only when hasPermissions reports something missing; otherwise
        // the grant path runs straight away.
        if (PermissionsUtil.hasPermissions(this, permissionBean.getPermissions())) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissionBean.getPermissions(), 1);
        }
    }

    /**
     * It leaves permissionBean as it is, so a denial shows a toast only if a bean is still stored.
     */
    @Override
    public void requestPermission(String[] permissions, Runnable grantedCallback) {
        permissionGrantedCallback = grantedCallback;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionGranted();
            return;
        }

        if (PermissionsUtil.hasPermissions(this, permissions)) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
    }

    /**
     * Resolves the fragment from its route path and shows ErrorFragment when navigation returns
     * nothing. The whole extras bundle, route key included, becomes the fragment's arguments.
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

    public void requestPermissionWithCallback(PermissionBean bean,Runnable runnable) {
        permissionBean = bean;
        permissionGrantedCallback = runnable;

        checkAndRequestPermissions();
    }

    /**
     * Like requestPermissionWithCallback, but it also stores a denial callback, which replaces any
     * pending one.
     */
    public void requestPermissionWithCallbacks(PermissionBean bean,Runnable granted, Runnable denied) {
        permissionBean = bean;
        permissionGrantedCallback = granted;
        permissionDeniedCallback = denied;

        checkAndRequestPermissions();
    }

    @Override
    public void requestPermission(String[] permissions, Runnable grantedCallback, Runnable deniedCallback) {
        permissionGrantedCallback = grantedCallback;
        permissionDeniedCallback = deniedCallback;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onPermissionGranted();
            return;
        }

        if (PermissionsUtil.hasPermissions(this, permissions)) {
            onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }
}
