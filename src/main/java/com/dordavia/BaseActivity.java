/*
 * Shared base of the screens here. isRunning follows onResume and onPause, $ returns a
 * findViewById result cast to the caller's type, and small helpers show toasts, hide or show views
 * by id and swap fragments.
 */
package com.dordavia;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Base of the template, crop and photo-edit screens: view lookup, toasts, running state.
 */
public class BaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    public boolean isRunning;

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
     * the caller's assignment rather than here.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    public void onToast(int resId) {
        onToast(getString(resId));
    }

    public void onToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setViewVisibility(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            // GONE rather than INVISIBLE, so a hidden view takes up no layout space; an id with no
            // view is silently ignored.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void changeFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss lets the replace run even after the state has been saved, at the
        // cost that the change can be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
