/*
 * Runs one editing session over a list of scenes built from the intent's media paths, with an
 * opened draft's cover, graffiti, voice-overs, music, sounds and stickers read back in. reload is
 * the single path to the preview: it rebuilds the engine project from the scenes, the session
 * parameters, the effects list, the overlays and the lists the panels keep in AppConfig. It also
 * writes the unfinished edit after each rebuild. Panels are shown one at a time by showPanel and
 * call back into the many listener methods here. Those methods change the scenes or the current
 * clip (the first media of the scene at sceneIndex), then usually end in onSure, which closes the
 * panel and calls reload, or in onBack. Export and save-draft both pause playback and finish with
 * a result for the caller.
 */
package com.dordavia;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvaza.AlvaZa;
import com.alvaza.Music;
import com.alvaza.PlayerControl;
import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.VirtualVideoView;
import com.alvaza.utils.MiscUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.BlendParameters;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.Transition;
import com.alvaza.models.VideoConfig;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.ae.model.AETemplateInfo;
import com.dordavia.utils.IMediaParamImp;
import com.dordavia.api.VEAPI;
import com.dordavia.fragment.AudioInfo;
import com.dordavia.model.CollageInfo;
import com.dordavia.model.GraffitiInfo;
import com.dordavia.model.SoundInfo;
import com.dordavia.model.VideoOb;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ae.music.MusicAeFragment;
import app.ae.music.SceneTransitionFragment;
import app.ai.image.BaiduAiHelper;
import app.editor.AppConfig;
import com.solnero.videoedit.platform.rdsdk.ConfigData;
import app.reverse.ReverseHelper;
import app.editor.EditorCallback;
import app.editor.TransitionCallback;
import app.effect.list.EffectListAdapter;
import e.y.editor.CaptionProvider;
import e.y.editor.DialogUtils;
import e.y.editor.EditorHost;
import e.y.editor.timeline.MediaClip;
import e.y.editor.timeline.StyleItem;
import e.y.editor.TimeUtils;
import e.y.editor.VideoEditParams;
import e.y.editor.WatermarkUtils;
import e.y.editor.timeline.EffectItem2;
import e.y.editor.ui.EffectChangeListener;
import e.y.editor.ui.EffectEditor;
import e.y.editor.ui.PlayerHost;
import editor.QuickLayoutHost;
import editor.fragment.AlphaFragment;
import editor.fragment.AnimFragment;
import editor.fragment.AudioEditFragment;
import editor.fragment.AudioVolumeFragment;
import editor.fragment.BackgroundFragment;
import editor.fragment.BackgroundFragment2;
import editor.fragment.QuickLayoutFragment;
import editor.fragment.BaseFragment;
import app.splice.BorderFragment;
import app.splice.SpliceOrderFragment;
import editor.fragment.BlendModeFragment;
import editor.fragment.CollageFragment;
import editor.fragment.CoverFragment;
import editor.fragment.DurationFragment;
import editor.fragment.EffectFreezeFragment;
import editor.fragment.LookupFragment;
import editor.fragment.VideoTrimFragment;
import editor.fragment.EffectsFragment;
import editor.fragment.GraffitiFragment;
import editor.fragment.MaskFragment;
import editor.fragment.MusicManyFragment;
import editor.fragment.PartEditFragment;
import editor.fragment.PreviewMenuFragment;
import editor.fragment.RatioSettingFragment;
import editor.fragment.SoundFragment;
import editor.fragment.StickerFragment;
import editor.render.StickerRenderer;
import com.dordavia.model.StickerInfo;
import editor.fragment.TransitionFragment;
import editor.fragment.WatermarkFragment;
import editor.fragment.ProportionFragment;

/**
 * The video editor: preview of the picked media, the panel menu, and export. Panels open in
 * R.id.edit_panel and talk to this host through EditorCallback, PlayerHost, CaptionProvider and
 * EffectEditor. The export path comes back as "edit_result".
 */
public class VideoEditActivity extends FragmentActivity implements EditorCallback, PlayerHost, CaptionProvider,
        EffectEditor, PreviewMenuFragment.PreviewMenuListener, AlphaFragment.AlphaListener,
        BlendModeFragment.BlendModeListener, GraffitiFragment.SubtitleListener, QuickLayoutHost,
        EditorHost, TransitionCallback, MaskFragment.MaskListener,
        BackgroundFragment.OnBackgroundChangeListener, app.sdk.EditorCallback, BackgroundFragment2.BackgroundListener,
        app.caption.FilterListener, SceneTransitionFragment.SceneHost, SceneTransitionFragment.SceneBuilder,
        AudioVolumeFragment.VolumeListener {
    /**
     * Media paths, one scene per path, in the given order; a path the engine rejects is skipped.
     */
    public static final String EXTRA_MEDIA_LIST = "extra_media_list";
    /**
     * Key of the exported file's absolute path in the result intent.
     */
    public static final String EDIT_RESULT = "edit_result";
    /** The GIF tool's editor (SdkEntry.GIF): its export is a .gif. */
    public static final String EXTRA_GIF = "extra_gif";
    /** A draft opened from its list (SdkEntry.onEditDraft): its file, whose cover, graffiti, voice-overs, music, sound effects and stickers come back. */
    public static final String EXTRA_DRAFT = "extra_draft";

    protected VirtualVideoView videoView;
    protected VirtualVideo virtualVideo;
    /**
     * Holds the views drawn over the preview (stickers, collages, watermarks, backgrounds); reload
     * renders stickers at its current width and height.
     */
    protected FrameLayout stickerContainer;
    /**
     * The project's scenes in play order; the clip tools, the order panel and freeze frames each
     * treat a scene's first media as its clip.
     */
    protected final ArrayList<Scene> scenes = new ArrayList<>();
    /**
     * Index in scenes of the clip the clip tools work on; after a removal it is clamped to size -
     * 1.
     */
    protected int sceneIndex;
    /**
     * The one panel shown in R.id.edit_panel, or null; back handling and the confirm/cancel
     * callbacks branch on its type.
     */
    protected BaseFragment panel;
    /**
     * Panels listening to playback; each broadcast walks a copy, so a listener may add or remove
     * itself while it is being told.
     */
    private final ArrayList<PlayerListener> playerListeners = new ArrayList<>();
    /**
     * Replaced as a whole by the effects and freeze panels, never edited in place, and handed to
     * the engine on every reload.
     */
    private ArrayList<EffectInfo> effects = new ArrayList<>();
    /**
     * One background panel per scene, made the first time that scene opens the panel and reused
     * after.
     */
    private final java.util.Map<Scene, BackgroundFragment> backgroundPanels = new java.util.HashMap<>();
    /** The Quik layout panel keeps its pick, and reopens on it rather than laying out the first style again. */
    private final QuickLayoutFragment quikLayoutPanel = QuickLayoutFragment.newInstance();
    /**
     * Session values shared with the panels through getVideoEditParams; reload reads the
     * original-audio factor, the cover and the graffiti from it.
     */
    private final EditParams editParams = new EditParams();
    /** The shared lists hold the draft's voice-overs, music, sound effects and stickers (kept on a recreate, not in a new process). */
    private static boolean sharedListsKept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        videoView = findViewById(R.id.video_view);
        stickerContainer = findViewById(R.id.sticker_container);
        // With savedInstanceState set (a recreate) this is skipped, so what the panels saved in
        // the shared stores survives.
        if (savedInstanceState == null) {
            // a new edit: nothing the panels kept for the last project stays
            AppConfig.getInstance().clear();
            WatermarkUtils.getOverlays().clear();
            sharedListsKept = false;
        }
        // Each path becomes a one-media scene; e.g. three paths give scenes 0, 1 and 2 in the same
        // order.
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
        // Must run before the flag is set: a first create loads everything from the draft, a
        // recreate only the cover and graffiti, since the shared lists still hold the rest.
        readDraft(getIntent().getStringExtra(EXTRA_DRAFT));
        // The flag is static, so it outlives this instance and stays true for any later recreate
        // until a first create clears it.
        sharedListsKept = true;
        // Engine playback events go out to the panels; positions are turned into milliseconds and
        // paired with the total duration.
        videoView.setOnPlaybackListener(new PlayerControl.PlayerListener() {
            @Override
            public void onPlayerPrepared() {
                notifyPrepared();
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
        // Each id here must exist in the layout, since every lookup result gets a listener with no
        // null check.
        int[] menu = {R.id.menu_clip, R.id.menu_proportion, R.id.menu_volume, R.id.menu_music, R.id.menu_local_music, R.id.menu_dub,
                R.id.menu_graffiti, R.id.menu_cover, R.id.menu_scene, R.id.menu_quik, R.id.menu_quik_layout, R.id.menu_border, R.id.menu_splice_style, R.id.menu_splice_item, R.id.menu_order, R.id.menu_transition, R.id.menu_effects, R.id.menu_freeze, R.id.menu_scene_transition, R.id.menu_sticker, R.id.menu_background, R.id.menu_background2, R.id.menu_watermark, R.id.menu_collage, R.id.menu_mv, R.id.menu_sound, R.id.btn_export, R.id.btn_save_draft};
        for (int id : menu) {
            findViewById(id).setOnClickListener(this::onMenuClick);
        }
        // Creates virtualVideo, which stays null until this first call, and builds the preview
        // from the scenes and the draft.
        reload(false);
    }

    /** Opens the panel behind a menu entry. */
    protected void onMenuClick(View v) {
        int id = v.getId();
        // Done first, so a clip picked in the scene list before this click becomes sceneIndex
        // before the new panel reads it.
        keepSelectedScene();
        if (id == R.id.menu_clip) {
            PreviewMenuFragment menu = PreviewMenuFragment.newInstance();
            menu.setListener(this);
            showPanel(menu);
        } else if (id == R.id.menu_proportion) {
            showPanel(new ProportionFragment());
        } else if (id == R.id.menu_volume) {
            volume();
        } else if (id == R.id.menu_music || id == R.id.menu_local_music) {
            // 配乐 picks from the cloud music, 本地音乐 from the device's music and videos
            MusicManyFragment fragment = MusicManyFragment.newInstance();
            // Both music entries share this panel; the third argument is true only for the
            // cloud-music entry.
            fragment.setData(ConfigData.SOUND_URL, ConfigData.TYPE_URL, id == R.id.menu_music, null);
            showPanel(fragment);
        } else if (id == R.id.menu_dub) {
            showPanel(AudioEditFragment.newInstance(false, false));
        } else if (id == R.id.menu_graffiti) {
            GraffitiFragment fragment = GraffitiFragment.newInstance(false, false);
            // The panel draws on the layout's paint view and hands its finished graffiti back
            // through updateSubtitle and removeSubtitle.
            fragment.setPaintView(findViewById(R.id.paint_view));
            fragment.setSubtitleListener(this);
            showPanel(fragment);
        } else if (id == R.id.menu_cover) {
            CoverFragment fragment = CoverFragment.newInstance();
            MediaObject media = currentMedia();
            // Cover ratio is the chosen proportion when one is set, else the clip's width over
            // height, e.g. 1920x1080 gives about 1.78; with no clip it is 1.
            fragment.setVideo(virtualVideo, editParams.proportionAsp > 0 ? editParams.proportionAsp
                    : media == null ? 1 : media.getWidth() / (float) media.getHeight());
            fragment.setCallback(new CoverFragment.CoverCallback() {
                @Override
                public void onCoverSelected(String path) {
                }

                /** 删除: the edit has no cover; ✓ keeps that, ✗ puts the cover back. */
                @Override
                public void onDelete() {
                    editParams.setCoverCaption(null);
                }
            });
            showPanel(fragment);
        } else if (id == R.id.menu_scene) {
            PartEditFragment fragment = new PartEditFragment();
            fragment.setScenes(scenes);
            showPanel(fragment);
        } else if (id == R.id.menu_freeze) {
            // Freeze panel: its effect changes go through freezeEditor and its snapshots through
            // freezeFrames, both defined below.
            EffectFreezeFragment fragment = EffectFreezeFragment.newInstance(ConfigData.TYPE_URL, ConfigData.APP_DATA, false, false);
            fragment.setEffectEditor(freezeEditor);
            fragment.setSubtitleCallback(freezeFrames);
            showPanel(fragment);
        } else if (id == R.id.menu_scene_transition) {
            showPanel(SceneTransitionFragment.newInstance());
        } else if (id == R.id.menu_quik) {
            showPanel(RatioSettingFragment.newInstance());
        } else if (id == R.id.menu_quik_layout) {
            // The same fragment instance every time, so its state carries over between openings.
            showPanel(quikLayoutPanel);
        } else if (id == R.id.menu_background2 && getCurrentScene() != null) {
            BackgroundFragment2 fragment = BackgroundFragment2.newInstance();
            // Reopens on the last path, tag and opacity stored from this panel's callbacks.
            fragment.setConfig(this, bg2Path, bg2Tag, bg2Opacity);
            showPanel(fragment);
        } else if (id == R.id.menu_border) {
            showPanel(BorderFragment.newInstance());
        } else if (id == R.id.menu_splice_style) {
            app.splice.ProportionFragment fragment = app.splice.ProportionFragment.newInstance();
            fragment.setItems(new ArrayList<StyleItem>());
            showPanel(fragment);
        } else if (id == R.id.menu_splice_item && getCurrentScene() != null) {
            app.splice.EditItemFragment fragment = app.splice.EditItemFragment.newInstance();
            // Index sceneIndex of the clip list is the current scene's clip, since the list
            // follows scene order.
            fragment.setItem(getClipList().get(sceneIndex));
            showPanel(fragment);
        } else if (id == R.id.menu_order) {
            showPanel(SpliceOrderFragment.newInstance());
        } else if (id == R.id.menu_sound) {
            SoundFragment fragment = SoundFragment.newInstance();
            fragment.setMusicInfo(ConfigData.TYPE_URL, ConfigData.SOUND_URL);
            showPanel(fragment);
        } else if (id == R.id.menu_effects) {
            showPanel(EffectsFragment.newInstance(ConfigData.TYPE_URL, ConfigData.APP_DATA, false, false));
        } else if (id == R.id.menu_sticker) {
            StickerFragment fragment = StickerFragment.newInstance(ConfigData.TYPE_URL, ConfigData.APP_DATA, false, false);
            fragment.setStickerContainer(stickerContainer);
            showPanel(fragment);
        } else if (id == R.id.menu_background && getCurrentScene() != null) {
            placeWhole(currentMedia());
            // the panel keeps its scene's last confirmed tab and pick, and reopens on them
            BackgroundFragment fragment = backgroundPanels.computeIfAbsent(getCurrentScene(), scene -> BackgroundFragment.newInstance());
            // The scene is set again on each opening, as sceneIndex may have changed since the
            // panel was made.
            fragment.setScene(getCurrentScene(), sceneIndex);
            fragment.setContainer(stickerContainer);
            fragment.setListener(this);
            showPanel(fragment);
        } else if (id == R.id.menu_collage) {
            CollageFragment fragment = CollageFragment.newInstance(false, false);
            fragment.setContainer(stickerContainer);
            fragment.setCollageListener(new CollageFragment.CollageListener() {
                @Override
                public void onMediaChanged(MediaObject object) {
                }

                @Override
                public void onMediaUpdated(MediaObject object, boolean update) {
                }

                @Override
                public void onCollagesUpdated(List<CollageInfo> infoList) {
                    // Saved to AppConfig first, then onSure closes the panel and rebuilds.
                    AppConfig.getInstance().saveCollages(infoList);
                    onSure();
                }

                /** Leaving without saving: the saved items go back over the video. */
                @Override
                public void onExit() {
                    // Each saved collage is put back through WatermarkUtils before the rebuild.
                    for (CollageInfo info : AppConfig.getInstance().getCollageList()) {
                        WatermarkUtils.update(info);
                    }
                    onSure();
                }
            });
            showPanel(fragment);
        } else if (id == R.id.menu_watermark) {
            WatermarkFragment fragment = new WatermarkFragment();
            fragment.setContainer(stickerContainer);
            showPanel(fragment);
        } else if (id == R.id.menu_transition) {
            TransitionFragment fragment = new TransitionFragment();
            Scene scene = getCurrentScene();
            if (scene != null && scene.getTransition() != null) {
                fragment.setTransition(scene.getTransition());
            }
            // One transition per gap between scenes, at least 1: e.g. 4 scenes give 3 and 1 scene
            // gives 1.
            fragment.setRepeatCount(Math.max(1, scenes.size() - 1));
            // Every scene's transition, in scene order, taken before the panel can change any;
            // onBack restores from this list.
            keptTransitions.clear();
            for (Scene kept : scenes) {
                keptTransitions.add(kept.getTransition());
            }
            showPanel(fragment);
        } else if (id == R.id.menu_mv) {
            MusicAeFragment fragment = new MusicAeFragment(ConfigData.TYPE_URL, ConfigData.APP_DATA);
            // Opens on the template remembered by onTemplateSelected.
            fragment.setSelectedTemplate(mvTemplate);
            showPanel(fragment);
        } else if (id == R.id.btn_export) {
            export();
        } else if (id == R.id.btn_save_draft) {
            saveDraft();
        }
    }

    protected void showPanel(BaseFragment fragment) {
        // Playback stops before any panel opens.
        pause();
        // Read again here because showPanel is also called directly (filter, trim, anim), so the
        // scene list's pick is caught before panel is replaced.
        keepSelectedScene();
        panel = fragment;
        // commitNow, so the fragment's view exists on return; onBackPressed looks up views in
        // panel.getView().
        getSupportFragmentManager().beginTransaction().replace(R.id.edit_panel, fragment).commitNow();
    }

    protected void closePanel() {
        // Picks up the scene list's selection before the reference to the panel is dropped.
        keepSelectedScene();
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
            panel = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (panel != null) {
            // These panel types are left only through their own cancel buttons and are never
            // removed here directly.
            if (panel instanceof MusicManyFragment || panel instanceof SoundFragment || panel instanceof TransitionFragment
                    || panel instanceof ProportionFragment) {
                // back is the 配乐/音效/转场/比例 panel's ✗ (btnLeft, 比例's ivCancel; 配乐/音效 ask before changes are dropped): every way out of the panel is its ✓ or ✗
                panel.getView().findViewById(panel instanceof ProportionFragment ? R.id.ivCancel : R.id.btnLeft).performClick();
                return;
            }
            // -2 from the effects and 定格 panels' add list (ll_add): they showed their cancel dialog or went back to their menu
            View add = panel.getView().findViewById(R.id.ll_add);
            boolean adding = add != null && add.getVisibility() == View.VISIBLE;
            // Panel answer: -1 keeps it open, -2 keeps it open only while its add list was
            // showing, any other value closes it.
            int back = panel.onBackPressed();
            // With new takes the panel stays open; the dialog's confirm runs onBack, which
            // restores the audio list and closes.
            if (back != -1 && panel instanceof AudioEditFragment && ((AudioEditFragment) panel).hasChanges()) {
                // 配音 asks before its new takes are dropped; 确定 leaves as its ✗ does
                ((AudioEditFragment) panel).showCancelDialog(this::onBack);
                return;
            }
            if (back != -1 && !(back == -2 && adding)) {
                closePanel();
            }
            return;
        }
        super.onBackPressed();
    }

    /** The clip picked in the scene list stays the current clip that the clip tools work on. */
    private void keepSelectedScene() {
        if (panel instanceof PartEditFragment) {
            int index = ((PartEditFragment) panel).currentIndex;
            // An out-of-range pick, e.g. -1 with nothing selected, leaves sceneIndex as it was.
            if (index >= 0 && index < scenes.size()) {
                sceneIndex = index;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests for the crop screen and the album are answered here and never reach the panel.
        if (onClipResult(requestCode, resultCode, data)) {
            return;
        }
        // Any other request goes to the open panel first.
        if (panel != null) {
            panel.onActivityResult(requestCode, resultCode, data);
        }
        // The picked media are added only after the panel has seen the result.
        if (panel instanceof SceneTransitionFragment && requestCode == SceneTransitionFragment.REQUEST_PICK_MEDIA
                && resultCode == RESULT_OK) {
            insertScenes((SceneTransitionFragment) panel, data);
        }
    }

    /** The album's picks (or the picture of the text page, a 贴片) go in after the scene list's current scene. */
    private void insertScenes(SceneTransitionFragment fragment, Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(SelectMediaActivity.ALBUM_RESULT);
        // With no album list the result came from the text page, which returns a single picture
        // path under EXTRA_MEDIA_LIST.
        boolean extPic = paths == null;
        if (extPic) {
            paths = new ArrayList<>(java.util.Collections.singletonList(data.getStringExtra(SelectMediaActivity.EXTRA_MEDIA_LIST)));
        }
        // Insert point right after the panel's current scene, capped at the end: e.g. current 2 of
        // 5 scenes inserts at 3, 4 and on; current -1 inserts at the front.
        int index = Math.min(fragment.getCurrentIndex() + 1, scenes.size());
        for (String path : paths) {
            try {
                Scene scene = VirtualVideo.createScene();
                MediaObject media = scene.addMedia(path);
                // index++ keeps the picks in album order; the flag is 1 for the text-page picture
                // and 0 for album media.
                fragment.insertScene(media, index++, scene, extPic ? 1 : 0, null);
            } catch (InvalidArgumentException e) {
                // A path the engine rejects is skipped; the remaining picks still go in.
                e.printStackTrace();
            }
        }
        reload(false);
    }

    /** Writes the edited video (a .gif for the GIF tool) and returns its path as "edit_result". */
    protected void export() {
        pause();
        // Named from the current time in milliseconds under the app's external files directory,
        // with .gif when EXTRA_GIF is set and .mp4 otherwise.
        final String out = new File(getExternalFilesDir(null), "edit_" + System.currentTimeMillis()
                + (getIntent().getBooleanExtra(EXTRA_GIF, false) ? ".gif" : ".mp4")).getAbsolutePath();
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
                // Any result at or above RESULT_SUCCESS counts as success; the caller gets the
                // path chosen above, not the one the engine reports.
                if (result >= VirtualVideo.RESULT_SUCCESS) {
                    // The unfinished edit is cleared only on success; a failed export shows a
                    // toast and keeps the editor open with that record in place.
                    VEAPI.getInstance().clearEditingShortVideo();
                    setResult(RESULT_OK, new Intent().putExtra(EDIT_RESULT, out));
                    finish();
                } else {
                    android.widget.Toast.makeText(VideoEditActivity.this, R.string.export_failed,
                            android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 存草稿: the clips go into a draft of SdkEntry (files/drafts/<id>.json), a draft opened from its
     * list into its own file; the caller hears "saveDraft".
     */
    protected void saveDraft() {
        pause();
        String draft = getIntent().getStringExtra(EXTRA_DRAFT);
        // An opened draft is written back to its own file unless that file is the unfinished-edit
        // file; otherwise a new file is named from the current time in seconds under files/drafts.
        if (!writeDraft(draft != null && !new File(draft).equals(VEAPI.getInstance().editingFile()) ? new File(draft)
                : new File(getFilesDir(), "drafts/" + System.currentTimeMillis() / 1000 + ".json"))) {
            // A failed write keeps the editor open with no result set.
            return;
        }
        VEAPI.getInstance().clearEditingShortVideo();
        setResult(RESULT_OK, new Intent().putExtra("saveDraft", true));
        finish();
    }

    /**
     * The clips in SdkEntry's draft format, with what lies over them (cover and graffiti captions,
     * picture-in-picture and watermark overlays, voice-over takes, music, sound effects, stickers); the cover is the picked one, else
     * the first clip. The unfinished edit (VEAPI) is kept the same way.
     */
    private boolean writeDraft(File file) {
        // Every media path of every scene in scene order; only the paths are stored, not trims,
        // filters or transitions.
        JSONArray media = new JSONArray();
        for (Scene scene : scenes) {
            for (MediaObject m : scene.getAllMedia()) {
                media.put(m.getMediaPath());
            }
        }
        JSONArray captions = new JSONArray(), overlays = new JSONArray(), audios = new JSONArray(), graffiti = new JSONArray(), voiceovers = new JSONArray(), stickers = new JSONArray();
        // Read once, so the cover written below and the caption entry come from the same object.
        CaptionLiteObject cover = editParams.getCoverCaption();
        if (cover != null) {
            captions.put(cover.getPath());
        }
        for (GraffitiInfo info : editParams.getGraffitiList()) {
            // One captions entry per graffiti, null where it has no rendered object, after the
            // cover's path when there is one; graffiti rows are written only for those with an
            // object.
            captions.put(info.getLiteObject() == null ? null : info.getLiteObject().getPath());
            if (info.getLiteObject() != null) {
                graffiti.put(new JSONArray().put(info.getLiteObject().getPath()).put(info.getTimelineFrom()).put(info.getTimelineTo()));
            }
        }
        // Overlays store only each item's media path.
        for (CollageInfo info : WatermarkUtils.getOverlays()) {
            overlays.put(info.getMediaObject().getMediaPath());
        }
        for (AudioInfo info : AppConfig.getInstance().getAudioInfos()) {
            audios.put(info.getAudio().getMusicPath());
            // Voice-over rows use the index order readDraft reads back; audios keeps just the
            // paths.
            voiceovers.put(new JSONArray().put(info.getAudio().getMusicPath()).put(info.getStartRecordTime()).put(info.getEndRecordTime()).put(info.getFactor()));
        }
        // Parent directories are made for a first draft; a failure here surfaces as the writer's
        // exception below and returns false.
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            // Sticker rows are built inside the try, so any exception while building a row also
            // ends the write with false.
            for (StickerInfo info : AppConfig.getInstance().getStickers()) {
                stickers.put(new JSONArray().put(info.getStyleId()).put(info.getStart()).put(info.getEnd()).put(info.getCenterxy()[0])
                        .put(info.getCenterxy()[1]).put(info.getDisf()).put(info.getRotateAngle()).put(info.getLeft()).put(info.getTop()));
            }
            // With no picked cover the first media path is written; readDraft compares against
            // that same path to tell a picked cover.
            out.write(new JSONObject().put("cover", cover != null ? cover.getPath() : media.optString(0))
                    .put("duration", videoView.getDuration()).put("media", media).put("captions", captions)
                    .put("overlays", overlays).put("audios", audios).put("graffiti", graffiti).put("voiceovers", voiceovers)
                    .put("music", writeSounds(AppConfig.getInstance().getMusicList()))
                    .put("sounds", writeSounds(AppConfig.getInstance().getSoundInfos())).put("stickers", stickers).toString());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // true only once the whole object has been written and the writer closed without an
        // exception.
        return true;
    }

    /**
     * The cover (when it is not the first clip), graffiti ([path, from, to] each), voice-overs
     * ([path, start, end, volume]), music and sound effects (writeSounds) and stickers ([style, start, end,
     * centre x, centre y, scale, angle, left, top]) of an opened draft, back at their times.
     */
    private void readDraft(String path) {
        if (path == null) {
            return;
        }
        try {
            // Any read or parse error stops the restore at that point, and whatever was already
            // added stays.
            JSONObject draft = new JSONObject(new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), "UTF-8"));
            JSONArray graffiti = draft.optJSONArray("graffiti"), voiceovers = draft.optJSONArray("voiceovers");
            // A cover is restored only when it differs from the first media path; a missing cover
            // key defaults to that path and so counts as no cover.
            if (!draft.optString("cover", draft.getJSONArray("media").optString(0)).equals(draft.getJSONArray("media").optString(0))) {
                // Shown over the whole frame, 0 to 1 on both axes, from 0 to
                // CoverFragment.MIN_RANGE.
                editParams.coverCaption = new CaptionLiteObject(null, draft.getString("cover"));
                editParams.coverCaption.setShowRectF(new RectF(0, 0, 1, 1));
                editParams.coverCaption.setTimelineRange(0, CoverFragment.MIN_RANGE);
            }
            for (int i = 0; graffiti != null && i < graffiti.length(); i++) {
                // The timeline from and to come from indices 1 and 2 of the row, as ints.
                GraffitiInfo info = new GraffitiInfo(graffiti.getJSONArray(i).getInt(1), graffiti.getJSONArray(i).getInt(2));
                info.setPath(graffiti.getJSONArray(i).getString(0));
                // The rendered object is created before the item joins the list, which reload and
                // writeDraft read through getLiteObject.
                info.createObject();
                editParams.graffitiList.add(info);
            }
            // Skipped once the flag is set, as AppConfig still holds these takes; the graffiti
            // above has no such guard because editParams is new for each activity instance.
            for (int i = 0; !sharedListsKept && voiceovers != null && i < voiceovers.length(); i++) {
                // Each take gets a fresh id; the volume factor is read back as an int.
                AudioInfo info = new AudioInfo(TimeUtils.nextId(), voiceovers.getJSONArray(i).getString(0));
                info.setStartRecordTime(voiceovers.getJSONArray(i).getInt(1));
                info.setEndRecordTime(voiceovers.getJSONArray(i).getInt(2));
                info.setFactor(voiceovers.getJSONArray(i).getInt(3));
                AppConfig.getInstance().getAudioInfos().add(info);
            }
            // Passing null makes readSounds add nothing.
            readSounds(sharedListsKept ? null : draft.optJSONArray("music"), AppConfig.getInstance().getMusicList());
            readSounds(sharedListsKept ? null : draft.optJSONArray("sounds"), AppConfig.getInstance().getSoundInfos());
            JSONArray stickers = draft.optJSONArray("stickers");
            // Stickers get fresh ids too; the rows follow the order writeDraft uses.
            for (int i = 0; !sharedListsKept && stickers != null && i < stickers.length(); i++) {
                JSONArray s = stickers.getJSONArray(i);
                StickerInfo info = new StickerInfo();
                info.setId(TimeUtils.nextId());
                info.setStyleId(s.getInt(0));
                info.setTimelineRange(s.getInt(1), s.getInt(2));
                info.setCenterxy(new float[]{(float) s.getDouble(3), (float) s.getDouble(4)});
                info.setDisf((float) s.getDouble(5));
                info.setRotateAngle((float) s.getDouble(6));
                info.setLeft(s.getDouble(7));
                info.setTop(s.getDouble(8));
                AppConfig.getInstance().getStickers().add(info);
            }
            // This check ignores the flag, so the posted rebuild also runs on a recreate whenever
            // the draft has stickers.
            if (stickers != null && stickers.length() > 0) {
                // StickerRenderer places them on the preview's size, known once it is laid out
                stickerContainer.post(() -> reload(false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Music or sound-effect tracks as [path, start, end, trim start, trim end, volume, name, file length] each. */
    private static JSONArray writeSounds(List<SoundInfo> list) {
        JSONArray array = new JSONArray();
        for (SoundInfo info : list) {
            // Any change to this row order must be matched in readSounds, which reads the same
            // indices.
            array.put(new JSONArray().put(info.getPath()).put(info.getStart()).put(info.getEnd()).put(info.getTrmeStart())
                    .put(info.getTrmeEnd()).put(info.getMixFactor()).put(info.getName()).put(info.getDuration()));
        }
        return array;
    }

    private static void readSounds(JSONArray array, List<SoundInfo> list) throws org.json.JSONException {
        // A null array adds nothing; a row missing a required index throws and leaves the earlier
        // rows in the list.
        for (int i = 0; array != null && i < array.length(); i++) {
            SoundInfo info = new SoundInfo();
            // Each track gets a new id rather than one from the draft.
            info.setId(TimeUtils.nextId());
            info.setStart(array.getJSONArray(i).getInt(1));
            info.setEnd(array.getJSONArray(i).getInt(2));
            info.setTrmeStart(array.getJSONArray(i).getInt(3));
            info.setTrmeEnd(array.getJSONArray(i).getInt(4));
            info.setMixFactor(array.getJSONArray(i).getInt(5));
            // Only the name may be missing from a row.
            info.setName(array.getJSONArray(i).optString(6));
            info.setDuration(array.getJSONArray(i).getInt(7));
            // The path is set last, after the ranges and the volume.
            info.setPath(array.getJSONArray(i).getString(0));
            list.add(info);
        }
    }

    private MediaObject currentMedia() {
        Scene scene = getCurrentScene();
        // Null with no scenes or when the current scene holds no media.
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
        // Callers pass milliseconds; the view takes seconds, converted by TimeUtils.
        videoView.seekTo(TimeUtils.toSeconds(msec));
    }

    @Override
    public int getDuration() {
        // Milliseconds, the unit of every position this host hands to the panels.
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
        // The same view as getVideoView.
        return videoView;
    }

    /**
     * Rebuilds the engine's project from the scenes, the music, effects and stickers the panels saved,
     * the cover and the graffiti, and the media over the video (picture-in-picture, watermark).
     */
    @Override
    public void reload(boolean onlyMusic) {
        // The playhead survives the rebuild; the first call, before any engine exists, starts at
        // 0.
        int position = virtualVideo == null ? 0 : getCurrentPosition();
        if (virtualVideo == null) {
            virtualVideo = new VirtualVideo();
        } else {
            // The existing engine is reused after reset, and everything below is added again from
            // the saved state.
            virtualVideo.reset();
        }
        for (Scene scene : scenes) {
            virtualVideo.addScene(scene);
        }
        // Original audio level from the session, 100 by default.
        virtualVideo.setOriginalMixFactor(editParams.factor);
        // Music, sound effects and voice-overs all go in as engine music; addMusic skips entries
        // with no Music.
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
        for (StickerInfo info : AppConfig.getInstance().getStickers()) {
            info.removeListLiteObject(virtualVideo);
            // Rendered at the container's current size; before layout that size is zero, which is
            // why readDraft posts a later reload.
            new StickerRenderer(this, info, stickerContainer.getWidth(), stickerContainer.getHeight()).apply(virtualVideo);
        }
        // The cover and each graffiti with a rendered object go in as subtitle objects.
        if (editParams.coverCaption != null) {
            virtualVideo.addSubtitleObject(editParams.coverCaption);
        }
        for (GraffitiInfo info : editParams.graffitiList) {
            if (info.getLiteObject() != null) {
                virtualVideo.addSubtitleObject(info.getLiteObject());
            }
        }
        // Picture-in-picture and watermark items are added over the scenes.
        for (CollageInfo info : WatermarkUtils.getOverlays()) {
            virtualVideo.addPIPMediaObject(info.getMediaObject());
        }
        try {
            // A build failure is only logged; the seek and the draft write below still run.
            virtualVideo.build(videoView);
        } catch (InvalidStateException e) {
            e.printStackTrace();
        }
        // The saved playhead, in milliseconds, is put back.
        seekTo(position);
        // the unfinished edit, offered again by home until exported, saved or discarded
        if (!scenes.isEmpty()) {
            writeDraft(VEAPI.getInstance().editingFile());
        }
    }

    private void addMusic(Music music) {
        if (music != null) {
            virtualVideo.addMusic(music);
        }
    }

    @Override
    public void refreshPreview(boolean resetPosition) {
        reload(false);
        // With resetPosition the playhead that reload restored is moved to 0.
        if (resetPosition) {
            seekTo(0);
        }
    }

    /**
     * true only while a round of onPrepared calls runs; finally clears it even when a listener
     * throws.
     */
    private boolean notifyingPrepared;

    /** Tells the panels the preview is prepared; a panel answering this call is not told again. */
    @Override
    public void notifyPrepared() {
        if (notifyingPrepared) {
            return;
        }
        notifyingPrepared = true;
        try {
            for (PlayerListener l : new ArrayList<>(playerListeners)) {
                l.onPrepared();
            }
        } finally {
            notifyingPrepared = false;
        }
    }

    @Override
    public void updateDuration(String duration) {
        ((TextView) findViewById(R.id.tv_duration)).setText(duration);
    }

    @Override
    public void onProportionChanged(float asp) {
        // Stored for the cover panel, the quick layouts, the crop screen and the splice panels,
        // and set on the preview; no rebuild is done here.
        editParams.proportionAsp = asp;
        virtualVideo.setPreviewAspectRatio(asp);
    }

    // QuickLayoutHost: the Quik ratio is the preview's proportion

    @Override
    public float getAspectRatio() {
        return editParams.proportionAsp;
    }

    @Override
    public void setAspectRatio(float ratio) {
        onProportionChanged(ratio);
    }

    // QuickLayoutHost: the Quik layouts are the app.quik.anim styles, laid on each scene's media

    @Override
    public QuickLayoutHost.LayoutProvider getLayoutProvider() {
        // Two layouts in this order, named by the style classes' name constants.
        return () -> java.util.Arrays.asList(app.quik.anim.BoxedStyle.name, app.quik.anim.EpicStyle.name);
    }

    @Override
    public void applyLayout(String layout) {
        // A ratio of 0, meaning none chosen yet, is treated as square, 1.
        float ratio = editParams.proportionAsp > 0 ? editParams.proportionAsp : 1f;
        for (Scene scene : scenes) {
            // a layout's animations take the place of the last layout's
            for (MediaObject media : scene.getAllMedia()) {
                media.getAnimGroupList().clear();
            }
            // Any name other than the epic style's falls back to the boxed style.
            if (app.quik.anim.EpicStyle.name.equals(layout)) {
                app.quik.anim.EpicStyle.applyStyle(scene, ratio);
            } else {
                app.quik.anim.BoxedStyle.applyStyle(scene, ratio);
            }
        }
        reload(false);
    }

    // EditorHost: the splice panels work on the editor's clips

    private float borderScale = BorderFragment.DEFAULT_SCALE;
    /**
     * Splice background colour, white until a panel sets it; reported back through getBgColor.
     */
    private int bgColor = android.graphics.Color.WHITE;
    /**
     * Set and read by the splice panels only; nothing else here uses it.
     */
    private boolean orderMode;
    /**
     * Cached clip list for the splice panels, rebuilt by getClipList when the scenes change.
     */
    private final ArrayList<MediaClip> clips = new ArrayList<>();

    @Override
    public float getBorderScale() {
        return borderScale;
    }

    /** Every clip is shown at the scale in the middle of the frame, the border around it. */
    @Override
    public void setBorderScale(float scale) {
        borderScale = scale;
        for (Scene scene : scenes) {
            for (MediaObject media : scene.getAllMedia()) {
                // Every media of every scene gets the same rect, not only the first.
                media.setShowRectF(MiscUtils.zoomRectF(new RectF(0, 0, 1, 1), scale, scale));
            }
        }
        reload(false);
    }

    @Override
    public int getBgColor() {
        return bgColor;
    }

    @Override
    public void setBgColor(int color) {
        bgColor = color;
        // Every scene gets the colour, and the rebuild shows it.
        for (Scene scene : scenes) {
            scene.setBackground(color);
        }
        reload(false);
    }

    @Override
    public void onRotate() {
        rotate();
    }

    @Override
    public void onTrim() {
        trim();
    }

    @Override
    public void onReplace() {
        replace();
    }

    @Override
    public void onEditItemClose() {
        closePanel();
    }

    @Override
    public float getStyleRatio() {
        return getProportion();
    }

    @Override
    public void onStyleSelected(int index, StyleItem item) {
    }

    @Override
    public float getProportion() {
        return editParams.proportionAsp;
    }

    @Override
    public void setProportion(float proportion) {
        onProportionChanged(proportion);
    }

    /**
     * The clips in scene order; the order panel moves them in this list, so it is built again only
     * when the scenes hold other media.
     */
    @Override
    public List<MediaClip> getClipList() {
        // Set of the listed clips' media, compared below with each scene's first media.
        java.util.Set<MediaObject> listed = new java.util.HashSet<>();
        for (MediaClip clip : clips) {
            listed.add(clip.getMediaObject());
        }
        java.util.Set<MediaObject> current = new java.util.HashSet<>();
        for (Scene scene : scenes) {
            current.add(scene.getAllMedia().get(0));
        }
        // A size or set change rebuilds the list in scene order, while a pure reorder does not;
        // e.g. after a replace the sets differ and every clip is rebuilt.
        if (clips.size() != scenes.size() || !listed.equals(current)) {
            clips.clear();
            for (Scene scene : scenes) {
                MediaObject media = scene.getAllMedia().get(0);
                clips.add(new MediaClip(media, media.getMediaPath()));
            }
        }
        return clips;
    }

    @Override
    public boolean isOrderMode() {
        return orderMode;
    }

    @Override
    public void setOrderMode(boolean orderMode) {
        this.orderMode = orderMode;
    }

    /** A drag in the order panel ended: the scenes follow the clips' new order. */
    @Override
    public void onDragStateChanged() {
        ArrayList<Scene> ordered = new ArrayList<>();
        for (MediaClip clip : clips) {
            for (Scene scene : scenes) {
                // Matched by identity of each scene's first media.
                if (scene.getAllMedia().get(0) == clip.getMediaObject()) {
                    ordered.add(scene);
                }
            }
        }
        // The new order is taken only when its count equals the scenes' count; otherwise scenes
        // stay as they were.
        if (ordered.size() == scenes.size()) {
            scenes.clear();
            scenes.addAll(ordered);
            reload(false);
        }
    }

    // TransitionCallback: a transition goes on the scene it follows

    @Override
    public VideoConfig getTransitionConfig() {
        // A new default config on each call.
        return new VideoConfig();
    }

    /** One transition for the current scene, or one per scene from the first when applied to all. */
    @Override
    public void onTransitionChanged(ArrayList<Transition> transitions, boolean applyToAll) {
        // e.g. 3 transitions on 5 scenes with applyToAll set scenes 0 to 2; without it, from
        // sceneIndex 3 only scenes 3 and 4 get one and the third is dropped.
        int from = applyToAll ? 0 : sceneIndex;
        for (int i = 0; i < transitions.size() && from + i < scenes.size(); i++) {
            scenes.get(from + i).setTransition(transitions.get(i));
        }
        reload(false);
    }

    @Override
    public void onDurationChanged(float duration, boolean applyToAll) {
        for (Scene scene : applyToAll ? scenes : java.util.Collections.singletonList(getCurrentScene())) {
            // Only scenes that already have a transition change; no reload is done here.
            if (scene != null && scene.getTransition() != null) {
                scene.getTransition().setDuration(duration);
            }
        }
    }

    // OnBackgroundChangeListener: the panel sets the current scene; "apply to all" sets the others

    @Override
    public void onColorChanged(Scene scene, int color, boolean applyAll) {
        // Without applyAll nothing is done here; with it every scene, the current one included,
        // gets the colour.
        for (Scene other : applyAll ? scenes : new ArrayList<Scene>()) {
            other.setBackground(color);
        }
    }

    @Override
    public void onBackgroundChanged(Scene scene, String path, boolean applyAll) {
        for (Scene other : applyAll ? scenes : new ArrayList<Scene>()) {
            try {
                // A null path clears the background; a new MediaObject is made for each scene, and
                // a path the engine rejects is logged once per scene.
                other.setBackground(path == null ? null : new MediaObject(this, path));
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /** A blurred copy of each other scene's clip becomes its background. */
    @Override
    public void onBlurChanged(Scene scene, float blur, boolean applyAll) {
        for (Scene other : applyAll ? scenes : new ArrayList<Scene>()) {
            // Unlike colour and picture, the panel's own scene is skipped here; without applyAll
            // nothing happens.
            if (other != scene) {
                try {
                    MediaObject media = other.getAllMedia().get(0);
                    MediaObject background = new MediaObject(this, media.getMediaPath());
                    // The copy takes the clip's trim, so the blurred background covers the same
                    // part of the source.
                    background.setTimeRange(media.getTrimStart(), media.getTrimEnd());
                    background.changeFilter(65548, blur);
                    other.setBackground(background);
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // BackgroundListener (BackgroundFragment2): a colour tag or a local picture/video behind the current scene

    private String bg2Path;
    /**
     * Last values from BackgroundFragment2, passed back to it when it reopens.
     */
    private String bg2Tag;
    /**
     * Percent, turned into alpha by /100, e.g. 50 gives 0.5.
     */
    private int bg2Opacity = 100;
    private boolean bg2Visible = true;

    @Override
    public void onOpacityChanged(int opacity) {
        bg2Opacity = opacity;
        applyBackground2();
    }

    @Override
    public void onBackgroundChanged(String path, String tag) {
        bg2Path = path;
        bg2Tag = tag;
        applyBackground2();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        bg2Visible = visible;
        applyBackground2();
    }

    private void applyBackground2() {
        // Works on the current scene only; the menu opens this panel only when one exists.
        Scene scene = getCurrentScene();
        MediaObject background = null;
        // A picture or video is used only when visible and no colour tag is set, so a tag wins
        // over a path.
        if (bg2Visible && bg2Tag == null && bg2Path != null) {
            try {
                background = new MediaObject(this, bg2Path);
                background.setAlpha(bg2Opacity / 100f);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        // The colour comes from the tag when visible, else 0; parseColor throws on a tag it cannot
        // read. The media background set next is null unless a path was used.
        scene.setBackground(bg2Visible && bg2Tag != null ? android.graphics.Color.parseColor(bg2Tag) : 0);
        scene.setBackground(background);
    }

    @Override
    public void addPlayerListener(PlayerListener listener) {
        // Duplicates are ignored, so a panel that registers twice is told once.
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
        // The voice-over panel's takes are saved before the panel is removed.
        if (panel instanceof AudioEditFragment) {
            ((AudioEditFragment) panel).saveAudioList();
        }
        // Close first, then rebuild with what the panel confirmed.
        closePanel();
        reload(false);
    }

    /** The scenes' transitions as the transition panel opened: its ✗ puts them back. */
    private final ArrayList<Transition> keptTransitions = new ArrayList<>();

    @Override
    public void onBack() {
        // The voice-over panel puts its audio list back before it is removed.
        if (panel instanceof AudioEditFragment) {
            ((AudioEditFragment) panel).restoreAudioList();
        }
        if (panel instanceof TransitionFragment) {
            // Entry i goes back on scene i, for as many scenes as the snapshot holds.
            for (int i = 0; i < keptTransitions.size(); i++) {
                scenes.get(i).setTransition(keptTransitions.get(i));
            }
            reload(false);
        }
        if (panel instanceof WatermarkFragment) {
            // the watermark panel's ✗ keeps a deletion (WatermarkFragment.resetWatermark): the preview and export follow it
            reload(false);
        }
        closePanel();
    }

    // PlayerHost

    @Override
    public int getSceneIndex() {
        return sceneIndex;
    }

    @Override
    public ArrayList<Scene> getScenes() {
        // The live list; a caller that changes it must call reload (or build) for the preview to
        // follow.
        return scenes;
    }

    // SceneHost, SceneBuilder: the scene list panel (片段转场)

    @Override
    public void selectSceneAt(int index) {
        sceneIndex = index;
        // Seeks to the scene's start in seconds, e.g. scenes of 3 s and 2 s: index 2 seeks to 5.
        videoView.seekTo(sceneStart(index));
    }

    /** A scene is edited through its transition (添加转场 and the scene's edit button). */
    @Override
    public void editScene(int index) {
        sceneIndex = index;
        // Goes through onMenuClick, so the transition panel opens on this scene's transition and a
        // fresh snapshot is taken.
        onMenuClick(findViewById(R.id.menu_transition));
    }

    @Override
    public void build() {
        reload(false);
    }

    @Override
    public void releaseScene(Scene scene) {
        // Clamps after the panel removed a scene, e.g. index 4 with 4 scenes left becomes 3.
        sceneIndex = Math.min(sceneIndex, scenes.size() - 1);
        reload(false);
    }

    @Override
    public Scene getCurrentScene() {
        // Null only with no scenes; otherwise sceneIndex is taken as in range.
        return scenes.isEmpty() ? null : scenes.get(sceneIndex);
    }

    // CaptionProvider

    @Override
    public VideoEditParams getVideoEditParams() {
        return editParams;
    }

    // EffectEditor

    /** The effects panel's 确定 (and its back with changes): the list is kept and the panel closes, as 定格's 确定 does. */
    @Override
    public void addEffects(ArrayList<EffectInfo> list) {
        // A copy is stored, so later changes to the panel's own list do not reach the engine until
        // it calls back.
        effects = new ArrayList<>(list);
        reload(false);
        closePanel();
    }

    @Override
    public void addEffectsAt(ArrayList<EffectInfo> list, int pos) {
        // Stores the list and rebuilds as removeEffects does, then moves the playhead to pos in
        // milliseconds.
        removeEffects(list);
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

    // EffectFreezeFragment (定格): its previews and effects reach the engine as the effects panel's do;
    // a freeze frame is the panel's snapshot, a still scene put in at the playhead

    private final EffectChangeListener freezeEditor = new EffectChangeListener() {
        @Override
        public void onClear() {
            // The freeze panel's clear confirms and closes as its confirm does.
            onSure();
        }

        @Override
        public void onEffectsUpdated(ArrayList<EffectInfo> list) {
            // Updates store the list and rebuild without closing the panel.
            removeEffects(list);
        }

        @Override
        public void onCancel() {
            // the panel goes on after this call; the host closes it when the panel's onBackPressed returns
        }
    };

    private final EffectFreezeFragment.SubtitleCallback freezeFrames = new EffectFreezeFragment.SubtitleCallback() {
        /** The clip under the playhead is split there and the snapshot plays between its parts for the item's duration. */
        @Override
        public boolean isSubtitleAllowed(EffectItem2 effect, String snapshot) {
            // Playhead in seconds.
            float at = TimeUtils.toSeconds(getCurrentPosition());
            int index = sceneAt(at);
            try {
                Scene freeze = VirtualVideo.createScene();
                // A still scene lasting the item's duration, tagged so onSubtitleRemoved can find
                // it.
                freeze.addMedia(snapshot).setTimeRange(0, effect.getDuration());
                freeze.setTag(EffectListAdapter.FREEZE_FRAME_NAME);
                MediaObject media = scenes.get(index).getAllMedia().get(0);
                // Offset into the scene under the playhead; a split happens only strictly inside
                // the clip.
                float offset = at - sceneStart(index);
                if (offset > 0 && offset < media.getDuration()) {
                    // Source time of the split: trim start plus the offset scaled by speed, e.g.
                    // trim 2 s, offset 3 s at speed 2 gives 8 s.
                    float split = media.getTrimStart() + offset * media.getSpeed();
                    Scene tail = VirtualVideo.createScene();
                    // The tail plays the rest of the same source with the same speed and angle,
                    // while the original keeps trim start to split.
                    MediaObject rest = tail.addMedia(media.getMediaPath());
                    rest.setTimeRange(split, media.getTrimEnd());
                    rest.setSpeed(media.getSpeed());
                    rest.setAngle(media.getAngle());
                    media.setTimeRange(media.getTrimStart(), split);
                    scenes.add(index + 1, tail);
                    // The freeze goes between the two parts, where the tail now starts.
                    index++;
                }
                // At offset 0 there is no split and the freeze goes before the clip.
                scenes.add(index, freeze);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
                // The scene list is changed only after both addMedia calls succeed, so a rejected
                // path leaves it untouched.
                return false;
            }
            reload(false);
            return true;
        }

        @Override
        public void onSubtitleRemoved(float time) {
            int index = sceneAt(time);
            // Only a tagged freeze scene is removed; a time over an ordinary clip does nothing,
            // and a clip split by the freeze stays in two parts.
            if (EffectListAdapter.FREEZE_FRAME_NAME.equals(scenes.get(index).getTag())) {
                scenes.remove(index);
                sceneIndex = Math.min(sceneIndex, scenes.size() - 1);
                reload(false);
            }
        }
    };

    private float sceneStart(int index) {
        // Sum of the durations before index, in seconds; e.g. durations 3, 2, 4 give 0, 3 and 5
        // for indices 0 to 2.
        float start = 0;
        for (int i = 0; i < index; i++) {
            start += scenes.get(i).getDuration();
        }
        return start;
    }

    /** The scene playing at time (seconds); the last one past the end. */
    private int sceneAt(float time) {
        int index = 0;
        // e.g. durations 3, 2, 4: time 4 gives 1, time 5 gives 2, time 20 gives 2; an empty list
        // gives 0.
        while (index < scenes.size() - 1 && time >= sceneStart(index + 1)) {
            index++;
        }
        return index;
    }

    // PreviewMenuListener: the clip menu

    @Override
    public void onCancel() {
        if (panel instanceof MaskFragment) {
            // the mask panel's back cancels (MaskFragment.onBackPressed): as its discard dialog's 确定, the mask kept as it opened goes back
            ((MaskFragment) panel).media.setMaskObject(((MaskFragment) panel).originalMask);
            onSure();
            return;
        }
        // Any other panel is closed as it is.
        closePanel();
    }

    /**
     * Request codes for the crop screen and the album; onClipResult handles exactly these two.
     */
    private static final int REQUEST_CLIP_EDIT = 801;
    private static final int REQUEST_CLIP_REPLACE = 802;
    /**
     * Position of the last applied lookup filter, -1 when none; the lookup panel reopens on it.
     */
    private int lookupIndex = -1;

    /** 调色 is the filter page as well. */
    @Override
    public void toning() {
        onFilter();
    }

    /** The lookup filters of the resource server; the picked one comes back through changeFilterLookup. */
    @Override
    public void onFilter() {
        LookupFragment fragment = LookupFragment.create(ConfigData.APP_DATA, false);
        fragment.setUrls(ConfigData.TYPE_URL, ConfigData.APP_DATA);
        fragment.setCurrentPosition(lookupIndex);
        fragment.prepare();
        showPanel(fragment);
    }

    // FilterListener: the filter goes on the current clip

    @Override
    public void changeFilterType(int type, int position) {
        setClipFilter(new VisualFilterConfig(type), position);
    }

    @Override
    public void changeFilterLookup(VisualFilterConfig config, int position) {
        setClipFilter(config, position);
    }

    @Override
    public int getCurrentLookupIndex() {
        return lookupIndex;
    }

    /** Filter id 0 without a lookup file is no filter. */
    private void setClipFilter(VisualFilterConfig config, int position) {
        MediaObject media = currentMedia();
        if (media == null) {
            return;
        }
        // Stored even for no filter, so the panel marks that entry next time.
        lookupIndex = position;
        boolean none = config.getId() == 0 && config.getFilterFilePath() == null;
        // null clears the clip's filter list; otherwise the config becomes a one-item list.
        media.changeFilterList(none ? null : java.util.Collections.singletonList(config));
        reload(false);
    }

    /** The effects panel; its time effects work on the current clip (getMediaObject). */
    @Override
    public void effect() {
        showPanel(EffectsFragment.newInstance(ConfigData.TYPE_URL, ConfigData.APP_DATA, false, false));
    }

    /** 编辑: crop, turn and mirror the clip on the crop screen; its crop comes back to the clip. */
    @Override
    public void edit() {
        Scene scene = getCurrentScene();
        if (scene != null) {
            // The current proportion goes to the crop screen; its crop comes back through
            // onClipResult.
            CropRotateMirrorActivity.gotoCrop(this, scene, editParams.proportionAsp, REQUEST_CLIP_EDIT);
        }
    }

    /** A picture has no speed: its duration is set instead; a video plays at the speed picked. */
    @Override
    public void speed() {
        final MediaObject media = currentMedia();
        if (media != null && media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            DurationFragment fragment = DurationFragment.newInstance();
            fragment.setScene(getCurrentScene());
            showPanel(fragment);
        } else if (media != null) {
            new android.app.AlertDialog.Builder(this)
                    .setTitle(R.string.clip_pick_speed)
                    .setItems(R.array.record_speed, (dialog, which) -> {
                        // The speed is the SPEED_DEFINE entry at the picked row, so the rows and
                        // that table must stay in the same order.
                        media.setSpeed((float) RecorderTempHandler.SPEED_DEFINE[which]);
                        onSure();
                    })
                    .show();
        }
    }

    /** Replaces the clip's scene with one playing the clip backwards. */
    @Override
    public void reverse() {
        MediaObject media = currentMedia();
        if (media == null) {
            return;
        }
        // The clip is tagged with a VideoOb of itself before reversing; an existing VideoOb tag is
        // kept.
        if (!(media.getTag() instanceof VideoOb)) {
            media.setTag(new VideoOb(media));
        }
        // Index captured now, since the callback can come after sceneIndex has moved.
        final int index = sceneIndex;
        new ReverseHelper(this).reverse(getCurrentScene(), scene -> {
            // A null result leaves the scene as it was.
            if (scene != null) {
                scenes.set(index, scene);
                reload(false);
            }
        });
    }

    /** The clip's range is picked on the trim panel. */
    @Override
    public void trim() {
        final MediaObject media = currentMedia();
        if (media == null) {
            return;
        }
        VideoTrimFragment fragment = VideoTrimFragment.newInstance(media);
        fragment.setListener(new VideoTrimFragment.TrimListener() {
            @Override
            public void onRangeChanged(float start, float end) {
                // The range is set on the clip itself, then confirmed and rebuilt.
                media.setTimeRange(start, end);
                onSure();
            }

            @Override
            public void onSeek(int seek) {
                // The panel's seek is in milliseconds, converted by seekTo.
                seekTo(seek);
            }

            @Override
            public void onCancel() {
                closePanel();
            }

            @Override
            public void onPause() {
                pause();
            }
        });
        showPanel(fragment);
    }

    @Override
    public void volume() {
        AudioVolumeFragment fragment = AudioVolumeFragment.newInstance();
        fragment.setCallback(this);
        showPanel(fragment);
    }

    @Override
    public void rotate() {
        MediaObject media = currentMedia();
        if (media != null) {
            // Adds 90 modulo 360: 0, 90, 180, 270, then back to 0.
            media.setAngle((media.getAngle() + 90) % 360);
            media.refresh();
        }
    }

    @Override
    public void flipVertical() {
        flip(false);
    }

    @Override
    public void flipHorizontal() {
        flip(true);
    }

    /** Mirrors the clip as seen: on a clip turned by 90 or 270 degrees the other axis of the media flips. */
    private void flip(boolean horizontal) {
        MediaObject media = currentMedia();
        if (media == null) {
            return;
        }
        FlipType type = media.getFlipType();
        // The four-valued flip type read as two flags.
        boolean h = type == FlipType.FLIP_TYPE_HORIZONTAL || type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL;
        boolean v = type == FlipType.FLIP_TYPE_VERTICAL || type == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL;
        // e.g. angle 90 and a horizontal request with neither flag set: the vertical flag turns
        // on.
        if (horizontal != (media.getAngle() % 180 != 0)) {
            h = !h;
        } else {
            v = !v;
        }
        // The two flags mapped back to one flip type.
        media.setFlipType(h && v ? FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL : h ? FlipType.FLIP_TYPE_HORIZONTAL
                : v ? FlipType.FLIP_TYPE_VERTICAL : FlipType.FLIP_TYPE_NONE);
        media.refresh();
    }

    @Override
    public void alpha() {
        AlphaFragment fragment = AlphaFragment.newInstance();
        MediaObject media = currentMedia();
        // With no clip the panel starts at 1.
        fragment.setAlpha(media == null ? 1 : media.getAlpha());
        fragment.setListener(this);
        showPanel(fragment);
    }

    /** Removes the current clip; the last one stays. */
    @Override
    public void onDelete() {
        if (scenes.size() <= 1) {
            android.widget.Toast.makeText(this, R.string.just_only_one_scene, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        scenes.remove(sceneIndex);
        // Clamps after removing the last scene, e.g. removing index 3 of 4 leaves 3 scenes and
        // index 2.
        sceneIndex = Math.min(sceneIndex, scenes.size() - 1);
        onSure();
    }

    /** One picture or video from the album takes the clip's place. */
    @Override
    public void replace() {
        // Answered in onClipResult under REQUEST_CLIP_REPLACE.
        SelectMediaActivity.gotoAlbum(this, 0, 1, REQUEST_CLIP_REPLACE);
    }

    /** The crop screen's and the album's answers for the current clip. */
    private boolean onClipResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CLIP_EDIT && requestCode != REQUEST_CLIP_REPLACE) {
            return false;
        }
        MediaObject media = currentMedia();
        // A cancelled screen or a missing clip still counts as handled, so the panel never sees
        // these codes.
        if (resultCode != RESULT_OK || data == null || media == null) {
            return true;
        }
        if (requestCode == REQUEST_CLIP_EDIT) {
            Scene cropped = data.getParcelableExtra(CropRotateMirrorActivity.INTENT_EXTRA_SCENE);
            // Only the crop rect is copied from the returned scene.
            media.setClipRectF(cropped.getAllMedia().get(0).getClipRectF());
        } else {
            ArrayList<String> paths = data.getStringArrayListExtra(SelectMediaActivity.ALBUM_RESULT);
            try {
                Scene scene = VirtualVideo.createScene();
                // The new clip keeps the old one's show rect, transition and background colour.
                scene.addMedia(paths.get(0)).setShowRectF(media.getShowRectF());
                scene.setTransition(getCurrentScene().getTransition());
                scene.setBackground(getCurrentScene().getBackgroundColor());
                scenes.set(sceneIndex, scene);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        onSure();
        return true;
    }

    @Override
    public void beauty() {
    }

    /** The clip's picture cut out by the app server (人像分割) takes the clip's place. */
    @Override
    public void cutout() {
        final MediaObject media = currentMedia();
        if (media == null) {
            return;
        }
        // Index captured before the background work, as sceneIndex may move meanwhile.
        final int index = sceneIndex;
        DialogUtils.showLoading(this, R.string.isloading);
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
            private MediaObject cut;

            @Override
            public void onBackground() {
                // Runs off the main thread with the clip's width over height as ratio.
                cut = BaiduAiHelper.processAiEffect(media, media.getWidth() / (float) media.getHeight(), "Segment");
            }

            @Override
            public void onEnd() {
                DialogUtils.dismissLoading();
                // The same object back means nothing was cut out; the scene is also skipped if the
                // list has shrunk below the saved index.
                if (cut != media && index < scenes.size()) {
                    Scene scene = VirtualVideo.createScene();
                    scene.addMedia(cut);
                    // The new scene keeps the old one's transition.
                    scene.setTransition(scenes.get(index).getTransition());
                    scenes.set(index, scene);
                    onSure();
                }
            }
        });
    }

    @Override
    public void mixedMode() {
        BlendModeFragment fragment = BlendModeFragment.newInstance();
        MediaObject media = currentMedia();
        // The panel starts from the clip's blend parameters, null with no clip.
        fragment.setOriginalParams(media == null ? null : media.getBlendParameters());
        fragment.setListener(this);
        showPanel(fragment);
    }

    @Override
    public void mask() {
        MediaObject media = currentMedia();
        if (media == null) {
            return;
        }
        // The mask panel works on the clip and the player directly, after it has a show rect.
        placeWhole(media);
        MaskFragment fragment = MaskFragment.newInstance();
        fragment.setMediaAndPlayer(media, videoView);
        fragment.setContainer(stickerContainer);
        fragment.setListener(this);
        showPanel(fragment);
    }

    /** A clip not placed yet fills the frame. */
    private static void placeWhole(MediaObject media) {
        if (media.getShowRectF() == null) {
            media.setShowRectF(new RectF(0, 0, 1, 1));
        }
    }

    @Override
    public void onMaskChanged(PointF center, float angle, float distance, float cornerRadius, float width,
                              float height, float feather) {
    }

    /** In/out animation of the clip; cancel gives back the untouched copy of its scene. */
    @Override
    public void anim() {
        // Index captured so the panel's copy replaces the scene it was opened on.
        final int index = sceneIndex;
        Scene scene = getCurrentScene();
        if (scene == null) {
            return;
        }
        placeWhole(scene.getAllMedia().get(0));
        final AnimFragment fragment = AnimFragment.newInstance();
        fragment.setScene(scene);
        fragment.setViewSize(videoView.getWidth(), videoView.getHeight());
        fragment.setListener(new AnimFragment.AnimFragmentListener() {
            @Override
            public void onAnimSelected(int time) {
                start();
            }

            @Override
            public void onSceneChanged(Scene copy) {
                // The panel's edited copy replaces the scene at the saved index.
                scenes.set(index, copy);
                onSure();
            }

            @Override
            public void onApplyAllChanged(boolean isApplyAll) {
                // With apply-all, every other scene's first clip gets a show rect, then the
                // panel's animation.
                if (isApplyAll) {
                    for (Scene other : scenes) {
                        if (other != scenes.get(index)) {
                            placeWhole(other.getAllMedia().get(0));
                            fragment.applyToMedia(other.getAllMedia().get(0));
                        }
                    }
                }
                // Confirms in either case.
                onSure();
            }

            @Override
            public void onPause() {
                pause();
            }
        });
        showPanel(fragment);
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
        // Puts the given alpha back on the clip and closes with no rebuild.
        onAlphaPreview(alpha);
        closePanel();
    }

    @Override
    public void onAlphaConfirmed(float alpha, boolean applyAll) {
        // All media of the affected scenes get the alpha, not only the first.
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
        // Selecting applies as a preview does; there is no rebuild or close here.
        onBlendPreview(params);
    }

    // SubtitleListener: graffiti shown by the engine

    @Override
    public void updateSubtitle(CaptionLiteObject subtitle) {
        // Updates the running view directly; reload uses the graffiti list in editParams.
        videoView.updateSubtitleObject(subtitle);
    }

    @Override
    public void removeSubtitle(CaptionLiteObject subtitle) {
        videoView.deleteSubtitleObject(subtitle);
    }

    // app.sdk.EditorCallback: the MV strip's template (null: none) is the engine's MV of the session

    private AETemplateInfo mvTemplate;

    @Override
    public void onTemplateSelected(AETemplateInfo template) {
        mvTemplate = template;
        try {
            // A null template stores MV id 0; otherwise the template's data path is registered and
            // its id stored. An IOException keeps the old id while the new template is still
            // remembered.
            editParams.setMVId(template == null ? 0 : AlvaZa.registerMV(template.getDataPath()).getId());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The session's parameters the panels read and write. */
    public static class EditParams extends IMediaParamImp implements VideoEditParams {
        /**
         * Original audio level, 100 by default; isMediaMute is true only at exactly 0.
         */
        private int factor = 100;
        /**
         * Music level; this class has no setter for it, so it reads 100.
         */
        private int musicFactor = 100;
        /**
         * Set together with musicName by setMusic.
         */
        private int musicIndex;
        private String musicName;
        private int mvId;
        /**
         * Set by the cover panel and readDraft, and cleared by the cover panel's delete.
         */
        private CaptionLiteObject coverCaption;
        private CollageInfo watermark;
        private ArrayList<GraffitiInfo> graffitiList = new ArrayList<>();
        /**
         * 0 until a proportion is chosen; readers treat 0 as unset.
         */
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
            // null becomes an empty list, so readers never get null.
            graffitiList = list == null ? new ArrayList<>() : list;
        }

        @Override
        public float getProportionAsp() {
            return proportionAsp;
        }
    }
}
