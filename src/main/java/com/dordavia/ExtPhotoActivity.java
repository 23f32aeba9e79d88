/*
 * This screen has no layout of its own. onCreate launches the system camera with a chosen file as
 * the output, and onActivityResult returns that path only when the camera actually wrote to the
 * file, then finishes in every case. The path is kept in the instance state because the activity
 * can be recreated while the camera app is in front.
 */
package com.dordavia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

import app.util3.FileUtils2;

/**
 * 拍照: the camera entry of the pickers. Takes a picture with the camera app and returns its
 * path as the String "extra_media_list".
 */
public class ExtPhotoActivity extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_PATH = "path";
    private String path;

    public static void gotoExtPhoto(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, ExtPhotoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the capture is already running, so the path is only restored and no second
        // camera intent is started.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString(KEY_PATH);
            return;
        }
        path = FileUtils2.getShotPicturePath(false);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils2.getFileUri(path));
        // Without the write grant, the camera app could not write to the URI passed as the output.
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // File.length() is 0 for a missing or empty file, so a RESULT_OK from the camera that
        // saved nothing still returns no path.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && new File(path).length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra(SelectMediaActivity.EXTRA_MEDIA_LIST, path));
        }
        // When no result was set, the caller receives the default RESULT_CANCELED.
        finish();
    }
}
