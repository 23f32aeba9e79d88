/*
 * Base activity that hosts one fragment at a time in R.id.activity_container and routes activity
 * events to it. onCreate pins the font scale to 1.0, sets the layout and stores the
 * FragmentManager. On a fresh start it also shows the fragment from createFirstFragment, without
 * back stack or animation. Back presses, activity results, new intents and window focus changes go
 * to whichever fragment the container holds at that moment. fragmentManager is set only in
 * onCreate, so the routing methods rely on it having run.
 */
package com.telrolin.frame.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.callback.BaseFragment;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrolin.frame.R;

/**
 * 处理Activity的基类
 */
public abstract class EvaActivity extends AppCompatActivity {

	public static final String FIRST_FRAGMENT_TAG = "FIRST_FRAGMENT_TAG";

	public FragmentManager fragmentManager;

	public BaseFragment currentFragment;

	/**
	 * 重新设置为1.0f大小 防止字体变得很大
	 */
	private void resetFontScale() {
		// Works through super.getResources() rather than the overridden getter; a system scale of
		// 1.3, for example, is written back as 1.0, so text sizes ignore the user's font setting.
		Resources resources = super.getResources();
		if (resources != null) {
			Configuration configuration = resources.getConfiguration();
			if (configuration != null && configuration.fontScale != 1.0f) {
				configuration.fontScale = 1.0f;
				resources.updateConfiguration(configuration, resources.getDisplayMetrics());
			}
		}
	}

	@Override
	public Resources getResources() {
		// Each resources lookup forces fontScale back to 1.0 before returning, so a scale brought
		// in by a configuration change is undone on the next call.
		Resources resources = super.getResources();
		if (resources != null){
			Configuration configuration = resources.getConfiguration();
			if (configuration != null && configuration.fontScale != 1.0f) {
				configuration.fontScale = 1.0f;
				resources.updateConfiguration(configuration, resources.getDisplayMetrics());
			}
		}

		return resources;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Looks up the fragment again rather than reusing the field, because the container may
		// have been replaced since the last event.
		currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onBackPressed() {
		currentFragment = getCurrentFragment();
		// The fragment handles the press first; the activity handles it only when there is no
		// fragment or the fragment's onBackPressed returns false.
		if (currentFragment == null || !currentFragment.onBackPressed()) {
			handleBackPress();
		}
	}

	/**
	 * 处理点击返回按钮的逻辑
	 */
	public void handleBackPress() {
		// The exit toast appears only with an empty back stack and isDoubleBackExitEnabled
		// returning false. For example, presses at 0 ms and 1500 ms show the toast and then exit,
		// while a second press at 2500 ms shows the toast again.
		if (fragmentManager.getBackStackEntryCount() == 0 && !isDoubleBackExitEnabled()) {
			long now = System.currentTimeMillis();
			if (now - lastBackPressTime > 2000) {
				lastBackPressTime = now;
				showToast(getExitMessage());
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.fontScale != 1.0f) { // 非默认值
			getResources(); // 重新覆写字体大小
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resetFontScale();
		setContentView(getLayoutId());
		fragmentManager = getSupportFragmentManager();
		// Skipped when restoring from saved state, because the FragmentManager re-creates the
		// earlier fragments itself.
		if (savedInstanceState == null && shouldShowFirstFragment()) {
			// createFirstFragment runs twice here, once for the null check and once for the
			// fragment that is shown; an implementation that builds a new instance on each call
			// has the second instance shown.
			if (createFirstFragment() != null) {
				// Left off the back stack, so pressing back here reaches handleBackPress instead
				// of popping the first fragment.
				showFragment(createFirstFragment(), FIRST_FRAGMENT_TAG, false, false);
			} else {
				return;
			}
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		currentFragment = getCurrentFragment();

		if (currentFragment != null) {
			// Hands the new intent's extras, which may be null, to the fragment now in the
			// container.
			currentFragment.onRestoreData(intent.getExtras());
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			// Window focus gain or loss is passed on as the fragment's visibility hint.
			currentFragment.onUserVisibleHint(hasFocus);
		}
	}

	/**
	 * 获取当前的fragment
	 * 
	 * @return
	 */
	public BaseFragment getCurrentFragment() {
		// Returns null when the container is empty; a fragment there that is not a BaseFragment
		// makes the cast throw.
		return (BaseFragment) fragmentManager.findFragmentById(R.id.activity_container);
	}

	/**
	 * 获取layout的ID
	 * 
	 * @return
	 */
	@LayoutRes
	public int getLayoutId() {
		return R.layout.bestshare_activity_base;
	}

	/**
	 * 是否需要首次创建Fragment，默认创建
	 *
	 * @return
	 */
	public boolean shouldShowFirstFragment() {
		return true;
	}

	/**
	 * 创建第一个Fragment
	 *
	 * @return
	 */
	public abstract BaseFragment createFirstFragment();

	/**
	 * 展示fragment
	 *            展示的fragment
	 */
	public void showFragment(BaseFragment fragment) {
		showFragment(fragment, null, true, true);
	}

	/**
	 * 展示Fragment
	 * 
	 * @param fragment
	 *            展示的fragment
	 * @param tag
	 *            fragment的tag
	 * @param supportBack
	 *            是否支持返回键
	 * @param anim
	 *            是否需要动画
	 */
	public void showFragment(BaseFragment fragment, String tag, boolean supportBack, boolean anim) {
		if (fragment == null) {
			return;
		}

		// A null or empty tag falls back to the fragment's class name, and that name is also used
		// for the back stack entry.
		if (TextUtils.isEmpty(tag)) {
			tag = fragment.getClass().getName();
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (anim) {
			// Sets enter, exit, pop-enter and pop-exit animations, so popping plays the reverse
			// slide.
			transaction.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
		}
		transaction.replace(R.id.activity_container, fragment, tag);
		if (supportBack) {
			transaction.addToBackStack(tag);
		}
		// commit() runs asynchronously and throws if called after the activity state has been
		// saved.
		transaction.commit();
	}

	/**
	 * 点击返回按钮时，back stack 为空时提示文本(如“再按一次退出”)
	 * 
	 * @return
	 */
	public String getExitMessage() {
		return "再按一次退出";
	}

	/**
	 * 返回 false 时，back stack 为空需再按一次“返回”才退出当前 Activity；默认返回 true，直接退出
	 * 
	 * @return
	 */
	public boolean isDoubleBackExitEnabled() {
		return true;
	}

	/**
	 * Milliseconds of the last press that showed the exit toast; it starts at 0, so the first
	 * qualifying press always shows the toast.
	 */
	public long lastBackPressTime;

	/**
	 * 显示提示信息
	 * 
	 * @param msg
	 */
	public void showToast(String msg) {
		// String.valueOf turns a null message into the text "null" instead of failing.
		Toast.makeText(this, String.valueOf(msg), Toast.LENGTH_SHORT).show();
	}
}
