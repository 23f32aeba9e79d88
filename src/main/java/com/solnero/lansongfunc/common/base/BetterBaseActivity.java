/*
 * Hosts one fragment, picked by class name from the launching intent, and routes activity results
 * and back presses to it. onCreate applies the theme, then setupFragment sets the layout and, only
 * on a fresh start, builds the fragment through getIntentFragment and replaces it into the
 * container. A main-thread Handler created in the constructor carries forwarded results, and
 * onDestroy clears that Handler so queued results are dropped.
 */
package com.solnero.lansongfunc.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lansosdk.videoeditor.R;

import app.media.util.EditorEnv;
import app.ui.fragment.BaseFragment;
import app.ui.fragment.EmptyPageFragment;
import app.ui.fragment.FragmentKeys;

public class BetterBaseActivity extends AppCompatActivity implements FragmentKeys {

    public Handler mainHandler;

    public BetterBaseActivity() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(EditorEnv.getThemeResId());
        setupFragment(savedInstanceState);
    }

    public void setupFragment(@NonNull Bundle savedInstanceState) {
        setContentView(R.layout.better_base_activity);
        // On recreation the fragment manager restores the earlier fragment itself, so attaching
        // here would replace the restored fragment with a new one.
        if (savedInstanceState != null) {
            return;
        }

        Fragment fragment = getIntentFragment();
        if (fragment == null) return;

        attachFragment(fragment);
    }

    /**
     * Returns null instead of throwing when the name cannot be loaded or instantiated, e.g. an
     * unknown class name, so getIntentFragment can fall back to the empty page.
     */
    public Fragment instantiateFragment(String fragmentName) {
        try {
            FragmentFactory factory = getSupportFragmentManager().getFragmentFactory();
            return factory.instantiate(getClassLoader(), fragmentName);
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.activity_container);
        if (fragment != null) {
            // Posting defers the call until the current message finishes, so the fragment receives
            // the result after this method returns.
            mainHandler.post(() -> fragment.onActivityResult(requestCode, resultCode, data));
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.activity_container);
        if (fragment != null && fragment instanceof BaseFragment) {
            // A BaseFragment that returns true consumes the press; false, or any other fragment
            // type, lets the activity handle it as usual.
            boolean intercepted = ((BaseFragment)fragment).onBackPressed();
            if (!intercepted) {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }

    }


    public Fragment getIntentFragment() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        String fragmentName = bundle.getString("KEY_FRAGMENT_NAME");
        Fragment fragment;
        if (TextUtils.isEmpty(fragmentName)) {
            fragment = new EmptyPageFragment();
        } else {
            fragment = instantiateFragment(fragmentName);
        }

        if(fragment == null){
            fragment = new EmptyPageFragment();
        }

        // The whole extras bundle, including the fragment-name key, becomes the fragment's
        // arguments, so the fragment can read every extra.
        fragment.setArguments(bundle);
        return fragment;
    }

    private void attachFragment(Fragment fragment) {
        attachFragmentTo(fragment, R.id.activity_container);
    }

    public void attachFragmentTo(Fragment fragment, int resId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(resId, fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
