/*
 * Base activity that adds a helper tinting the status bar from a colour resource id; below API 21
 * the helper does nothing because that window call is unavailable.
 */
package com.dordavia.hundun.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import com.dordavia.BaseActivity;

public class HunDunBaseActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void changeStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }
}
