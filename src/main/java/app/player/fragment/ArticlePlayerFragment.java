/*
 * Fragment opened through its router path that plays a tutorial video from a URL passed in its
 * arguments. It shows a cover image while the video loads, goes back when the close button is
 * tapped, and stops playback when paused. initView2 relies on the two fields that parseArguments
 * fills.
 */
package app.player.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnero.videoedit.R;

import app.ui.kit.ImageUtils;
import app.ui.kit.WindowUtils;
import app.ui.binding.ArticlePlayerFragmentBinding;
import app.ui.base.BaseBindingFragment;

@Route(path = "/fragment/playArticle")
public class ArticlePlayerFragment extends BaseBindingFragment<ArticlePlayerFragmentBinding> {

    public String videoUrl;
    public String coverUrl;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_article_player;
    }

    @Override
    public String initPageName() {
        return "教程播放";
    }

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);
        // getString returns null when a key is absent, so a caller that omits either key leaves
        // the matching field null.
        videoUrl = arguments.getString("videoUrl");
        coverUrl = arguments.getString("coverUrl");
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        WindowUtils.setWindowStatusBar(hostActivity, false, true);
        super.initView2(savedInstanceState);
        binding.player.setUp(videoUrl, "", 1, cn.jzvd.JZMediaSystem.class);
        ImageUtils.loadImage(binding.player.posterImageView, coverUrl, R.drawable.ae_zhwei);
        binding.player.startVideo();
        binding.closeButton.setOnClickListener(view -> goBack());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Static call, so it stops the library's current players and not just this fragment's
        // view.
        Jzvd.releaseAllVideos();
    }
}
