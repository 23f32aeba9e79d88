package com.dordavia.hundun.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import c.b.h0;

import com.dordavia.BaseActivity;

public class HunDunBaseActivity extends BaseActivity {

    @Override
    public void onCreate(@h0 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * color is a resource id. Below Lollipop the status bar colour cannot be set, so the call does
     * nothing.
     */
    public void changeStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }
}
