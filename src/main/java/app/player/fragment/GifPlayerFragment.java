/*
 * Fragment that shows an exported GIF from a local file path and lets the user share that file.
 * Analytics page start and end are paired in onResume and onPause under the same page name. The
 * back control is handled before any login check. Other clicks share the file only for a logged-in
 * non-guest user, and everyone else is sent to a login route instead.
 */
package app.player.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;
import com.umeng.analytics.MobclickAgent;

import app.ui.kit.ImageUtils;
import app.ui.kit.WindowUtils;
import app.ui.binding.GifPlayBinding;
import app.login.LoginCallback;
import app.ui.base.BaseBindingFragment;
import app.permission.model.AppRouter;
import app.util3.SensorsTracker;
import app.util3.ShareHelper;
import app.util3.UserManager;

import java.io.File;

@Route(path = "/fragment/gifPlayer")
public class GifPlayerFragment extends BaseBindingFragment<GifPlayBinding> {

    public String videoPath;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_gif_play;
    }

    @Override
    public String initPageName() {
        return "GIF播放";
    }

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);
        videoPath = arguments.getString("video_path");
    }

    @Override
    public void initView2(final Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        WindowUtils.setWindowStatusBar(hostActivity, false, true);
        // Tapping the title goes to the home page rather than back.
        binding.titleView.setOnClickListener(v -> {
            AppRouter.openHome(hostActivity);
        });
        ImageUtils.loadImage(binding.playImage, videoPath);
        // Hands this fragment to the binding so the layout's click bindings can reach onViewClick.
        binding.setClick(this);
        binding.containerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        // The page name must match the one passed to onPageStart, or the analytics library cannot
        // pair the two calls.
        MobclickAgent.onPageEnd("导出GIF播放");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("导出GIF播放");
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        // Back is tested first so it works whatever the login state.
        if (v.getId() == R.id.iv_back) {
            hostActivity.onBackPressed();
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user.isLogin() && !user.isYouke()) {
            //传达用户的一键分享行为的发起量
            SensorsTracker.trackTask("一键分享行为的发起量");
            File file = new File(videoPath);
            switch (v.getId()) {
                case R.id.btn_share_qq://QQ
                    // Unlike the other three share targets, this one records no per-target event.
                    ShareHelper.shareToQq(hostActivity, file);
                    break;
                case R.id.btn_share_wx://微信
                    ShareHelper.shareToWechat(hostActivity, file);
                    SensorsTracker.trackTask("视频分享到微信");
                    break;
                case R.id.btn_share_douyin://抖音
                    ShareHelper.shareToDouyin(hostActivity, file);
                    SensorsTracker.trackTask("视频分享到抖音");
                    break;
                case R.id.btn_share_kuaishou://快手
                    ShareHelper.shareToKuaishou(hostActivity, file);
                    SensorsTracker.trackTask("视频分享到快手");
                    break;
                default:
                    break;
            }
        } else {
            // Reached by logged-out users and by guests. A guest with VIP opens guest login, and
            // everyone else gets the login screen with no callback.
            if (user.isVip() && user.isYouke()) {
                AppRouter.openGuestLogin(hostActivity);
            } else {
                AppRouter.showWithListener((Context) hostActivity, (LoginCallback) null);
            }
        }
    }
}
