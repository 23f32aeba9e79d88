/*
 * Base class for the record screens. checkPermission requests camera, microphone and storage
 * access in one go and ends in one of two places: onCameraPermissionGranted when everything is
 * granted, or onCameraPermissionFailed, which shows a blocking dialog that closes the screen.
 * Subclasses implement the camera controls declared as abstract methods, and they share the
 * prepared flags and a main-thread handler.
 */
package com.dordavia;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制界面基类: camera and microphone permission, the prepared flags, and the camera controls
 * the template handler drives.
 */
public abstract class AbstractRecordActivity extends BaseActivity {
    public static final int REQUEST_RECORD_PERMISSION = 1001;
    /**
     * All three permissions must be granted before onCameraPermissionGranted runs; a denial of any
     * one of them counts as failure.
     */
    public static final String[] RECORD_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public Handler mHandler = new Handler(Looper.getMainLooper());
    public boolean mCameraPrepared;
    public boolean mRecordPrepared;
    public boolean permissionGranted;
    private AlertDialog cameraFailedDialog;

    public abstract void setRecordVideoMaxTime(int time);

    public abstract void setRecordSpeed(double speed);

    public abstract void checkFlashMode();

    public abstract void onSwitchCameraButtonClick();

    public abstract void onFlashModeClick();

    public abstract void onCameraPermissionGranted();

    public void checkPermission() {
        // Only the permissions still missing are requested; when none are missing, the grant path
        // runs synchronously without any system dialog.
        List<String> missing = new ArrayList<>();
        for (String permission : RECORD_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            permissionGranted = true;
            onCameraPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_RECORD_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored, and so is an empty result array, which
        // Android delivers when the permission request was interrupted.
        if (requestCode != REQUEST_RECORD_PERMISSION || grantResults.length == 0) {
            return;
        }
        // A single denial anywhere in the array is enough to reach the failure dialog;
        // permissionGranted stays false in that case.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                onCameraPermissionFailed();
                return;
            }
        }
        permissionGranted = true;
        onCameraPermissionGranted();
    }

    /** The camera could not be opened: say so and leave on confirm. */
    public void onCameraPermissionFailed() {
        // Any earlier dialog is dismissed first, so only one is ever shown and the field never
        // loses track of one that is still open.
        closeCameraFailedDialog();
        // Because the dialog cannot be cancelled, its positive button is the only way out, and
        // that button finishes the activity.
        cameraFailedDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.camera_open_failed)
                .setCancelable(false)
                .setPositiveButton(R.string.sure, (dialog, which) -> finish())
                .show();
    }

    public void closeCameraFailedDialog() {
        if (cameraFailedDialog != null) {
            cameraFailedDialog.dismiss();
            cameraFailedDialog = null;
        }
    }
}
