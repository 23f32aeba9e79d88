/*
 * Lets the user overlay a picture or video (a collage) on the main video being edited. A media
 * pick, either from the gallery listeners or from onActivityResult, goes through importMedia and
 * then prepareMedia, which sizes and places the media and sets its time ranges. prepareMedia then
 * posts MSG_RESET_EDIT so that resetEditState shows the drag view. Confirming (onRightClick, then
 * onAddFinished, endEdit or onConfirm) writes the drag view's rect, angle and flip back into the
 * media, records a SubInfo span on thumbLines and stores the collage in collageManager. The shared
 * fields currentCollage and mediaObject, and the flags selectingCollage, inEditMode,
 * playingCollage and mMediaLoading, decide what the back and confirm buttons do.
 */
package editor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.AppSdkUtil;
import com.rd.ExitEditPop;
import com.rd.IRdIntercept;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.VisualFilterConfig;
import com.dordavia.SelectMediaActivity;
import com.dordavia.demo.VideoEditAloneActivity;
import com.dordavia.hundun.dialog.GifGuidePop;
import com.dordavia.model.CollageInfo;
import com.dordavia.ui.DragMediaView;
import com.dordavia.ui.SubInfo;

import app.ui.kit.CacheStore;
import app.editor.AppConfig;
import e.y.editor.timeline.MediaItem2;
import e.y.editor.TimeUtils;
import app.editor.util.ViewUtils;
import e.y.editor.WatermarkUtils;

import java.util.List;

public class CollageFragment extends BaseCollageFragment {
    /**
     * Length in milliseconds given to a newly added picture. onAddFinished caps the end at
     * totalDuration, so a picture added at 8000 ms in a 10000 ms video ends at 10000 ms.
     */
    public static final int DEFAULT_CLIP_DURATION = 3 * 1000;
    /**
     * Used both when launching SelectMediaActivity from the pick listeners and when matching the
     * result in onActivityResult.
     */
    public static final int REQUEST_SELECT_MEDIA = 300;

    /**
     * Requires dragView to be non-null, because commitDragMedia and deleteCollage set it to null.
     */
    public void isPortraitAngle()
    {
        dragView.setVisibility(View.VISIBLE);
    }

    /**
     * mHandler handles these codes. prepareMedia posts MSG_RESET_EDIT, and replaceMedia posts
     * MSG_REFRESH_MEDIA.
     */
    public final int MSG_RESET_EDIT = 120;
    public final int MSG_REFRESH_MEDIA = 121;
    public VideoEditAloneActivity.OnStickerEditListener mEditCallback;
    /**
     * A null item opens SelectMediaActivity instead; this listener passes false and the video
     * listener passes true. The path is normalised through TimeUtils.normalize before the
     * comparison, and the media is imported only when it differs from the current collage's path,
     * so picking the same file again does nothing. An InvalidArgumentException is only printed.
     */
    public GalleryFragment.MediaSelectListener mImagePickListener = new GalleryFragment.MediaSelectListener() {
        @Override
        public void onMediaSelected(MediaItem2 item) {
            if (item == null) {
                SelectMediaActivity.gotoSelectOne(getContext(), false, REQUEST_SELECT_MEDIA);
                return;
            }
            String path = item.image.getDataPath();
            try {
                MediaObject media = TimeUtils.normalize(new MediaObject(path));
                scrollLayout.setEnableFullParent(false);
                if (currentCollage == null || !media.getMediaPath().equals(currentCollage.getMediaObject().getMediaPath())) {
                    importMedia(media.getMediaPath());
                }
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Follows the same flow as the image listener, but compares the raw data path without building
     * a MediaObject first.
     */
    public GalleryFragment.MediaSelectListener mVideoPickListener = new GalleryFragment.MediaSelectListener() {
        @Override
        public void onMediaSelected(MediaItem2 item) {
            if (item == null) {
                SelectMediaActivity.gotoSelectOne(getContext(), true, REQUEST_SELECT_MEDIA);
                return;
            }
            String path = item.image.getDataPath();
            scrollLayout.setEnableFullParent(false);

            if (currentCollage == null || !path.equals(currentCollage.getMediaObject().getMediaPath())) {
                importMedia(path);
            }
        }
    };
    /**
     * 媒体是否正在加载
     */
    public boolean mMediaLoading = false;

    /**
     * Built without a Looper, so the handler runs on the thread that creates the fragment.
     * Returning false lets the Handler's own handleMessage also run after the callback.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESET_EDIT:
                    resetEditState();
                    // The loading flag is cleared only after the drag view for the new media has
                    // been shown by resetEditState.
                    mMediaLoading = false;
                    break;
                case MSG_REFRESH_MEDIA:
                    if (selectListener != null) {
                        selectListener.onMediaChanged(mediaObject);
                    }
                    // refreshCollage reads both mediaObject and currentCollage, so it needs a
                    // current collage when this message arrives.
                    refreshCollage();
                    collageAdapter.notifyDataSetChanged();
                    break;
            }

            return false;
        }
    });

    /**
     * Puts the fragment into the state of a new collage waiting for confirmation. It shows the
     * drag view through syncCollageInfo and seeks the editor 0.01 s past the media's timeline
     * start, using the mediaObject that prepareMedia set before posting.
     */
    private void resetEditState() {
        selectingCollage = true;
        inEditMode = false;
        if (currentCollage != null) {
            setChanged(true);
            syncCollageInfo(currentCollage);
            videoPlayer.getEditor().seekTo(mediaObject.getTimelineFrom() + .01f);
        }
    }

    /**
     * On confirmation, removes every current collage from WatermarkUtils and saves
     * originalCollages back to AppConfig. It then drops currentCollage, reports 1 to mEditCallback
     * and exits. selectListener must be set at this point.
     */
    private void showExitConfirm() {
        new ExitEditPop(getActivity(), new Runnable() {
            @Override
            public void run() {
                List<CollageInfo> target = collageManager.getCollages();

                for (CollageInfo info : target) {
                    WatermarkUtils.remove(info);
                }
                AppConfig.getInstance().saveCollages(originalCollages);
                currentCollage = null;
                if (mEditCallback != null) {
                    mEditCallback.onEditFinished(1);
                }
                selectListener.onExit();
            }
        }).show();
    }

    /**
     * Makes info the edited collage and moves the playhead 50 ms inside its timeline range if it
     * lies outside. For a range of 2.0–5.0 s, a playhead at 1000 ms seeks to 2050 and one at 6000
     * ms seeks to 4950; a playhead inside the range stays where it is.
     */
    private void selectCollage(CollageInfo info) {
        if (info != null) {
            pausePlayback();
            selectingCollage = false;
            changed = true;
            mediaObject = info.getMediaObject();
            syncCollageInfo(info);
            int pos = videoPlayer.getCurrentPosition();
            if (TimeUtils.toMillis(mediaObject.getTimelineFrom()) > pos) {
                // seek into the time range of mediaObject
                pos = TimeUtils.toMillis(mediaObject.getTimelineFrom()) + 50;

                videoPlayer.seekTo(pos);
            } else {
                if (pos > TimeUtils.toMillis(mediaObject.getTimelineTo())) {
                    pos = TimeUtils.toMillis(mediaObject.getTimelineTo()) - 50;
                    videoPlayer.seekTo(pos);
                }
            }
        }
    }

    @Override
    public void onAddFinished() {
        pausePlayback();
        int pos = videoPlayer.getCurrentPosition();
        // Committing writes the drag view's placement into currentCollage and removes the view
        // before the collage is stored.
        commitDragMedia(currentCollage);
        if (currentCollage != null) {
            pos = videoPlayer.getCurrentPosition();
            // For a playhead at 4000 ms in a 10000 ms video, a picture spans 4000–7000 ms. A 5.5 s
            // video spans 4000–9500 ms, and an 8 s video is capped at 10000 ms.
            int newPos = Math.min(pos + DEFAULT_CLIP_DURATION, totalDuration);

            if (currentCollage.getMediaObject().getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                float duration = currentCollage.getMediaObject().getDuration();
                newPos = Math.min(TimeUtils.toMillis(duration) + pos, totalDuration);
            }
            currentCollage.fixMediaLine(TimeUtils.toSeconds(pos), TimeUtils.toSeconds(newPos));
            SubInfo subInfo = new SubInfo(pos, newPos, currentCollage.getId());
            currentCollage.setSubInfo(subInfo);
            collageManager.addCollage(currentCollage);
            collageStart = currentCollage.getSubInfo().getTimelinefrom();
            WatermarkUtils.update(currentCollage);
            thumbLines.addSub(pos, newPos, "", subInfo.getId());
            enterAddMode(subInfo.getId());
            // The 10 ms offset puts the seek inside the new span rather than on its starting edge.
            pos += 10;//for show
            findCollageIndex(pos);
        }
    }

    /**
     * Closes the selector, reloads the adapter with no selected index and marks currentCollage as
     * the selected collage. It then seeks both the player and the timeline to pos and shows the
     * edit buttons and drag view for that collage. Requires currentCollage and its SubInfo to be
     * non-null.
     */
    private void findCollageIndex(int pos) {
        closeMediaSelector();
        collageAdapter.setData(collageManager.getCollages(), -1);
        selectingCollage = false;
        inEditMode = false;
        playingCollage = false;
        selectedCollage = currentCollage;
        selectedId = selectedCollage.getId();
        videoPlayer.seekTo(pos);
        seekToPosition(pos);
        updateEmptyState();
        int subId = currentCollage.getSubInfo().getId();
        showEditButtons(subId);
        updateMenu();
        collageAdapter.notifyItem(currentCollage);
        thumbLines.setEditingId(currentCollage.getId());
        mediaObject = currentCollage.getMediaObject();
        showDragView(currentCollage);
    }

    /**
     * Copies the drag view's source rect, its negated rotation angle, its flip type and its disf
     * into the collage's media. It then removes and recycles the view and sets dragView to null.
     * Returns whether a view existed; changed is cleared either way.
     */
    private boolean commitDragMedia(CollageInfo collageInfo) {
        if (dragView != null) {
            int angle = dragView.getRotateAngle();
            if (collageInfo != null) {
                final MediaObject object = collageInfo.getMediaObject();
                object.setShowRectF(dragView.getSrcRectF());
                object.setShowAngle(-angle);
                object.setFlipType(dragView.getFlipType());
                collageInfo.setDisf(dragView.getDisf());
            }
            previewParent.removeView(dragView);
            dragView.recycle();
            dragView = null;
            changed = false;
            return true;
        } else {
            changed = false;
            return false;
        }
    }

    public void resetSelection() {
        if (currentCollage != null) {
            // Only acts when a collage is being edited.
            currentCollage.removeCutout();
        }
    }

    public void bindListeners() {

        // Hides the drag view; like isPortraitAngle, this requires a non-null dragView.
        dragView.setVisibility(View.GONE);

    }

    /**
     * 导入媒体
     */
    private void importMedia(@NonNull final String path) {
        // A pick that arrives while loading is ignored. The current collage is removed from
        // WatermarkUtils before its replacement is prepared; the MSG_RESET_EDIT that prepareMedia
        // posts re-adds it through syncCollageInfo. If MediaObject construction throws, the flag
        // is reset so that later picks still work.
        try {
            if (!mMediaLoading) {
                mMediaLoading = true;
                if (currentCollage != null)
                    WatermarkUtils.remove(currentCollage);
                prepareMedia(new MediaObject(path));
            }
        } catch (InvalidArgumentException e) {
            mMediaLoading = false;
            e.printStackTrace();
        }
    }

    public void resetPlayback() {
        seeking = true;
    }


    /**
     * Drops the current collage and its drag view through deleteCollage, then realigns the
     * timeline with the playhead.
     */
    public void openMediaSelector() {
        editing = false;
        deleteCollage(dragView);
        resetAddState();
        seekToPosition(videoPlayer.getCurrentPosition());
    }

    public void setupTimelineLayout() {
        syncCollageInfo(currentCollage);
    }

    /**
     * Ends any running edit first; endEdit(false, 0) commits the drag view without reselecting. It
     * then looks the collage up by id. An unknown id changes nothing beyond what endEdit already
     * did.
     */
    @Override
    public void selectCollage(int id) {
        ignoreTouch = true;
        pausePlayback();
        endEdit(false, 0);
        CollageInfo info = collageManager.getCollageById(id);
        Log.e(TAG, "onEditMixClicked: " + info);
        if (info != null) {
            currentCollage = info;
            playingCollage = true;
            showEditButtons(info.getSubInfo().getId());
            collageStart = info.getSubInfo().getTimelinefrom();
            selectCollage(info);
            seekAndUpdate(videoPlayer.getCurrentPosition(), false);
            selectedId = info.getId();
            thumbLines.setEditingId(info.getId());
            if (selectListener != null) {
                selectListener.onMediaChanged(mediaObject);
            }
        }
    }

    /**
     * 修剪特效时长
     */
    private void fixTrimEnd(CollageInfo collageInfo, int pos) {
        // fix trim end
        if (collageInfo != null) {
            // Keeps the start and moves the end to pos in milliseconds. A pos at or before the
            // start is bumped to start + 5 ms, so a start of 2.0 s with pos 1500 ends at 2005 ms.
            // The SubInfo returned by thumbLines is cloned, so the collage does not share that
            // object with the timeline.
            float start = collageInfo.getMediaObject().getTimelineFrom();
            int startMs = TimeUtils.toMillis(start);
            if (pos <= startMs) {
                pos = startMs + 5;
            }

            collageInfo.fixMediaLine(start, TimeUtils.toSeconds(pos));
            SubInfo subInfo = thumbLines.updateSubTime(collageInfo.getSubInfo().getId(), startMs, pos);

            if (subInfo != null) {
                collageInfo.setSubInfo(subInfo.clone());
            }
            collageInfo.fixMediaLine(start, TimeUtils.toSeconds(pos));
        }
    }

    /**
     * Removes the given view and, if a collage is current, removes it from collageManager,
     * thumbLines and WatermarkUtils, then refreshes the editor. The selection state is reset in
     * every case, with collageStart moved to the playhead. Returns true only when a collage was
     * removed.
     */
    @Override
    public boolean deleteCollage(DragMediaView targetView) {
        pausePlayback();
        if (targetView != null) {
            previewParent.removeView(targetView);
            targetView.recycle();
        }
        boolean delete = false;
        if (currentCollage != null) {
            collageManager.removeCollage(currentCollage);
            thumbLines.removeSub(currentCollage.getSubInfo().getId());
            WatermarkUtils.remove(currentCollage);
            videoPlayer.getEditor().refresh();
            currentCollage = null;
            delete = true;
        }
        collageStart = videoPlayer.getCurrentPosition();
        collageAdapter.setData(collageManager.getCollages(), -1);
        thumbLines.setShowCurrentFalse();
        setChanged(false);
        dragView = null;
        playingCollage = false;
        selectingCollage = false;
        resetButtonState();
        tmpBar.setVisibility(View.VISIBLE);
        selectedId = -1;
        updateSelectedPosition(videoPlayer.getCurrentPosition());
        return delete;
    }

    /**
     * Does nothing unless playingCollage is set. In edit mode the end is trimmed to pos, and a pos
     * of 0 keeps the current end. With selectCollageClip, the list is reloaded with this collage
     * selected and the player seeks to collageStart: 0 when pos equals totalDuration, otherwise
     * the current position. currentCollage and the edit flags are always cleared afterwards.
     */
    @Override
    public void endEdit(boolean selectCollageClip, int pos) {
        if (playingCollage) {
            CollageInfo info = currentCollage;
            if (info != null) {
                if (inEditMode) {
                    if (pos == 0) {
                        pos = TimeUtils.toMillis(info.getMediaObject().getTimelineTo());
                    }
                    fixTrimEnd(info, pos);
                }
                commitDragMedia(info);
                selectingCollage = false;
                collageManager.updateCollage(info);// refresh
                if (selectCollageClip) {
                    int index = collageManager.indexOfId(info.getId());
                    collageAdapter.setData(collageManager.getCollages(), index);
                    if (pos == totalDuration) {
                        collageStart = 0;
                    } else {
                        collageStart = videoPlayer.getCurrentPosition();
                    }
                    WatermarkUtils.update(info);
                    videoPlayer.seekTo(collageStart);
                }
            } else {
                selectingCollage = false;
            }
            inEditMode = false;
            currentCollage = null;
            playingCollage = false;
        }
    }

    /**
     * 设置媒体的显示区域和时间线
     *
     * @param mediaObject 媒体
     */
    private void prepareMedia(MediaObject mediaObject) {
        addingCollage = false;
        // When the fragment is not running, preparation stops and the loading state is undone.
        if (!isRunning) {
            mMediaLoading = false;
            currentCollage = null;
            return;
        }
        // Coordinates are fractions of the preview. The width is 0.3, and the height comes from
        // the media's aspect ratio and the preview's aspect. Media of 1920×1080 in a 1080×1920
        // preview gives a bottom of 1080·0.3/1.778/1920 ≈ 0.095. Adding 0.f forces a float
        // division.
        RectF dstF = new RectF(0, 0, 0.3f, 0);
        float ration = mediaObject.getWidth() / (mediaObject.getHeight() + 0.f);
        dstF.bottom = previewParent.getWidth() * dstF.width() / ration / previewParent.getHeight();
        RectF showF = null;
        if (currentCollage != null && currentCollage.getMediaObject() != null) {
            showF = currentCollage.getMediaObject().getShowRectF();
        }
        // When media is being replaced, the new rect is centred where the old one was. Otherwise a
        // random offset in [0, 1 − right) and [0, 1 − bottom) keeps the rect inside the preview.
        if (showF != null && !showF.isEmpty()) {
            float dx = showF.centerX() - dstF.centerX();
            float dy = showF.centerY() - dstF.centerY();
            dstF.offset(dx, dy);
        } else {
            // random locate
            float x, y;
            x = (float) (Math.random() * (1 - dstF.right));
            y = (float) (Math.random() * (1 - dstF.bottom));
            dstF.offset(x, y);
        }
        mediaObject.setShowRectF(dstF);
        mediaObject.setBlendEnabled(true);
        float to = TimeUtils.toSeconds(videoPlayer.getDuration());
        // The source range runs from 0 to the shorter of the media's own length and the main
        // video's length in seconds.
        mediaObject.setTimeRange(0, Math.min(mediaObject.getIntrinsicDuration(), to));
        if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            mediaObject.setClearImageDefaultAnimation(true);
        }
        // A video lasts its own length at most, a picture to the end of the main video.
        float from = TimeUtils.toSeconds(videoPlayer.getCurrentPosition());
        // A video starting at 4 s with a 0–6 s trim at speed 2 lasts 3 s and ends at 7 s, unless
        // that passes the main video's length.
        mediaObject.setTimelineRange(from, mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE
                ? Math.min(to, from + (mediaObject.getTrimEnd() - mediaObject.getTrimStart()) / mediaObject.getSpeed()) : to);

        // A new collage gets a SubInfo whose id is the media's hashCode. A replacement keeps the
        // existing CollageInfo and its SubInfo.
        if (currentCollage == null) {
            currentCollage = new CollageInfo(mediaObject, null,
                    new SubInfo(TimeUtils.toMillis(mediaObject.getTimelineFrom()),
                            TimeUtils.toMillis(mediaObject.getTimelineTo()),
                            mediaObject.hashCode()));
        } else {
            currentCollage.setMedia(mediaObject, null);
        }
        // Posting the message defers resetEditState to a later pass of the handler's loop instead
        // of running it inside this call.
        if (isRunning) {
            this.mediaObject = mediaObject;
            mHandler.sendEmptyMessage(MSG_RESET_EDIT);
        } else {
            mMediaLoading = false;
            currentCollage = null;
        }
    }

    /**
     * Skipped while there is no mediaObject. It shows the drag view for the given collage but
     * refreshes WatermarkUtils with currentCollage.
     */
    private void syncCollageInfo(CollageInfo collageInfo) {
        if (mediaObject == null) {
            return;
        }
        showDragView(collageInfo);
        WatermarkUtils.update(currentCollage);
    }

    public void applyFilter(VisualFilterConfig filterConfig) {
        if (currentCollage != null) {
            currentCollage.changeFilter(filterConfig);
        }
    }



    /**
     * from and to are the source trim in seconds. The timeline start is kept, and the length
     * becomes (to − from) / speed, capped at the player's duration. For start 2000 ms, from 1 s,
     * to 5 s and speed 2, the end is 4000 ms. Requires thumbLines.updateSubTime to return a span
     * for the id.
     */
    public void setClipRange(float from, float to) {
        if (currentCollage == null) {
            return;
        }
        SubInfo subInfo = currentCollage.getSubInfo();
        int start = subInfo.getTimelinefrom();
        int durationMs = TimeUtils.toMillis((to - from) / mediaObject.getSpeed());
        int end = Math.min(start + durationMs, videoPlayer.getDuration());
        currentCollage.setSubInfo(thumbLines.updateSubTime(currentCollage.getSubInfo().getId(), start, end)
                .clone());
        mediaObject.setTimelineRange(TimeUtils.toSeconds(start), TimeUtils.toSeconds(end));
        mediaObject.setTimeRange(from, to);
        refreshCollage();
    }

    /**
     * 用新媒体替换当前贴图的媒体，保留显示区域、角度、速度、透明度、滤镜和时间线
     */
    public void replaceMedia(MediaObject media) {
        if (currentCollage != null) {
            // Display, speed, alpha, filters and timeline come from the old mediaObject. The new
            // source range is capped at the old media's duration.
            media.setShowRectF(mediaObject.getShowRectF());
            media.setShowAngle(mediaObject.getShowAngle());
            media.setSpeed(mediaObject.getSpeed());
            media.setAlpha(mediaObject.getAlpha());
            try {
                media.changeFilterList(mediaObject.getFilterList());
                media.setEffectInfos(mediaObject.getEffectInfos());
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
            media.setTimeRange(0, Math.min(mediaObject.getDuration(), media.getIntrinsicDuration()));
            if (media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                media.setClearImageDefaultAnimation(true);
            }
            media.setTimelineRange(mediaObject.getTimelineFrom(), mediaObject.getTimelineTo());
            WatermarkUtils.remove(currentCollage);
            currentCollage.setMedia(media, null);
            mediaObject = media;
            // Removing pending refreshes before posting merges quick successive replacements into
            // one refresh.
            mHandler.removeMessages(MSG_REFRESH_MEDIA);
            mHandler.sendEmptyMessage(MSG_REFRESH_MEDIA);
        } else {
            currentCollage = null;
        }
    }

    public void togglePlayback() {
        if (currentCollage != null) {
            // Resets the timeline span to start + duration, capped at the main video's length in
            // seconds, and then seeks there through refreshCollage.
            float collageStart = mediaObject.getTimelineFrom();

            float collageEnd = Math.min(collageStart + mediaObject.getDuration(), TimeUtils.toSeconds(videoPlayer.getDuration()));

            currentCollage.setSubInfo(thumbLines.updateSubTime(currentCollage.getSubInfo().getId(),
                    TimeUtils.toMillis(collageStart), TimeUtils.toMillis(collageEnd)).clone());
            refreshCollage();
            // jump to start of Collage timer
        } else {
            Log.e(TAG, "mCurrentCollageInfo == > null");
        }
    }

    @Override
    public void togglePlay() {
        // Toggles the main player between paused and playing.
        if (videoPlayer.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * Requires mediaObject and currentCollage to be non-null. The 10 ms offset puts the playhead
     * inside the collage's span.
     */
    public void refreshCollage() {
        mediaObject.refresh();
        WatermarkUtils.update(currentCollage);
        int pos = TimeUtils.toMillis(currentCollage.getMediaObject().getTimelineFrom()) + 10;
        videoPlayer.seekTo(pos);
        seekToPosition(pos);
    }

    /**
     * The end becomes the playhead, capped at totalDuration, when the playhead is after the start;
     * otherwise the end stays. For a span of 2–6 s, a playhead at 4500 ms ends it at 4.5 s, and
     * one at 1000 ms keeps 6 s. collageStart moves to the span's end, and the fragment then leaves
     * the edit state.
     */
    @Override
    public void onConfirm() {
        int pos = videoPlayer.getCurrentPosition();
        CollageInfo collageInfo = currentCollage;
        if (collageInfo != null) {
            MediaObject mediaObject = collageInfo.getMediaObject();
            float collageDurationMs = pos > TimeUtils.toMillis(mediaObject.getTimelineFrom())
                    ? TimeUtils.toSeconds(Math.min(pos, totalDuration)) : mediaObject.getTimelineTo();
            currentCollage.fixMediaLine(mediaObject.getTimelineFrom(), collageDurationMs);
            SubInfo subInfo = new SubInfo(TimeUtils.toMillis(mediaObject.getTimelineFrom()),
                    TimeUtils.toMillis(mediaObject.getTimelineTo()),
                    currentCollage.getId());
            currentCollage.setSubInfo(subInfo);
            collageManager.updateCollage(currentCollage);
            collageStart = subInfo.getTimelineTo();
            WatermarkUtils.update(currentCollage);
            collageAdapter.setData(collageManager.getCollages(), -1);
            thumbLines.updateSubTime(subInfo.getId(), subInfo.getTimelinefrom(), subInfo
                    .getTimelineTo());
        }
        thumbLines.setShowCurrentFalse();
        inEditMode = false;
        videoPlayer.seekTo(pos);
        updateSelectedPosition(pos);
        resetMenuState();
        tmpBar.setVisibility(View.VISIBLE);
        currentCollage = null;
        updateEmptyState();
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        updateMenu();
    }

    /**
     * Callbacks to the host: a media switch, an edit update, the final collage list on confirm,
     * and leaving the screen.
     */
    public interface CollageListener {

        void onMediaChanged(MediaObject object);

        void onMediaUpdated(MediaObject object, boolean update);

        void onCollagesUpdated(List<CollageInfo> infoList);

        void onExit();

    }

    /**
     * function of constructing new instance
     *
     * @param bottombtGone : whether the bottom menu is gone
     * @param needSmall    : small function mode
     */
    public static CollageFragment newInstance(boolean bottombtGone, boolean needSmall) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("param_gone_bottom_menu", bottombtGone);
        bundle.putBoolean("Small_function", needSmall);
        CollageFragment mediaFragment = new CollageFragment();
        mediaFragment.setArguments(bundle);
        return mediaFragment;
    }

    @Override
    public GalleryFragment.MediaSelectListener getPhotoHandler() {
        return mImagePickListener;
    }

    @Override
    public GalleryFragment.MediaSelectListener getVideoHandler() {
        return mVideoPickListener;
    }

    @Override
    public int onBackPressed() {
        // All back handling goes through onLeftClick; this method always returns -1.
        onLeftClick();
        return -1;
    }

    @Override
    public void onLeftClick() {
        if (editing) {
            if (selectListener != null) {
                selectListener.onMediaUpdated(null, false);
            }
            editing = false;
        }
        WatermarkUtils.remove(currentCollage);
        // While media is being chosen, back discards the pending collage. Otherwise it ends an
        // active edit, or asks before exiting if the list differs from originalCollages.
        if (isMediaSelecting()) {
            deleteCurrentCollage(true);
            deleteCollage(dragView);
            addingCollage = false;
            selectingCollage = false;
            playingCollage = false;
            seekToPosition(videoPlayer.getCurrentPosition());
        } else {
            if (playingCollage) {
                endEdit(true, 0);
            } else {
                boolean hasChanged = !collageManager.equalsList(originalCollages);
                if (hasChanged) {
                    showExitConfirm();
                } else {
                    selectListener.onExit();
                }
            }
        }
    }


    @Override
    public void onRightClick() {
        IRdIntercept intercept = AppSdkUtil.getInstance().getMenuIntercept();
        // The guide pop-up is shown only until the stored flag is set to false, and never when the
        // intercept reports isGoogle.
        boolean show = CacheStore.getBoolean("show_gif_Collage", true);
        if (show && (intercept == null || !intercept.isGoogle())) {
            int[] loc = ViewUtils.locationOf(tmpBar);
            GifGuidePop guidePop = new GifGuidePop(getActivity(), loc[1]);
            guidePop.showFrorBottom();
            CacheStore.putBoolean("show_gif_Collage", false);
        }
        if (editing) {
            if (selectListener != null) {
                selectListener.onMediaUpdated(null, false);
            }
            editing = false;
        }
        // A new collage waiting for confirmation is added. An edit in progress is ended at the
        // current playhead. During media selection the pending collage is dropped, and otherwise
        // the full list is reported to selectListener.
        if (selectingCollage) {
            onAddFinished();
        } else {
            addingCollage = false;
            int pos = 0;
            if (inEditMode) {
                pausePlayback();
                playingCollage = true;
                pos = videoPlayer.getCurrentPosition();
            }
            if (playingCollage) {
                updateEmptyState();
                endEdit(true, pos);
            } else {
                if (isMediaSelecting()) {
                    deleteCurrentCollage(false);
                } else {
                    selectListener.onCollagesUpdated(collageManager.getCollages());
                }
            }
        }
    }

    public void setCollageListener(CollageListener collageListener) {
        selectListener = collageListener;
    }

    public void setContainer(FrameLayout view) {

        previewParent = view;
    }

    public void setEditCallback(VideoEditAloneActivity.OnStickerEditListener callback) {

        mEditCallback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isRunning is forced to true before the import so that prepareMedia does not abort.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_MEDIA) {
            String imgPath = data.getStringExtra("extra_media_list");
            if (!TextUtils.isEmpty(imgPath)) {

                if (currentCollage == null || !imgPath.equals(currentCollage.getMediaObject().getMediaPath())) {
                    isRunning = true;
                    importMedia(imgPath);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "CollageFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this runs, thumbLines and collageManager are null, so no method that uses them may
        // be called.
        thumbLines.releaseBitmaps(true);
        thumbLines = null;
        collageManager.clear();
        collageManager = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts with no pending, changed or edit state.
        selectingCollage = false;
        changed = false;
        inEditMode = false;

    }
}
