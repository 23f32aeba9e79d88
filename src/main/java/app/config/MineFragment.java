/*
 * Builds the "mine" page: a header row for the current user followed by a fixed menu list, with a
 * click handler that routes each menu type to a screen, dialog or action. menuAdapter holds the
 * header user and viewModel holds the menu items, and createAdapter joins the two into one
 * recycler adapter. Each time the page becomes visible it refreshes the header user. If storage
 * write permission is held, it also scans the export directory for mp3 files and inserts or
 * removes an audio-library entry at menu index 1. onActivityResult reloads nickname and avatar for
 * request code 2000, then passes every result to the channel service.
 */
package app.config;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.Data;
import com.solnero.videoedit.common.data.setting.NetDataUser;
import com.solnero.videoedit.common.data.setting.SettingMenu;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.sameenter.VipParam;
import com.telrolin.frame.base.PermissionsUtil;
import com.telrolin.frame.exception.AppException;
import com.umeng.analytics.MobclickAgent;

import app.share.SharePopup;
import app.util3.UserManager;
import app.util3.ChatLauncher;
import app.util3.FileUtils2;
import app.util3.WebUrls;
import app.util3.LogUtil2;
import app.util3.SensorsTracker;
import app.util3.DeviceUtils;
import app.net.callback.ApiObserver;
import app.net.callback.DataCallback;
import app.rxbus.RxSchedulers;
import app.home.adapter.SettingItemVm;
import app.export.popup.ContactServerDialog;
import app.channel.ChannelManager;
import app.permission.model.AppRouter;
import app.permission.model.RouteNavigator;
import app.util4.PermissionRequester;
import app.ui.base.BaseRefreshFragment;
import app.ui.kit.CacheStore;
import app.ui.kit.WindowUtils;
import app.recycler.MultiTypeAdapter;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MineFragment extends BaseRefreshFragment<SettingMenu, SettingItemVm>  {
    /**
     * Holds the single header row. initView2 and onVisibilityChanged update it through setUser,
     * and createAdapter combines it with the menu view model.
     */
    public MineHeadAdapter menuAdapter = new MineHeadAdapter();

    @Override
    public Flowable<Data<List<SettingMenu>>> createDataSource() {
        // The menu is built inside a map over a one-element Flowable so it runs in the base
        // class's data pipeline. The emitted empty string is ignored.
        return Flowable.just("").map(new Function<String, Data<List<SettingMenu>>>() {
            @Override
            public Data<List<SettingMenu>> apply(String s) throws Exception {
                List<SettingMenu> list = new ArrayList<>();
                // Resulting order is work room (type 13), favorites (14), feedback (2), settings
                // (5). Favorites therefore starts at index 1, the slot onVisibilityChanged checks
                // and fills with the audio-library entry.
                SettingMenu workRoomMenu = new SettingMenu();
                workRoomMenu.setMenuName(getString(R.string.v171_work_room));
                workRoomMenu.setIcon(R.drawable.v230_icon_56_zuopinku_light);
                workRoomMenu.setMenuType(13);
                workRoomMenu.setBottomStyle(0);
                list.add(workRoomMenu);

                SettingMenu favoritesMenu = new SettingMenu();
                favoritesMenu.setMenuName(getString(R.string.v280_page_collect));
                favoritesMenu.setIcon(R.drawable.v230_icon_56_like_light);
                favoritesMenu.setMenuType(14);
                favoritesMenu.setBottomStyle(0);
                list.add(favoritesMenu);

                SettingMenu feedbackMenu = new SettingMenu();
                feedbackMenu.setMenuName(getString(R.string.setting_feed_back));
                feedbackMenu.setMenuType(2);
                feedbackMenu.setIcon(R.drawable.v230_icon_56_fankui_light);
                // Feedback is the only built entry with an analytics event id; the click listener
                // sends it after routing.
                feedbackMenu.setUmEventId("AC0002");
                list.add(feedbackMenu);

                SettingMenu settingsMenu = new SettingMenu();
                settingsMenu.setMenuName(getString(R.string.settings));
                settingsMenu.setMenuType(5);
                settingsMenu.setIcon(R.drawable.v230_icon_56_shezhi_light);
                settingsMenu.setBottomStyle(1);
                list.add(settingsMenu);
                return Data.successData(list);
            }
        });
    }

    /**
     * Created on the first type-3 click and reused on later clicks.
     */
    public ContactServerDialog contactServerDialog;

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 2000, fetches the user from the server with the stored username and
        // token. It copies only nickname and avatar onto the cached User and writes it back to
        // UserManager. The header adapter is not updated here; it picks up the change on the next
        // setUser call.
        if (requestCode == 2000) {
            final User currentUser = UserManager.getInstance().getUser();
            app.net.ApiClient.getMainApi().fetchUserInfo(currentUser.getUsername(), currentUser.getUsertoken())
                    .compose(RxSchedulers.ioToMainScheduler())
                    .subscribe(new ApiObserver<NetDataUser>() {
                        @Override
                        public void onSuccess(NetDataUser netDataUser) throws Exception {
                            super.onSuccess(netDataUser);
                            currentUser.setNickname(netDataUser.getUserinfo().getNickname());
                            currentUser.setHead_portrait(netDataUser.getUserinfo().getHead_portrait());
                            UserManager.getInstance().setUser(currentUser);
                        }
                    });
        }
        // Runs for every request code, including 2000, right after the asynchronous fetch is
        // started, so it does not wait for the user update.
        ChannelManager.getChannelService().onActivityResult(hostActivity, requestCode, resultCode, data);
    }
    

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off. The list changes only through createDataSource and the
        // audio-library check in onVisibilityChanged.
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    public View titleRootView;

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        // With no animator, inserting or removing the row at index 1 and rebinding the header
        // change rows without animation.
        recyclerView.setItemAnimator(null);

        titleRootView = findViewById(R.id.title_root);
        // The title bar starts hidden; the scroll listener below still sets its background alpha.
        titleRootView.setVisibility(View.GONE);

        menuAdapter.setUser(UserManager.getInstance().getUser());
        // Dispatches on menu type. Many handled types (1, 3, 4, 6–12, 15–18, 20, 100, 101) are not
        // in the list built by createDataSource. Type 19 is only added by onVisibilityChanged. An
        // unmatched type navigates nowhere but still reaches the analytics check after the switch.
        viewModel.setOnItemClickListener((settingItem, subPosition, position) -> {
            switch (settingItem.getMenuType()) {
                case 14://喜欢
                    AppRouter.openLikeAe(hostActivity);

                    break;
                case 5://设置相关
                    AppRouter.openSetting450(hostActivity);
                    break;
                case 2://用户反馈
                    // The feedback web page opens only from the storage-permission callback.
                    PermissionRequester.requestStorage(hostActivity, () -> {
                        AppRouter.openNewWeb(hostActivity, WebUrls.getFeedbackUrl(), getString(R.string.setting_feed_back));
                    });
                    break;
                case 1:
                    AppRouter.openAdvanceConfig(hostActivity);
                    break;
                case 3:
                    if (contactServerDialog == null) {
                        contactServerDialog = new ContactServerDialog(hostActivity);
                    }
                    contactServerDialog.showCenter();
                    break;
                case 4:
                    SharePopup sharePopup = new SharePopup(hostActivity);
                    sharePopup.showCenter();
                    SensorsTracker.trackTask("分享好友");
                    break;
                case 6:
                    AppRouter.openVipWithData(hostActivity, VipParam.myPageVipCard());
                    break;
                case 7:
                    AppRouter.openWeb(hostActivity, app.util3.WebUrls.getPrivacyUrl(), getString(R.string.itn_setting_yszc));
                    break;
                case 8:
                    AppRouter.openWeb(hostActivity, app.util3.WebUrls.getServiceUrl(), getString(R.string.itn_setting_fwxy));
                    break;
                case 9:{
                    ChatLauncher.startChat(hostActivity);
                }
                    break;
                case 10:{
                    PermissionRequester.requestStorage(hostActivity, () -> AppRouter.openWork(hostActivity));
                }
                    break;
                case 11:{
                    PermissionRequester.requestStorage(hostActivity, () -> AppRouter.openDraft(hostActivity));
                }break;
                case 12:
                    AppRouter.openLogList(hostActivity);
                    break;
                case 15: {
                    String channelInfo = ChannelManager.getChannelService().getChannelName();
                    // Shows the channel name with a copy button that places the same text on the
                    // clipboard as plain text.
                    new AlertDialog.Builder(hostActivity)
                            .setMessage(channelInfo)
                            .setNegativeButton("复制", (dialog, which) -> {
                                ClipboardManager clipboardManager = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("simple test", channelInfo);
                                clipboardManager.setPrimaryClip(clip);
                            })
                            .create().show();
                }
                break;
                case 16: {
                    // Same dialog as type 15, but shows the channel id, which is read using the
                    // host activity as Context.
                    String newInfo = ChannelManager.getChannelService().getChannelId((Context) hostActivity);
                    new AlertDialog.Builder(hostActivity)
                            .setMessage(newInfo)
                            .setNegativeButton("复制", (dialog, which) -> {
                                ClipboardManager clipboardManager = (ClipboardManager) hostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("simple test", newInfo);
                                clipboardManager.setPrimaryClip(clip);
                            })
                            .create().show();
                }
                break;
                case 17:
                    ChannelManager.getChannelService().checkChannel(hostActivity);
                    break;
                case 18:
                    AppRouter.openLogDetail(hostActivity, LogUtil2.logFilePath);
                    break;
                case 100:
                    RouteNavigator.createPostcard("/fragment/testCommon").navigation(hostActivity);
                    break;
                case 101:
                    RouteNavigator.createPostcard("/fragment/testList").navigation(hostActivity);
                    break;
                case 13:
                    // Chooses the work room tab from a cached counter that defaults to 0. For
                    // example, a count of 3 opens tab 1, while 0 or a missing key opens tab 0.
                    int aes = CacheStore.getInt("key_ae_background_count", 0);
                    if (aes > 0) {
                        AppRouter.openWorkRoomTab(hostActivity, 1);
                    } else {
                        AppRouter.openWorkRoomTab(hostActivity, 0);
                    }
                    break;
                case 19:
                    AppRouter.openAudioLib(hostActivity);
                    break;
                case 20:
                    AppRouter.openFaq(hostActivity);
                    break;
            }
            // Runs after the switch for any clicked item. An event is sent only when the item has
            // a non-null event id.
            String umEventId = settingItem.getUmEventId();
            if (umEventId != null) {
                MobclickAgent.onEvent(hostActivity, umEventId);
            }
        });
        // All fields are computed once, when the listener is created. threshold is three times
        // dimension q785 minus the screen height. If it is zero or negative, onScrolled returns at
        // once and the title bar is never tinted.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int startOffset = WindowUtils.screenHeight;
            int maxOffset = (getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q785)) * 3;
            int threshold = maxOffset - startOffset;
            int scrolledDistance = 0;
            int titleHeight = getResources().getDimensionPixelOffset(com.dordavia.R.dimen.q197);
            // The fade completes over the smaller of the title height and threshold. For example,
            // a title of 200 px with a threshold of 500 gives a fade distance of 200.
            int fadeDistance = Math.min(titleHeight, threshold);

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (threshold <= 0) {
                    return;
                }
                // Accumulates signed dy, so scrolling back up lowers the distance and the tint
                // again.
                scrolledDistance += dy;//滑动的距离
                // Clamped to the range 0 to 1. With a fade distance of 200 and 50 px scrolled,
                // percent is 0.25, so alpha is (int) 63.75 = 63.
                float percent = ((float) scrolledDistance) / fadeDistance;
                if (percent < 0) {
                    percent = 0;
                }
                if (percent > 1) {
                    percent = 1;
                }
                int alpha = (int) (255 * percent);
                titleRootView.setBackgroundColor(Color.argb(alpha, 237, 236, 254));
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Only acts when becoming visible; hiding the page does nothing here.
        if (visible) {
            if (UserManager.getInstance().isAccountLogin()) {
                // For a logged-in account, the user is fetched only after the phone-state
                // permission callback. The header is set from UserManager 200 ms later, not from
                // the emitted user. Errors are only logged.
                PermissionRequester.requestPhoneState(hostActivity, () -> {
                    UserManager.fetchUser()
                            .delay(200, TimeUnit.MILLISECONDS)
                            .compose(RxSchedulers.ioToMainScheduler())
                            .subscribe(user -> {
                                menuAdapter.setUser(UserManager.getInstance().getUser());
                            }, throwable -> {
                                Log.d("", "onSafeVisableToUser: ");
                            });;
                });


                // Tracked immediately on each visible logged-in pass, independent of the
                // permission callback.
                SensorsTracker.trackTask("我的页面访问量");
            } else {
                // Without an account login, the header shows whatever user UserManager currently
                // holds, with no fetch.
                menuAdapter.setUser(UserManager.getInstance().getUser());
            }

            // Without write-storage permission, the scan is skipped, an error is logged and the
            // menu stays as it is.
            if (PermissionsUtil.hasPermissions(hostActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                Flowable.just(FileUtils2.getExportDir()).map(new Function<File, List<File>>() {
                    @Override
                    public List<File> apply(File file) throws Exception {
                        return Arrays.asList(file.listFiles());
                    }
                }).map(new Function<List<File>, Boolean>() {
                    @Override
                    public Boolean apply(List<File> files) throws Exception {
                        // Returns true at the first name ending in "mp3". The check is
                        // case-sensitive and does not require a dot.
                        for (File temp : files) {
                            if (temp.getName().endsWith("mp3")) {
                                return true;
                            }
                        }
                        return false;
                    }
                }).map(new Function<Boolean, Data<Boolean>>() {
                    @Override
                    public Data<Boolean> apply(Boolean isHas) {
                        return Data.successData(isHas);
                    }
                }).compose(RxSchedulers.ioToMainScheduler()).subscribe(new DataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isHas) throws Exception {
                        super.onSuccess(isHas);
                        // Detects the audio-library entry by comparing the name at index 1, so it
                        // is inserted at most once and removed when no mp3 remains. For example,
                        // [work room, favorites, feedback, settings] becomes [work room, audio
                        // lib, favorites, feedback, settings]. A later visible pass without mp3
                        // files removes index 1 again.
                        boolean isAe = viewModel.getItem(1).getMenuName().equals(getString(R.string.v310_audio_lib));
                        if (isHas) {
                            if (!isAe) {
                                SettingMenu audioLibMenu = new SettingMenu();
                                audioLibMenu.setMenuName(getString(R.string.v310_audio_lib));
                                audioLibMenu.setIcon(R.drawable.icon_56_music1);
                                audioLibMenu.setMenuType(19);
                                audioLibMenu.setBottomStyle(0);
                                viewModel.insertItem(1, audioLibMenu);
                            }
                        } else {
                            if (isAe) {
                                viewModel.removeItem(1);
                            }
                        }
                    }
                });
            } else {
                Log.e("MineFragment", "Audio lib permission !!");
            }
        }
    }


    @Override
    public SettingItemVm createViewModel() {
        return new SettingItemVm();
    }

    @Override
    public MultiTypeAdapter createAdapter(SettingItemVm viewModel) {
        return new MultiTypeAdapter(menuAdapter, viewModel);
    }
}
