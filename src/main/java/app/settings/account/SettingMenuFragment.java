/*
 * Settings menu screen built on a refresh-list base with pull-to-refresh turned off.
 * createDataSource rebuilds the shared menus list through buildMenus and emits it as a single
 * successful result. The click listener set in initView2 switches on each item's menu type to open
 * routes, dialogs, permission-gated pages, clear the cache or log out. It then logs the item's
 * analytics event id if there is one. buildMenus records where the clear-cache row sits so that
 * case 22 can update that row in place, and the static accessors give the copy listeners the host
 * activity.
 */
package app.settings.account;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.setting.SettingMenu;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.sameenter.VipParam;
import com.telrolin.frame.base.EvaActivity;
import com.umeng.analytics.MobclickAgent;

import app.channel.ChannelManager;
import app.export.popup.ContactServerDialog;
import app.home.adapter.LogoutAdapter;
import app.home.adapter.SettingMenuVm;
import app.permission.model.AppRouter;
import app.permission.model.RouteNavigator;
import app.recycler.MultiTypeAdapter;
import app.share.SharePopup;
import app.ui.base.BaseRefreshFragment;
import app.ui.kit.CacheStore;
import app.ui.kit.ToastUtils;
import app.ui.text.titlebar.TitleBarBuilder;
import app.util3.CacheUtils;
import app.util3.LogUtil2;
import app.util3.SensorsTracker;
import app.util3.UserManager;
import app.util3.WebUrls;
import app.util3.ChatLauncher;
import app.util4.PermissionRequester;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置主页，设置我的页面 450
 */
@Route(path = "/fragment/setting450")
public class SettingMenuFragment extends BaseRefreshFragment<SettingMenu, SettingMenuVm> {

    /**
     * Cleared and refilled on each data load. Case 22 reads an entry from it by cacheMenuIndex.
     */
    public List<SettingMenu> menus = new ArrayList<>();

    /**
     * Same logout, leave and toast sequence as menu type 23.
     */
    public LogoutAdapter logoutAction = new LogoutAdapter(() -> {
        UserManager.getInstance().logout();

        goBack();

        ToastUtils.showToast(R.string.v121_exit_success);
    });

    /**
     * Index of the clear-cache row in menus, set by buildMenus. With the current build order it is
     * 3, after the feedback, privacy and service rows.
     */
    public int cacheMenuIndex = 0;

    /**
     * Created on the first type-3 click and reused for later clicks.
     */
    public ContactServerDialog popupDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_setting450;
    }

    @Override
    public TitleBarBuilder createTitleConfig() {
        return TitleBarBuilder.builder().title(getString(R.string.itn_mine_menu_setting)).build();
    }

    @Override
    public MultiTypeAdapter createAdapter(SettingMenuVm viewModel) {
        return super.createAdapter(viewModel);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onContentShown() {
        super.onContentShown();
        // The title bar's right button ("delete account") opens the account-deletion page.
        AppRouter.openLogoutZhuxiao(hostActivity);
    }

    @Override
    public SettingMenuVm createViewModel() {
        return new SettingMenuVm();
    }

    @Override
    public Flowable<Data<List<SettingMenu>>> createDataSource() {
        // Cleared when the source is created, because buildMenus only appends and a reload would
        // otherwise repeat every row.
        menus.clear();
        // The single empty-string emission only makes the map run once, so the menus are built
        // when the flowable is subscribed and then wrapped in a success result.
        return Flowable.just("").map((s) -> {
            buildMenus();
            return Data.successData(menus);
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);

        if (titleConfig != null) {
            User user = UserManager.getInstance().getUser();
            // The label is cleared for a logged-out user or one whose isYouke() is true, instead
            // of keeping the default.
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

        // With no item animator, notifyItemChanged on the cache row redraws it in place without a
        // change animation.
        recyclerView.setItemAnimator(null);

        viewModel.setOnItemClickListener((item, viewType, viewId) -> {
            switch (item.getMenuType()) {
                case 1:
                    AppRouter.openAdvanceConfig(hostActivity);
                    break;
                case 2:
                    // The feedback page opens only from the storage-permission callback, so
                    // PermissionRequester decides whether and when it runs.
                    PermissionRequester.requestStorage(hostActivity, () -> {
                        AppRouter.openNewWeb(hostActivity, WebUrls.getFeedbackUrl(), getString(R.string.setting_feed_back));
                    });
                    break;
                case 3:
                    if (popupDialog == null) popupDialog = new ContactServerDialog(hostActivity);
                    popupDialog.showCenter();

                    break;
                case 4: {
                    new SharePopup(hostActivity).showCenter();
                    SensorsTracker.trackTask("分享好友");
                }
                break;
                case 5: AppRouter.openSetting450(hostActivity); break;
                case 6: {
                    AppRouter.openVipWithData(hostActivity, VipParam.myPageVipCard());
                }
                break;
                case 7: {
                    AppRouter.openWeb(hostActivity, WebUrls.getPrivacyUrl(), getString(R.string.itn_setting_yszc));
                }
                break;
                case 8: {
                    AppRouter.openWeb(hostActivity, WebUrls.getServiceUrl(), getString(R.string.itn_setting_fwxy));
                }
                break;
                case 9: {
                    ChatLauncher.startChat(hostActivity);
                }
                break;
                case 10: {
                    PermissionRequester.requestStorage(hostActivity, () -> AppRouter.openWork(hostActivity));
                }
                break;
                case 11: {
                    PermissionRequester.requestStorage(hostActivity, () -> AppRouter.openDraft(hostActivity));
                }
                break;
                case 12:
                    AppRouter.openLogList(hostActivity);
                    break;
                case 13:
                    // Example: a stored count of 2 opens tab 1 of the work room. A missing key
                    // reads as 0 and opens tab 0.
                    if (CacheStore.getInt("key_ae_background_count", 0) > 0) {
                        AppRouter.openWorkRoomTab(hostActivity, 1);
                    } else {
                        AppRouter.openWorkRoomTab(hostActivity, 0);
                    }
                    break;
                case 14: AppRouter.openLikeAe(hostActivity);
                    break;
                case 15: {
                    String channelInfo = ChannelManager.getChannelService().getChannelName();
                    // The dialog's single negative button copies the shown channel name to the
                    // clipboard through CopyTextListener.
                    new AlertDialog.Builder(hostActivity)
                            .setMessage(channelInfo)
                            .setNegativeButton("复制", new CopyTextListener(this, channelInfo))
                            .create().show();
                }
                break;
                case 16: {
                    String deviceInfo = ChannelManager.getChannelService().getDeviceInfo(hostActivity);
                    // Same pattern as case 15, but the copy goes through CopyDeviceInfoListener.
                    new AlertDialog.Builder(hostActivity)
                            .setMessage(deviceInfo)
                            .setNegativeButton("复制", new CopyDeviceInfoListener(this, deviceInfo))
                            .create().show();
                }
                break;
                case 17:
                    ChannelManager.getChannelService().checkChannel(hostActivity);
                    break;
                case 18:
                    AppRouter.openLogDetail(hostActivity, LogUtil2.logFilePath);
                    break;
                case 19:
                    AppRouter.openAudioLib(hostActivity);
                    break;
                case 20: {
                    AppRouter.openFaq(hostActivity);
                }
                break;
                case 21: {
                    // 版本
                    AppRouter.openAboutUs(hostActivity);
                }
                break;
                case 22: {
                    // 清理缓存
                    CacheUtils.clearCache(hostActivity);

                    // Updates the row's hint in the model and asks the view model to rebind only
                    // that row. cacheMenuIndex points at the type-22 row because buildMenus sets
                    // it just before adding that row.
                    menus.get(cacheMenuIndex).setSubHint("0M");
                    viewModel.notifyItemChanged(cacheMenuIndex);
                }
                break;
                case 23:
                    UserManager.getInstance().logout();
                    goBack();
                    ToastUtils.showToast(R.string.v121_exit_success);
                    break;
                // Types 100 and 101 navigate by a raw route path rather than through an AppRouter
                // helper.
                case 100:
                    RouteNavigator.createPostcard("/fragment/testCommon").navigation(hostActivity);
                    break;
                case 101:
                    RouteNavigator.createPostcard("/fragment/testList").navigation(hostActivity);
                    break;
            }

            // Runs after the switch for every clicked item, including types that have no case. Of
            // the rows built here, only feedback has an event id, so it is the only one logged.
            if (item.getUmEventId() != null) {
                MobclickAgent.onEvent(hostActivity, item.getUmEventId());
            }

        });
    }


    /**
     * Appends five rows in a fixed order: feedback (type 2), privacy (7), service terms (8), clear
     * cache (22) and version (21). The cache and version rows carry a subtitle hint.
     */
    private void buildMenus() {
        SettingMenu head = new SettingMenu();
        head = new SettingMenu();
        head.setMenuName(getString(R.string.setting_feed_back));
        head.setMenuType(2);
        head.setUmEventId("AC0002");
        menus.add(head);

        head = new SettingMenu();
        head.setMenuName(getString(R.string.itn_setting_yszc));
        head.setMenuType(7);
        menus.add(head);

        head = new SettingMenu();
        head.setMenuName(getString(R.string.itn_setting_fwxy));
        head.setMenuType(8);
        menus.add(head);

        // Read before the row is added, so it equals the index the clear-cache row gets, which is
        // 3 here.
        cacheMenuIndex = menus.size();
        SettingMenu menu = new SettingMenu();
        menu.setMenuName(getString(R.string.itn_setting_clear_cache));
        menu.setMenuType(22);
        String cache = CacheUtils.getCacheSize(hostActivity);

        menu.setSubHint(cache);
        menus.add(menu);

        menu = new SettingMenu();
        menu.setMenuName(getString(R.string.itn_setting_system_version));
        menu.setMenuType(21);
        // The version subtitle is read from the installed package.
        String version = "";
        try {
            version = hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        menu.setSubHint(version);
        menus.add(menu);
    }

    /**
     * All four accessors return the same host activity. The copy listeners use them to reach the
     * fragment's host from outside the class.
     */
    public static EvaActivity getCopyTextActivity(SettingMenuFragment fragment) {
        return fragment.hostActivity;
    }

    public static EvaActivity getCopyDeviceActivity(SettingMenuFragment fragment) {
        return fragment.hostActivity;
    }

    public static EvaActivity getCopyDeviceToastActivity(SettingMenuFragment fragment) {
        return fragment.hostActivity;
    }

    public static EvaActivity getActivity(SettingMenuFragment fragment) {
        return fragment.hostActivity;
    }
}
