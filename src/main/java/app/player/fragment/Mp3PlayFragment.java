/*
 * Shows a result page that plays an exported audio file with a Jzvd player, titled with the file's
 * name. Arguments are read in parseArguments before initView2 builds the player and subtitle. The
 * subtitle's quoted part becomes a link back to the home screen. Pausing the page releases all
 * players, and the resume and pause callbacks bracket Umeng page timing.
 */
package app.player.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;
import com.umeng.analytics.MobclickAgent;

import app.ui.binding.FragmentMp3PlayerBinding;
import app.ui.base.BaseBindingFragment;
import app.permission.model.AppRouter;
import app.util3.SensorsTracker;

@Route(path = "/fragment/mp3Player")
public class Mp3PlayFragment extends BaseBindingFragment<FragmentMp3PlayerBinding> {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mp3_player;
    }

    @Override
    public String initPageName() {
        return "MP3播放";
    }

    /**
     * Both values come from the fragment arguments; a missing path stays null and a missing flag
     * stays false.
     */
    public String videoPath;
    public boolean hideTitle;

    @Override
    public void parseArguments(@NonNull Bundle args) {
        super.parseArguments(args);
        videoPath = args.getString("video_path");
        hideTitle = args.getBoolean("hide_title");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        super.initView2(savedInstanceState);
        binding.setClick(this);

        // Uses the JZMediaSystem engine with screen mode 1, and playback starts right away.
        binding.mp3Player.setUp(videoPath, "", 1, JZMediaSystem.class);
        binding.mp3Player.startVideo();

        binding.setClick(this);

        try {
            // Keeps the text after the last '/', so "/music/out/song.mp3" gives "song.mp3"; a path
            // with no '/' is used whole, because lastIndexOf returns -1.
            binding.mp3Player.setTitleString(videoPath.substring(videoPath.lastIndexOf("/") + 1));
        } catch (StringIndexOutOfBoundsException e) {
            Log.e("MP3PlayFragment", String.valueOf(e.getMessage()));
        }

        String subTitleText = getString(R.string.itn_mp3_output_subtitle);

        // Blanking the subtitle text leaves no quotes, so the span step below falls through to the
        // log branch.
        if (hideTitle) {
            binding.title.setText("");
            subTitleText = "";
        }

        SpannableStringBuilder spanTest = new SpannableStringBuilder();
        spanTest.append(subTitleText);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppRouter.openHomeIndex(getContext(), 2, 0);
            }
        };

        // 引号之间的文字可点击并高亮
        int start = subTitleText.indexOf("\"");
        int end = subTitleText.lastIndexOf("\"");
        // At least one character must lie between the first and last quote: for `Go to "Works"
        // now`, start is 6 and end is 12, so indices 7 to 11 ("Works") get the span; a single
        // quote gives start equal to end and is skipped.
        if (start >= 0 && end - start > 1) {
            spanTest.setSpan(clickSpan,start + 1,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.subTitle.setText(spanTest);
            spanTest.setSpan(new ForegroundColorSpan(Color.parseColor("#FF435D")), start +1 ,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            binding.subTitle.setMovementMethod(LinkMovementMethod.getInstance());
            binding.subTitle.setText(spanTest);
        } else {
            Log.e("Mp3PlayFragment", "start = " + start + " end = " + end);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is released rather than paused, and onResume does not restart it.
        Jzvd.releaseAllVideos();
        MobclickAgent.onPageEnd("导出音频播放");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("导出音频播放");
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.to_home:
                AppRouter.openHome(hostActivity);
                break;
            case R.id.btn_edit:
                AppRouter.openHomeEdit(hostActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A visit event is tracked each time the view is created.
        SensorsTracker.trackTask("提取成功页访问量");

    }

}
