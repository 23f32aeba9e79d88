package com.dordavia.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaza.VirtualVideo;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.VideoConfig;
import com.dordavia.R;
import com.dordavia.VideoEditActivity;
import com.dordavia.demo.VideoEditAloneActivity;
import com.dordavia.callback.ICompressVideoCallback;
import com.alvaza.utils.ExportUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util3.FileUtils2;

import com.dordavia.SelectMediaActivity;
import com.dordavia.manager.VEOSDBuilder;

/**
 * Entry of the editing SDK: its configuration service and the album.
 */
public class SdkEntry {
    private static SdkService sdkService;

    public static synchronized SdkService getSdkService() {
        if (sdkService == null) {
            sdkService = new SdkService();
        }
        return sdkService;
    }

    public static boolean isInitialized() {
        return sdkService != null;
    }

    /**
     * Opens the album for pictures and videos; the result comes back under requestCode.
     */
    public static void selectMedia(Activity activity, int requestCode) {
        SelectMediaActivity.gotoSelectMedia(activity, 0, 0, requestCode, false);
    }

    /**
     * The recorder's watermark builder.
     */
    public static VEOSDBuilder createOSDBuilder(Context context, boolean landscape) {
        return new VEOSDBuilder(context, landscape);
    }

    /** This build ships the SDK's asset resources (no lite build). */
    public static boolean isLite(Context context) {
        return false;
    }

    /**
     * The SDK's app-key check. No key is valid here, so it always reports invalid.
     */
    public static boolean appKeyIsInvalid(Context context) {
        return true;
    }

    /**
     * Opens the video editor on the given files, behind the app-key check.
     */
    public static void editMedia(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        edit(context, paths, View.NO_ID, requestCode);
    }

    /**
     * The editor on the given files; with a menu entry's id it is the single-function editor
     * (VideoEditAloneActivity) opened on that entry. Behind the app-key check.
     */
    private static void edit(Context context, ArrayList<String> paths, int functionId, int requestCode) throws InvalidArgumentException {
        edit(context, paths, functionId, requestCode, false, null);
    }

    /** The editor as above; gif: its export is a .gif (VideoEditActivity.EXTRA_GIF), for the GIF tool; draft: the opened draft's file. */
    private static void edit(Context context, ArrayList<String> paths, int functionId, int requestCode, boolean gif, String draft) throws InvalidArgumentException {
        if (paths == null || paths.isEmpty()) {
            throw new InvalidArgumentException("no media");
        }
        if (appKeyIsInvalid(context)) {
            return;
        }
        Intent intent = new Intent(context, functionId == View.NO_ID ? VideoEditActivity.class : VideoEditAloneActivity.class);
        intent.putStringArrayListExtra(VideoEditActivity.EXTRA_MEDIA_LIST, paths);
        intent.putExtra(VideoEditAloneActivity.EXTRA_FUNCTION, functionId);
        intent.putExtra(VideoEditActivity.EXTRA_GIF, gif);
        intent.putExtra(VideoEditActivity.EXTRA_DRAFT, draft);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private static void editAlone(Context context, String path, int functionId, int requestCode) throws InvalidArgumentException {
        edit(context, new ArrayList<>(Arrays.asList(path)), functionId, requestCode);
    }

    public static void openAlbum(Context context, int formatType, int requestCode) {
        openAlbum(context, formatType, 0, requestCode);
    }

    /**
     * The album for one kind of media (see SelectMediaActivity.EXTRA_ALBUM_FORMAT), as many as the
     * UI configuration's media count limit allows; the picked media come back under requestCode.
     */
    public static void openAlbum(Context context, int formatType, int count, int requestCode) {
        Intent intent = new Intent(context, SelectMediaActivity.class);
        intent.putExtra(SelectMediaActivity.EXTRA_ALBUM_FORMAT, formatType);
        intent.putExtra(formatType == 2 ? SelectMediaActivity.EXTRA_PICTURE_NUM : SelectMediaActivity.EXTRA_VIDEO_NUM, count);
        intent.putExtra(SelectMediaActivity.EXTRA_MAX_COUNT, getSdkService().getUIConfig().mediaCountLimit);
        intent.putExtra(SelectMediaActivity.EXTRA_RESULT_KIND, 1);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /** One video to make a gif from. */
    public static void gifOpen(Context context, int requestCode) {
        openAlbum(context, 1, 1, requestCode);
    }

    // The SDK's tools (crop, speed, filter, splice ...) are the editor opened on the picked media,
    // behind the same app-key check as editMedia; a single tool opens it on its menu entry.

    public static void splice(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        editMedia(context, paths, requestCode);
    }

    public static void videoTransition(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        edit(context, paths, R.id.menu_transition, requestCode);
    }

    public static void musicAlbum(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        edit(context, paths, R.id.menu_music, requestCode);
    }

    public static void GIF(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        edit(context, paths, View.NO_ID, requestCode, true, null);
    }

    public static void musicFilter(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        editMedia(context, paths, requestCode);
    }

    public static void editMediaMeiYan(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        editMedia(context, paths, requestCode);
    }

    public static void quik(Context context, ArrayList<String> paths, int requestCode) throws InvalidArgumentException {
        editMedia(context, paths, requestCode);
    }

    public static void videoCrop(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_edit, requestCode);
    }

    public static void videoTon(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_toning, requestCode);
    }

    public static void videoSpeed(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_speed, requestCode);
    }

    public static void videoSoundEffect(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.menu_sound, requestCode);
    }

    public static void videoDubbing(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.menu_dub, requestCode);
    }

    public static void videoReverse(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_reverse, requestCode);
    }

    public static void videoCover(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.menu_cover, requestCode);
    }

    public static void videoIntercept(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_trim, requestCode);
    }

    public static void videoSubtitle(Context context, String path, int requestCode) throws InvalidArgumentException {
        editMedia(context, new ArrayList<>(Arrays.asList(path)), requestCode);
    }

    public static void videoSticker(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.menu_sticker, requestCode);
    }

    public static void videoFilter(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_filter, requestCode);
    }

    public static void videoEffect(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.menu_effects, requestCode);
    }

    public static void videoOSD(Context context, String path, int requestCode) throws InvalidArgumentException {
        editMedia(context, new ArrayList<>(Arrays.asList(path)), requestCode);
    }

    public static void videoCollage(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.menu_collage, requestCode);
    }

    public static void videoGraffiti(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.menu_graffiti, requestCode);
    }

    public static void videoCompress(Context context, String path, int requestCode) throws InvalidArgumentException {
        editMedia(context, new ArrayList<>(Arrays.asList(path)), requestCode);
    }

    public static void imageDuration(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_speed, requestCode);
    }

    /** The extract-sound screen on one video (behind the app-key check); it returns the audio as "edit_result". */
    public static void extractSound(Context context, String path, int requestCode) throws InvalidArgumentException {
        if (appKeyIsInvalid(context)) {
            return;
        }
        Intent intent = new Intent().setClassName(context, "com.dordavia.demo.ExtractSoundActivity");
        ((Activity) context).startActivityForResult(intent.putExtra("extra_media_list", new MediaObject(path)), requestCode);
    }

    public static void silhouette(Context context, String path, int requestCode) throws InvalidArgumentException {
        editAlone(context, path, R.id.preview_cutout, requestCode);
    }

    public static void AEAnimation(Context context, ArrayList<String> paths, int requestCode, boolean fromAlbum) throws InvalidArgumentException {
        editMedia(context, paths, requestCode);
    }

    /** The camera, behind the app-key check. */
    public static void record(Context context, int requestCode) {
        if (appKeyIsInvalid(context)) {
            return;
        }
        ((Activity) context).startActivityForResult(new Intent().setClassName(context, "com.dordavia.RecorderTemplateActivity"), requestCode);
    }

    /** The album; its pick comes back as 101. */
    public static void selectMedia(Context context) {
        selectMedia((Activity) context, 101);
    }

    /** Set by cancelExport / cancelCompressVideo: the running export or compression stops at its next step. */
    private static volatile boolean cancelled;

    /**
     * 草稿: one JSON file per draft under files/drafts ({cover, duration, media:[paths]}, and the paths of
     * what lies over the clips: captions, overlays, audios; graffiti as [path, from, to], voiceovers as [path, start, end, volume]), newest first.
     */
    public static List<IShortVideoInfo> getDraftList(Context context) {
        List<IShortVideoInfo> list = new ArrayList<>();
        File[] files = new File(context.getFilesDir(), "drafts").listFiles((dir, name) -> name.matches("\\d+\\.json"));
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File f : files) {
                Draft draft = Draft.read(f);
                if (draft != null) list.add(draft);
            }
        }
        return list;
    }

    /** The newest three drafts, for the home page's row. */
    public static List<IShortVideoInfo> getDraftListThree(Context context) {
        List<IShortVideoInfo> list = getDraftList(context);
        return new ArrayList<>(list.subList(0, Math.min(3, list.size())));
    }

    public static boolean deleteDraft(Context context, IShortVideoInfo info) {
        return new File(new File(context.getFilesDir(), "drafts"), info.getId() + ".json").delete();
    }

    /** Opens the draft's media in the editor (behind the app-key check, as editMedia). */
    public static void onEditDraft(Context context, IShortVideoInfo info, int requestCode) {
        try {
            edit(context, ((Draft) info).media, View.NO_ID, requestCode, false, ((Draft) info).path);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exports the draft into the export folder and returns the output path; the listener follows it.
     * Behind the app-key check, as the other entries: refused, it exports nothing and returns null.
     */
    public static String onExportDraft(Context context, IShortVideoInfo info, final ExportListener listener, boolean gif) throws Exception {
        if (appKeyIsInvalid(context)) {
            return null;
        }
        return exportDraft(context, info, listener, gif);
    }

    /** The draft's export behind the app-key check. */
    static String exportDraft(Context context, IShortVideoInfo info, final ExportListener listener, boolean gif) throws Exception {
        VirtualVideo video = new VirtualVideo();
        Scene scene = VirtualVideo.createScene();
        for (String path : ((Draft) info).media) {
            scene.addMedia(path);
        }
        video.addScene(scene);
        String out = new File(FileUtils2.getExportDir(), "draft_" + System.currentTimeMillis() + (gif ? ".gif" : ".mp4")).getAbsolutePath();
        cancelled = false;
        video.export(context, out, new VideoConfig(), new ExportListener() {
            @Override
            public void onExportStart() {
                listener.onExportStart();
            }

            @Override
            public boolean onExporting(int progress, int max) {
                return !cancelled && listener.onExporting(progress, max);
            }

            @Override
            public void onExportEnd(int result, int errorCode, String path) {
                listener.onExportEnd(result, errorCode, path);
            }
        });
        return out;
    }

    public static void cancelExport() {
        cancelled = true;
    }

    /** Writes the compressed video into the compression folder (the export folder by default). */
    public static void onCompressVideo(Context context, String path, final ICompressVideoCallback callback) {
        String dir = getSdkService().getCompressConfig().savePath;
        File out = new File(dir != null ? dir : FileUtils2.getExportPath(), "compress_" + System.currentTimeMillis() + ".mp4");
        cancelled = false;
        ExportUtils.copyExport(path, out.getAbsolutePath(), new ExportListener() {
            @Override
            public void onExportStart() {
                callback.onCompressStart();
            }

            @Override
            public boolean onExporting(int progress, int max) {
                if (cancelled) return false;
                callback.onProgress(progress, max);
                return true;
            }

            @Override
            public void onExportEnd(int result, int errorCode, String outPath) {
                if (result >= VirtualVideo.RESULT_SUCCESS) {
                    callback.onCompressComplete(outPath);
                } else {
                    callback.onCompressError("compress failed: " + errorCode);
                }
            }
        });
    }

    public static void cancelCompressVideo() {
        cancelled = true;
    }

    static class Draft implements IShortVideoInfo {
        int id;
        String cover, path;
        float duration;
        long createTime;
        ArrayList<String> media = new ArrayList<>();

        static Draft read(File file) {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                Draft draft = new Draft();
                String name = file.getName().replace(".json", "");
                draft.id = name.matches("\\d+") ? Integer.parseInt(name) : 0;
                draft.path = file.getPath();
                draft.cover = json.optString("cover");
                draft.duration = (float) json.optDouble("duration", 0);
                draft.createTime = file.lastModified();
                JSONArray media = json.optJSONArray("media");
                for (int i = 0; media != null && i < media.length(); i++) {
                    draft.media.add(media.getString(i));
                }
                return draft;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public String getCover() {
            return cover;
        }

        @Override
        public float getDuration() {
            return duration;
        }

        @Override
        public long getCreateTime() {
            return createTime;
        }
    }
}
