/*
 * Base activity whose first fragment is named by the launching intent: createFirstFragment reads
 * the fragment class name and its arguments from the intent extras.
 */
package com.telrolin.frame.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.callback.BaseFragment;

import androidx.annotation.Nullable;

/**
 * Activity的基类
 */
public class BaseActivity extends EvaActivity {

	public static final String FRAGMENT_NAME_KEY = "KEY_FRAGMENT_NAME";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public BaseFragment createFirstFragment() {
		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras; getExtras() returns null without them and this line then
		// throws. The named class must also extend BaseFragment, or the cast fails.
		return (BaseFragment) Fragment.instantiate(this, bundle.getString(FRAGMENT_NAME_KEY), bundle);
	}

}
