package com.dordavia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvaza.Music;
import com.alvaza.PlayerControl;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.BlendParameters;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.VideoConfig;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.fragment.AudioInfo;
import com.dordavia.model.CollageInfo;
import com.dordavia.model.GraffitiInfo;
import com.dordavia.model.SoundInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.editor.AppConfig;
import app.editor.EditorCallback;
import e.y.editor.CaptionProvider;
import e.y.editor.TimeUtils;
import e.y.editor.VideoEditParams;
import e.y.editor.ui.EffectEditor;
import e.y.editor.ui.PlayerHost;
import editor.fragment.AlphaFragment;
import editor.fragment.AudioEditFragment;
import editor.fragment.AudioVolumeFragment;
import editor.fragment.BaseFragment;
import editor.fragment.BlendModeFragment;
import editor.fragment.DurationFragment;
import editor.fragment.GraffitiFragment;
import editor.fragment.MusicManyFragment;
import editor.fragment.PreviewMenuFragment;
import editor.fragment.ProportionFragment;

/**
 * The video editor: preview of the picked media, the panel menu, and export. Panels open in
 * R.id.edit_panel and talk to this host through EditorCallback, PlayerHost, CaptionProvider and
 * EffectEditor. The export path comes back as "edit_result".
 */
public class VideoEditActivity extends FragmentActivity implements EditorCallback, PlayerHost, CaptionProvider,
        EffectEditor, PreviewMenuFragment.PreviewMenuListener, AlphaFragment.AlphaListener,
        BlendModeFragment.BlendModeListener, GraffitiFragment.SubtitleListener {
    public static final String EXTRA_MEDIA_LIST = "extra_media_list";
    public static final String EDIT_RESULT = "edit_result";

    protected VirtualVideoView videoView;
    protected VirtualVideo virtualVideo;
    protected FrameLayout stickerContainer;
    protected final ArrayList<Scene> scenes = new ArrayList<>();
    protected int sceneIndex;
    protected BaseFragment panel;
    private final ArrayList<PlayerListener> playerListeners = new ArrayList<>();
    private ArrayList<EffectInfo> effects = new ArrayList<>();
    private final EditParams editParams = new EditParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        videoView = findViewById(R.id.video_view);
        stickerContainer = findViewById(R.id.sticker_container);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_MEDIA_LIST);
        if (paths != null) {
            for (String path : paths) {
                try {
                    Scene scene = VirtualVideo.createScene();
                    scene.addMedia(path);
                    scenes.add(scene);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        videoView.setOnPlaybackListener(new PlayerControl.PlayerListener() {
            @Override
            public void onPlayerPrepared() {
                for (PlayerListener l : new ArrayList<>(playerListeners)) {
                    l.onPrepared();
                }
            }

            @Override
            public void onGetCurrentPosition(float position) {
                for (PlayerListener l : new ArrayList<>(playerListeners)) {
                    l.onProgress(TimeUtils.toMillis(position), getDuration());
                }
            }

            @Override
            public void onPlayerCompletion() {
                for (PlayerListener l : new ArrayList<>(playerListeners)) {
                    l.onCompleted();
                }
            }
        });
        int[] menu = {R.id.menu_clip, R.id.menu_proportion, R.id.menu_volume, R.id.menu_music, R.id.menu_dub,
                R.id.menu_graffiti, R.id.btn_export};
        for (int id : menu) {
            findViewById(id).setOnClickListener(this::onMenuClick);
        }
        reload(false);
    }

    /** Opens the panel behind a menu entry. */
    protected void onMenuClick(View v) {
        int id = v.getId();
        if (id == R.id.menu_clip) {
            PreviewMenuFragment menu = PreviewMenuFragment.newInstance();
            menu.setListener(this);
            showPanel(menu);
        } else if (id == R.id.menu_proportion) {
            showPanel(new ProportionFragment());
        } else if (id == R.id.menu_volume) {
            showPanel(AudioVolumeFragment.newInstance());
        } else if (id == R.id.menu_music) {
            MusicManyFragment fragment = MusicManyFragment.newInstance();
            fragment.setData(null, null, false, null);
            showPanel(fragment);
        } else if (id == R.id.menu_dub) {
            showPanel(AudioEditFragment.newInstance(false, false));
        } else if (id == R.id.menu_graffiti) {
            GraffitiFragment fragment = GraffitiFragment.newInstance(false, false);
            fragment.setPaintView(findViewById(R.id.paint_view));
            fragment.setSubtitleListener(this);
            showPanel(fragment);
        } else if (id == R.id.btn_export) {
            export();
        }
    }

    protected void showPanel(BaseFragment fragment) {
        pause();
        panel = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.edit_panel, fragment).commitNow();
    }

    protected void closePanel() {
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
            panel = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (panel != null) {
            if (panel.onBackPressed() != -1) {
                closePanel();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (panel != null) {
            panel.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Writes the edited video and returns its path as "edit_result". */
    protected void export() {
        pause();
        final String out = new File(getExternalFilesDir(null), "edit_" + System.currentTimeMillis() + ".mp4")
                .getAbsolutePath();
        virtualVideo.export(this, out, new VideoConfig(), new ExportListener() {
            @Override
            public void onExportStart() {
            }

            @Override
            public boolean onExporting(int progress, int max) {
                return true;
            }

            @Override
            public void onExportEnd(int result, int errorCode, String path) {
                if (result >= VirtualVideo.RESULT_SUCCESS) {
                    setResult(RESULT_OK, new Intent().putExtra(EDIT_RESULT, out));
                    finish();
                }
            }
        });
    }

    private MediaObject currentMedia() {
        Scene scene = getCurrentScene();
        return scene == null || scene.getAllMedia().isEmpty() ? null : scene.getAllMedia().get(0);
    }

    // EditorCallback

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void stop() {
        videoView.stop();
    }

    @Override
    public void stop(boolean release) {
        videoView.stop();
    }

    @Override
    public void seekTo(int msec) {
        videoView.seekTo(TimeUtils.toSeconds(msec));
    }

    @Override
    public int getDuration() {
        return TimeUtils.toMillis(videoView.getDuration());
    }

    @Override
    public int getCurrentPosition() {
        return TimeUtils.toMillis(videoView.getCurrentPosition());
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public VirtualVideo getVirtualVideo() {
        return virtualVideo;
    }

    @Override
    public VirtualVideoView getVideoView() {
        return videoView;
    }

    @Override
    public VirtualVideoView getEditor() {
        return videoView;
    }

    /** Rebuilds the engine's project from the scenes and the music the panels saved. */
    @Override
    public void reload(boolean onlyMusic) {
        int position = virtualVideo == null ? 0 : getCurrentPosition();
        if (virtualVideo == null) {
            virtualVideo = new VirtualVideo();
        } else {
            virtualVideo.reset();
        }
        for (Scene scene : scenes) {
            virtualVideo.addScene(scene);
        }
        virtualVideo.setOriginalMixFactor(editParams.factor);
        for (SoundInfo info : AppConfig.getInstance().getMusicList()) {
            addMusic(info.getmMusic());
        }
        for (SoundInfo info : AppConfig.getInstance().getSoundInfos()) {
            addMusic(info.getmMusic());
        }
        for (AudioInfo info : AppConfig.getInstance().getAudioInfos()) {
            addMusic(info.getAudio());
        }
        virtualVideo.addEffects(effects);
        try {
            virtualVideo.build(videoView);
        } catch (InvalidStateException e) {
            e.printStackTrace();
        }
        seekTo(position);
    }

    private void addMusic(Music music) {
        if (music != null) {
            virtualVideo.addMusic(music);
        }
    }

    @Override
    public void refreshPreview(boolean resetPosition) {
        reload(false);
        if (resetPosition) {
            seekTo(0);
        }
    }

    @Override
    public void notifyPrepared() {
        for (PlayerListener l : new ArrayList<>(playerListeners)) {
            l.onPrepared();
        }
    }

    @Override
    public void updateDuration(String duration) {
    }

    @Override
    public void onProportionChanged(float asp) {
        editParams.proportionAsp = asp;
        virtualVideo.setPreviewAspectRatio(asp);
    }

    @Override
    public void addPlayerListener(PlayerListener listener) {
        if (!playerListeners.contains(listener)) {
            playerListeners.add(listener);
        }
    }

    @Override
    public void removePlayerListener(PlayerListener listener) {
        playerListeners.remove(listener);
    }

    @Override
    public void onSure() {
        closePanel();
        reload(false);
    }

    @Override
    public void onBack() {
        closePanel();
    }

    // PlayerHost

    @Override
    public int getSceneIndex() {
        return sceneIndex;
    }

    @Override
    public List<Scene> getScenes() {
        return scenes;
    }

    @Override
    public Scene getCurrentScene() {
        return scenes.isEmpty() ? null : scenes.get(sceneIndex);
    }

    // CaptionProvider

    @Override
    public VideoEditParams getVideoEditParams() {
        return editParams;
    }

    // EffectEditor

    @Override
    public void addEffects(ArrayList<EffectInfo> list) {
        effects = new ArrayList<>(list);
        reload(false);
    }

    @Override
    public void addEffectsAt(ArrayList<EffectInfo> list, int pos) {
        addEffects(list);
        seekTo(pos);
    }

    @Override
    public void removeEffects(ArrayList<EffectInfo> list) {
        effects = new ArrayList<>(list);
        reload(false);
    }

    @Override
    public MediaObject getMediaObject() {
        return currentMedia();
    }

    @Override
    public ArrayList<EffectInfo> getEffects() {
        return effects;
    }

    // PreviewMenuListener: the clip menu

    @Override
    public void onCancel() {
        closePanel();
    }

    @Override
    public void toning() {
    }

    @Override
    public void onFilter() {
    }

    @Override
    public void edit() {
    }

    /** A picture has no speed: its duration is set instead. */
    @Override
    public void speed() {
        MediaObject media = currentMedia();
        if (media != null && media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            DurationFragment fragment = DurationFragment.newInstance();
            fragment.setScene(getCurrentScene());
            showPanel(fragment);
        }
    }

    @Override
    public void trim() {
    }

    @Override
    public void volume() {
        showPanel(AudioVolumeFragment.newInstance());
    }

    @Override
    public void rotate() {
        MediaObject media = currentMedia();
        if (media != null) {
            media.setAngle((media.getAngle() + 90) % 360);
            media.refresh();
        }
    }

    @Override
    public void flipVertical() {
    }

    @Override
    public void flipHorizontal() {
    }

    @Override
    public void alpha() {
        AlphaFragment fragment = AlphaFragment.newInstance();
        MediaObject media = currentMedia();
        fragment.setAlpha(media == null ? 1 : media.getAlpha());
        fragment.setListener(this);
        showPanel(fragment);
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void replace() {
    }

    @Override
    public void beauty() {
    }

    @Override
    public void cutout() {
    }

    @Override
    public void mixedMode() {
        BlendModeFragment fragment = BlendModeFragment.newInstance();
        MediaObject media = currentMedia();
        fragment.setOriginalParams(media == null ? null : media.getBlendParameters());
        fragment.setListener(this);
        showPanel(fragment);
    }

    @Override
    public void mask() {
    }

    // AlphaListener

    @Override
    public void onAlphaPreview(float alpha) {
        MediaObject media = currentMedia();
        if (media != null) {
            media.setAlpha(alpha);
        }
    }

    @Override
    public void onAlphaReverted(float alpha) {
        onAlphaPreview(alpha);
        closePanel();
    }

    @Override
    public void onAlphaConfirmed(float alpha, boolean applyAll) {
        for (Scene scene : applyAll ? scenes : java.util.Collections.singletonList(getCurrentScene())) {
            for (MediaObject media : scene.getAllMedia()) {
                media.setAlpha(alpha);
            }
        }
        onSure();
    }

    // BlendModeListener

    @Override
    public void onBlendPreview(BlendParameters params) {
        MediaObject media = currentMedia();
        if (media != null) {
            media.setBlendParameters(params);
        }
    }

    @Override
    public void onBlendSelected(BlendParameters params) {
        onBlendPreview(params);
    }

    // SubtitleListener: graffiti shown by the engine

    @Override
    public void updateSubtitle(CaptionLiteObject subtitle) {
        videoView.updateSubtitleObject(subtitle);
    }

    @Override
    public void removeSubtitle(CaptionLiteObject subtitle) {
        videoView.deleteSubtitleObject(subtitle);
    }

    /** The session's parameters the panels read and write. */
    public static class EditParams implements VideoEditParams {
        private int factor = 100;
        private int musicFactor = 100;
        private int musicIndex;
        private String musicName;
        private int mvId;
        private String filterId;
        private int filterIndex;
        private int filterType;
        private VisualFilterConfig lookupConfig;
        private CaptionLiteObject coverCaption;
        private CollageInfo watermark;
        private ArrayList<GraffitiInfo> graffitiList = new ArrayList<>();
        private float proportionAsp;

        @Override
        public void setMusic(int soundIndex, String tag) {
            musicIndex = soundIndex;
            musicName = tag;
        }

        @Override
        public int getMusicIndex() {
            return musicIndex;
        }

        @Override
        public void setMusicIndex(int musicIndex) {
            this.musicIndex = musicIndex;
        }

        @Override
        public String getMusicName() {
            return musicName;
        }

        @Override
        public int getFactor() {
            return factor;
        }

        @Override
        public void setFactor(int factor) {
            this.factor = factor;
        }

        @Override
        public int getMusicFactor() {
            return musicFactor;
        }

        @Override
        public boolean isMediaMute() {
            return factor == 0;
        }

        @Override
        public int getMVId() {
            return mvId;
        }

        @Override
        public void setMVId(int mvId) {
            this.mvId = mvId;
        }

        @Override
        public String getFilterId() {
            return filterId;
        }

        @Override
        public void setFilterId(String id) {
            filterId = id;
        }

        @Override
        public int getFilterIndex() {
            return filterIndex;
        }

        @Override
        public void setFilterIndex(int index) {
            filterIndex = index;
        }

        @Override
        public VisualFilterConfig getLookupConfig() {
            return lookupConfig;
        }

        @Override
        public void setLookupConfig(VisualFilterConfig config) {
            lookupConfig = config;
        }

        @Override
        public int getCurrentFilterType() {
            return filterType;
        }

        @Override
        public void setCurrentFilterType(int type) {
            filterType = type;
        }

        @Override
        public CaptionLiteObject getCoverCaption() {
            return coverCaption;
        }

        @Override
        public void setCoverCaption(CaptionLiteObject cover) {
            coverCaption = cover;
        }

        @Override
        public CollageInfo getWatermark() {
            return watermark;
        }

        @Override
        public void setWatermark(CollageInfo watermark) {
            this.watermark = watermark;
        }

        @Override
        public ArrayList<GraffitiInfo> getGraffitiList() {
            return graffitiList;
        }

        @Override
        public void setGraffitiList(ArrayList<GraffitiInfo> list) {
            graffitiList = list;
        }

        @Override
        public float getProportionAsp() {
            return proportionAsp;
        }
    }
}
