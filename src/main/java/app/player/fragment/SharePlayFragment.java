/*
 * Shows the result page after a video export: it plays the exported file with a poster taken from
 * its own frames, offers share buttons and a button to make the video again. parseArguments
 * derives a jump id and the template flag from the file name, and initView2 relies on that flag
 * for its title and tracking. The make-again button reopens the template list or the feature named
 * by that id, and falls back to the editor when neither works. Share buttons first pass a login
 * and VIP guard. Lifecycle callbacks pause and resume playback, and activity results go to an
 * ActivityResultHandler.
 */
package app.player.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solnero.sensors.bean.HdClick;
import com.solnero.sensors.bean.HdClickType;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.data.setting.User;
import com.solnero.videoedit.platform.rdsdk.ActivityResultHandler;
import com.solnero.videoedit.platform.rdsdk.NewRdSdk;
import com.solnero.videoedit.player.XjVideoPlayer;
import com.umeng.analytics.MobclickAgent;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.manager.VideoMetadataRetriever;
import app.ui.kit.WindowUtils;

import app.ui.binding.FragmentSharePlayBinding;
import app.ui.base.BaseBindingFragment;
import app.permission.model.AppRouter;
import app.rxbus.RxSchedulers;
import app.util3.JumpRouter;
import app.util3.ShareHelper;
import app.util3.SensorsTracker;
import app.util3.TemplateRepository;
import app.util3.UserManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

@Route(path = "/fragment/playerShare")
public class SharePlayFragment extends BaseBindingFragment<FragmentSharePlayBinding> {

    public static final String TAG = "SharePlayFragment";
    /**
     * Checked before the plain "ae_" prefix, because names with this prefix also start with "ae_"
     * and would otherwise give the id "bg".
     */
    public static final String BG_PRODUCING_PREFIX = "ae_bg_producing_";

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_share_play;
    }

    public String videoPath;
    public String jumpId;
    /**
     * Set only as a side effect of parseJumpId.
     */
    public boolean isAeTemplate;
    public String backPath;
    public XjVideoPlayer player;
    /**
     * True only between a pause that interrupted playback and the next resume.
     */
    public boolean resumeAfterPause;
    public final ActivityResultHandler activityResultHandler = new ActivityResultHandler();

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);
        videoPath = args.getString("video_path");
        // parseJumpId reads videoPath, so it must run after the line above.
        jumpId = parseJumpId();
        backPath = args.getString("back_path");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        WindowUtils.setWindowStatusBar(hostActivity, false, true);
        binding.llDownload.setVisibility(View.GONE);
        if (isAeTemplate) {
            binding.tvTitle.setText(getString(R.string.make_one_more));
        }

        //输出视频信息
        VideoMetadataRetriever mVideoEditor = new VideoMetadataRetriever();
        // Metadata is read only for the two log lines below.
        mVideoEditor.setDataSource(videoPath);
        Log.i(TAG, "video width:" + mVideoEditor.extractMetadata(2));
        Log.i(TAG, "video height:" + mVideoEditor.extractMetadata(3));

        player = binding.videoPlayer;
        player.setUp(videoPath, "", 1, JZMediaSystem.class);


        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ae_zhwei).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .dontAnimate();
        // The poster comes from the video file itself, cached on disk, with a placeholder drawable
        // shown while it loads.
        Glide.with(this)
                .load(videoPath)
                .apply(requestOptions)
                .into(player.posterImageView);
        player.startVideo();

        binding.setClick(this);
        SensorsTracker.trackView(isAeTemplate ? "再做一次" : "再次编辑", "分享页", "", "");
    }


    @SuppressLint("CheckResult")
    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        File file = new File(videoPath);
        switch (v.getId()) {
            case R.id.iv_back:
                // A null path is mapped to "" because a switch on a null String throws
                // NullPointerException; any path other than the home route uses the back press.
                switch (backPath == null ? "" : backPath) {
                    case "/activity/home":
                        AppRouter.openHome(hostActivity);
                        break;
                    default:
                        hostActivity.onBackPressed();
                        break;
                }
                break;
            case R.id.ll_one_more:
                HdClick build = new HdClick();
                build.setHd_title("分享页");
                build.setHd_click_type(HdClickType.Button);
                build.setHd_name(isAeTemplate ? "再做一次" : "再次编辑");
                // 埋点
                SensorsTracker.trackClick(build);
                // 复用上次模板或模式
                if (isAeTemplate){
                    // Templates load on an IO thread and are delivered on the main thread; on
                    // success the SDK is initialised if needed and the template detail opens at
                    // index 0, and any error falls back to the editor.
                    TemplateRepository.fetchTemplates(jumpId)
                            .compose(RxSchedulers.ioToMainScheduler())
                            .subscribe(new Consumer<List<AETemplateInfo>>() {
                                @Override
                                public void accept(List<AETemplateInfo> templateInfos) throws Exception {
                                    NewRdSdk.checkRdInit(hostActivity,
                                            () -> NewRdSdk.toAeDetail(hostActivity, templateInfos, 0));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    launchEdit();
                                }
                            });
                }else {
                    //按 id 跳转到对应功能，解析或跳转失败则进入编辑
                    try {
                        // An empty id (no known prefix) throws NumberFormatException and lands in
                        // the editor; "edit_12_a.mp4" gives 12.
                        int jumpInt = Integer.parseInt(jumpId);
                        openTemplate(jumpInt);
                    } catch (Exception e) {
                        launchEdit();
                    }
                }
                break;
            case R.id.btn_share_douyin:
                // Each share button stops here when the guard has shown a login or VIP screen,
                // skipping both the share and its tracking.
                if (showVipGuardIfNeeded()) {
                    return;
                }
                ShareHelper.shareToDouyin(hostActivity, file);
                SensorsTracker.trackTask("视频分享到抖音");
                break;
            case R.id.btn_share_kuaishou:
                if (showVipGuardIfNeeded()) {
                    return;
                }
                ShareHelper.shareToKuaishou(hostActivity, file);
                SensorsTracker.trackTask("视频分享到快手");
                break;
            case R.id.btn_share_wx:
                if (showVipGuardIfNeeded()) {
                    return;
                }
                ShareHelper.shareToWechat(hostActivity, file);
                SensorsTracker.trackTask("视频分享到微信");
                break;
            case R.id.btn_share_qq:
                if (showVipGuardIfNeeded()) {
                    return;
                }
                // This button and the next one track no task event.
                ShareHelper.shareToQq(hostActivity, file);
                break;
            case R.id.btn_more:
                if (showVipGuardIfNeeded()) {
                    return;
                }
                ShareHelper.shareFile(hostActivity, file);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SensorsTracker.trackTask("视频导出完成页访问量");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records whether the player was playing at pause time, so onResume only resumes
        // playback that this pause interrupted.
        if (player.state == Jzvd.STATE_PLAYING) {
            resumeAfterPause = true;
            // Pauses the current Jzvd player while recording the state for the resume below.
            Jzvd.goOnPlayOnPause();
        }
        MobclickAgent.onPageEnd("导出视频播放");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeAfterPause) {
            Jzvd.goOnPlayOnResume();
            // Cleared so a later pause that finds playback stopped does not resume it.
            resumeAfterPause = false;
        }
        MobclickAgent.onPageStart("导出视频播放");
    }

   /**
    * A logged-in non-guest passes and returns false; otherwise a VIP guest is sent to guest login
    * and everyone else gets the AppRouter dialog with no listener, and the method returns true.
    */
   private boolean showVipGuardIfNeeded() {
        User user = UserManager.getInstance().getUser();
        if (user.isLogin() && !user.isYouke()) {
            SensorsTracker.trackTask("一键分享行为的发起量");
            return false;
        }
        if (user.isVip() && user.isYouke()) {
            AppRouter.openGuestLogin(hostActivity);
        } else {
            AppRouter.showWithListener(hostActivity, null);
        }
        return true;
    }

    /**
     * Opens the editor on the exported video once the SDK has been initialised.
     */
    private void launchEdit() {
        NewRdSdk.checkRdInit(hostActivity,
                () -> {
                    NewRdSdk.toEdit(hostActivity, videoPath);
                });
    }

    // 从导出文件名中解析模板或功能 id
    private String parseJumpId() {
        // Returned unchanged when parsing fails.
        String id = "";
        String videoName = new File(videoPath).getName();
        try {
           String rest;
           if (videoName.startsWith(BG_PRODUCING_PREFIX)) {
               // startsWith makes indexOf 0 here, so the remainder starts right after the prefix.
               rest = videoName.substring(videoName.indexOf(BG_PRODUCING_PREFIX) + BG_PRODUCING_PREFIX.length());
               isAeTemplate = true;
           } else if (videoName.startsWith("ae_")) {
               rest = videoName.substring(videoName.indexOf("ae_") + "ae_".length());
               isAeTemplate = true;
           } else if (videoName.startsWith("edit_")){
               rest = videoName.substring(videoName.indexOf("edit_") + "edit_".length());
           } else {
               rest = "";
           }
            // The id is the text up to the first '_' of the remainder, so
            // "ae_bg_producing_305_a.mp4" gives "305"; a remainder with no '_', or the empty
            // remainder of an unknown name, throws and leaves "", though isAeTemplate may already
            // be true.
            id = rest.substring(0, rest.indexOf("_"));

        } catch (Exception e) {
            Log.e(TAG, "getJumpId error");
        }
        return id;
    }

    public void openTemplate(int jumpId) {
        // Special types go to openOtherByType, and every other id goes through openFeatureChecked.
        if (JumpRouter.isSpecialType(jumpId)) {
            JumpRouter.openOtherByType(jumpId, hostActivity);
        } else {
            JumpRouter.openFeatureChecked(jumpId, hostActivity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the handler together with the host activity.
        activityResultHandler.onActivityResult(requestCode, resultCode, data, hostActivity);
    }
}
