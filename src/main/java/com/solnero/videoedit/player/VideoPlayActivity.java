/*
 * Activity reached through the "/activity/player" route that plays a local video file whose path
 * arrives in the "video_path" extra. In onCreate it logs two metadata values, sets up the XjPlayer
 * view with that path, loads a poster frame through Glide and shows the file name as the title
 * before starting playback. onPause releases every Jzvd video and ends analytics page tracking,
 * and onResume starts it again.
 */
package com.solnero.videoedit.player;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solnero.videoedit.R;
import com.solnero.videoedit.common.base.CommonActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.dordavia.manager.VideoMetadataRetriever;

import java.io.File;

@Route(path = "/activity/player")
public class VideoPlayActivity extends CommonActivity {
    public static final String TAG = "VideoPlayActivity";
    public XjPlayer player;
    @Override
    public int getLayoutId() {
        return R.layout.actvity_video_play;
    }

    @Override
    public boolean shouldShowFirstFragment() {
        return false;
    }

    @Override
    public boolean resetFontScale() {
        return false;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent. A null path makes new
        // File(videoPath) below throw.
        String videoPath = intent.getStringExtra("video_path");
        VideoMetadataRetriever cover = new VideoMetadataRetriever();
        cover.setDataSource(videoPath);
        // These metadata reads only feed the log. Nothing else in onCreate uses them.
        String metadata = cover.extractMetadata(2);
        Log.i(TAG, "video width:" + metadata);
        metadata = cover.extractMetadata(3);
        Log.i(TAG, "video height:" + metadata);
        player = (XjPlayer)findViewById(R.id.xjplayer);
        File videoFile = new File(videoPath);
        // setUp must come before posterImageView is filled and before startVideo() at the end,
        // which plays what is set here.
        player.setUp(videoPath, "",1, JZMediaSystem.class);
        // Glide loads a frame from the local video path into the poster, shows the placeholder
        // while loading and caches on disk under ALL.
        Glide.with(this).load(videoPath).apply(new RequestOptions().placeholder(R.drawable.ae_zhwei).diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop().dontAnimate()).into(player.posterImageView);
        TextView title = findViewById(R.id.tv_title);
        title.setText(videoFile.getName());
        findViewById(R.id.left).setOnClickListener(v -> {
            VideoPlayActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        player.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every Jzvd video, not only this player. Nothing in onResume restarts playback
        // afterwards.
        Jzvd.releaseAllVideos();
        // The page name must match the one in onResume so the analytics start and end calls pair
        // up.
        MobclickAgent.onPageEnd("视频播放");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频播放");
    }
}
