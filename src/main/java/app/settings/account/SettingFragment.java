/*
 * Settings screen bound to a data-binding layout. It fills in the app version and cache size,
 * hides one control for guest users, and shows a delete-account label in the title bar only for a
 * logged-in user who is not a guest. Clicks on the bound views reach onViewClick, which opens the
 * privacy or service page, clears the cache, opens the about page, or logs out and leaves. When
 * the content is shown, the router opens the account-deletion page.
 */
package app.settings.account;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;

import app.util3.WebUrls;
import app.permission.model.AppRouter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.SettingFragmentBinding;
import app.ui.kit.ToastUtils;
import app.ui.text.titlebar.TitleBarBuilder;
import app.util3.CacheUtils;
import app.util3.DeviceUtils;
import app.util3.UserManager;

/**
 * 设置主页
 */
@Route(path = "/fragment/setting")
public class SettingFragment extends BaseBindingFragment<SettingFragmentBinding> {

  @Override
  public String getPageName() {
    return getString(R.string.itn_mine_menu_setting);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.fragment_setting;
  }

  @Override
  public TitleBarBuilder createTitleConfig() {
    return TitleBarBuilder.builder()
      .title(getPageName())
      .setRightText(R.string.v280_delete_account)
      .build();
  }


  /**
   * 游客模式下隐藏该控件
   */
  private void updateDeleteVisibility() {
    // Only isYouke() decides here. Unlike the title-bar label, login state is not checked, so a
    // logged-out user for whom isYouke() is false still sees the control.
    binding.valueText.setVisibility(UserManager.getInstance().getUser().isYouke()
      ? View.GONE : View.VISIBLE);
  }

  @Override
  public void initView2(Bundle savedInstanceState) {
    super.initView2(savedInstanceState);

    // Registers this fragment as the layout's click handler, so the bound buttons call
    // onViewClick.
    binding.setClick(this);

    binding.setMenuName(DeviceUtils.getVersionName());
    binding.setSubHint(CacheUtils.getCacheSize(hostActivity));

    updateDeleteVisibility();

    if (titleConfig != null) {
      User user = UserManager.getInstance().getUser();
      // Example: a logged-in user with isYouke() false gets the delete-account label. A logged-out
      // user, or one with isYouke() true, gets an empty label.
      if (user.isLogin() && !user.isYouke()) {
        titleConfig.setRightText(R.string.v280_delete_account);
      } else {
        titleConfig.setRightText("");
      }
      // The title bar took its config when the content was inflated, before this label.
      if (titleBar != null) {
        titleBar.setTitlConfig(titleConfig);
      }
    }
  }

  @Override
  public void onContentShown() {
    super.onContentShown();
    // The title bar's right button ("delete account") opens the account-deletion page.
    AppRouter.openLogoutZhuxiao(hostActivity);
  }

  @Override
  public void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.btn_yszc:
        AppRouter.openWeb(hostActivity, WebUrls.getPrivacyUrl(), getString(R.string.itn_setting_yszc));
        break;
      case R.id.btn_clear_cache:
        CacheUtils.clearCache(hostActivity);
        // After clearing, the hint is set to a fixed zero instead of measuring the cache size
        // again.
        binding.setSubHint("0M");
        break;
      case R.id.btn_version:
        AppRouter.openAboutUs(hostActivity);
        break;
      case R.id.btn_fwxy:
        AppRouter.openWeb(hostActivity, WebUrls.getServiceUrl(), getString(R.string.itn_setting_fwxy));
        break;
      case R.id.btn_logout:
        UserManager.getInstance().logout();
        // Logout comes before goBack, and the toast confirms the exit after the screen is left.
        goBack();
        ToastUtils.showToast(R.string.v121_exit_success);
        break;
    }
  }



}
