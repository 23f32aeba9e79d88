/*
 * Runs an overlay-clip (collage) editing screen, keeping a thumbnail timeline, a horizontal list
 * of collages and a draggable overlay on the preview in step with the player position. Timeline
 * scrolls, list scrolls (through ScrollProgressHandler) and player progress callbacks all end up
 * in seekAndUpdate, updateProgress and selectCollageAt, which picks the collage under the cursor
 * and builds a DragMediaView for it. Shared flags (editing, inEditMode, playingCollage,
 * blockUpdates, addingCollage, selectingCollage, ignoreTouch) decide which of these paths may
 * change the selection. onAttach must run first because it takes the player from the context;
 * onCreateView binds views, onViewCreated lays out the timeline and binds listeners, and
 * onDestroyView undoes those registrations. Subclasses supply ending an edit, deletion, selection
 * by id, media pick handlers and play toggling through the abstract methods.
 */
package editor.fragment;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.utils.Log;
import com.dordavia.R;
import com.dordavia.model.CollageInfo;
import com.dordavia.ui.DragBorderLineView;
import com.dordavia.ui.DragMediaView;
import com.dordavia.ui.ScrollLayout;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import app.editor.EditorCallback;
import app.editor.AppConfig;
import app.effect.list.CollageAdapter;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.PlayerHost;
import app.remote.resource.CollageList;
import app.progress.DragListener;
import e.y.editor.timeline.MediaItem2;
import e.y.editor.ScrollProgressHandler;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import e.y.editor.WatermarkUtils;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for collage screens: holds every view and flag the subclass needs, with the abstract
 * methods at the end as the hooks it must fill.
 */
public abstract class BaseCollageFragment extends BaseFragment {
    /**
     * Taken from the attached context in onAttach; every listener below calls it without a null
     * check, so no callback may run before attach.
     */
    public EditorCallback videoPlayer;
    /**
     * Collage acted on by edit, drag and delete; set by selectCollageAt and the thumb-line
     * touch-up, and cleared when adding starts or the collage is deleted.
     */
    public CollageInfo currentCollage;
    public PlayerHost host;
    public ScrollLayout scrollLayout;
    public ScrollProgressHandler scrollHelper;//列表滚动监听
    public CollageList collageManager;
    public RelativeLayout tmpBar;
    public MediaSelectFragment mediaSelectFragment;//选择视频、图片
    public View wordHintView;
    public LinearLayout timeLayout; //进度显示layout
    public TextView addProgressText;
    public TextView totalDurationText;
    public ImageView fastStartButton;
    public ImageView fastEndButton;
    public ImageView playStateIcon;//播放和暂停图标
    public TimelineHorizontalScrollView timeline;
    public LinearLayout subtitleLine;
    public ThumbNailLines thumbLines;
    public Button addButton;//添加、完成按钮
    public ExtButton deleteButton;
    public ExtButton editButton;//编辑、取消按钮
    public View recycleParent;//画中画列表父布局
    public CollageFragment.CollageListener selectListener;
    public RadioGroup formatGroup;//选择视频、图片
    public ViewGroup fragmentParent;
    public RadioButton videoRadio;
    public ViewGroup addLayout;
    public RadioButton photoRadio;
    public TextView addedText;
    public TextView titleText;
    public FrameLayout previewParent;
    public RecyclerView recyclerView;//画中画列表
    public View mediaTypeLayout; //选择媒体类型
    public DragMediaView dragView;
    public CollageAdapter collageAdapter;
    public MediaObject mediaObject;
    public DragBorderLineView borderLine;
    public DisplayMetrics metrics;
    /**
     * Latest overlay angle, stored negated as onDrag writes it into the media object.
     */
    public int dragAngle;
    /**
     * Latest normalized source rect of the overlay, written on every drag.
     */
    public RectF srcRect;
    public boolean changed = false;
    public int halfScreenWidth = 0;
    /**
     * Default until onViewCreated and onPrepared read the real length; toScrollX divides by it, so
     * it must stay non-zero.
     */
    public int totalDuration = 1000;
    /**
     * The first onPrepared only sets this; each later prepare moves the cursor back to the current
     * collage or to collageStart.
     */
    public boolean playerReady = false;
    public boolean seeking = false;
    public boolean editing = false;
    /**
     * Divided by the container parent's visible height in onCreateView, so setDefaultHeight must
     * be called before the view is created to take effect.
     */
    public int defaultHeight = 500;//默认高度
    /**
     * Cursor target after a re-prepare when no collage is current; reset to 0 when a collage is
     * deleted.
     */
    public int collageStart = 0;
    public boolean playingCollage = false;
    /**
     * While true, seekAndUpdate drags the current collage's end along with the cursor, and
     * playback completion closes the edit at the full duration.
     */
    public boolean inEditMode = false;
    /**
     * This and the next two flags each block selectCollageAt when true, so no collage is
     * reselected while adding or selecting.
     */
    public boolean selectingCollage = false;
    public boolean addingCollage = false;
    public boolean ignoreTouch = false;
    /**
     * Deep copies taken in onCreateView through the CollageInfo copy constructor.
     */
    public List<CollageInfo> originalCollages = new ArrayList<>();

    /**
     * Timeline scroll callbacks: each reads the cursor, may seek the player, and refreshes the
     * time label and overlay visibility.
     */
    public TimelineScrollListener thumbTouchListener = new TimelineScrollListener() {

        /**
         * 获取滚动游标位置
         */
        private int currentPosition() {
            // enableScrollListener is false from onCreateView until the first scroll end, so early
            // scrolls report the player position instead of the timeline offset.
            return enableScrollListener ? timeline.getProgress() : videoPlayer.getCurrentPosition();
        }

        /**
         * 滚动结束
         */
        @Override
        public void onScrollEnd(View view, int scrollX, int scrollY, boolean fromUser) {
            int newPosition = currentPosition();
            //判断是否越界
            newPosition = Math.max(0, Math.min(videoPlayer.getDuration(), newPosition));
            // Reads as !fromUser || (pressed == 0 && !playing): scrolls made by code always seek,
            // while user scrolls seek only when no range handle is held and the player is paused.
            if (!fromUser || thumbLines.getPressedThumb() == 0 && !videoPlayer.isPlaying()) {
                videoPlayer.seekTo(newPosition);
                updateSelectedPosition(newPosition);
            }
            updateDuration(newPosition);
            // Overlay is shown only while the cursor, converted with TimeUtils.toSeconds, lies
            // inside the media's timeline range; e.g. range 2 to 5 and a converted cursor of 6
            // hides it.
            if (!(mediaObject == null || dragView == null)) {
                if ((TimeUtils.toSeconds(newPosition) < mediaObject.getTimelineFrom())
                        || TimeUtils.toSeconds(newPosition) > mediaObject.getTimelineTo()) {
                    dragView.setVisibility(View.GONE);

                } else {
                    dragView.setVisibility(View.VISIBLE);
                }
            }

            // After the first completed scroll the cursor is read from the timeline itself.
            if (!enableScrollListener) {
                enableScrollListener = true;
            }
            // Releases the touch block so selectCollageAt may reselect again.
            ignoreTouch = false;
        }


        /**
         * 滚动中
         */
        @Override
        public void onScrollBegin(View view, int scrollX, int scrollY, boolean fromUser) {
            int newPosition = currentPosition();
            // Same seek rule as the end callback, but this one also pauses playback and does not
            // clamp the position.
            if (!fromUser || thumbLines.getPressedThumb() == 0 && !videoPlayer.isPlaying()) {
                videoPlayer.seekTo(newPosition);
                updateSelectedPosition(newPosition);
                pausePlayback();
            }
            updateDuration(newPosition);
        }

        /**
         * 即将滚动
         */
        @Override
        public void onScrollProgress(View view, int scrollX, int scrollY, boolean fromUser) {
            int newPosition = currentPosition();
            newPosition = Math.max(0, Math.min(videoPlayer.getDuration(), newPosition));
            // Mid-scroll uses canDrag() rather than the pressed-handle check to decide whether a
            // user scroll may seek.
            if (!fromUser || thumbLines.canDrag() && !videoPlayer.isPlaying()) {
                videoPlayer.seekTo(newPosition);
                updateSelectedPosition(newPosition);
            }
            updateDuration(newPosition);
            if (!(mediaObject == null || dragView == null)) {
                if ((TimeUtils.toSeconds(newPosition) < mediaObject.getTimelineFrom())
                        || (TimeUtils.toSeconds(newPosition) > mediaObject.getTimelineTo())) {
                    dragView.setVisibility(View.GONE);
                } else {
                    dragView.setVisibility(View.VISIBLE);
                }
            }
        }

    };

    public int mediaTypeIndex = 0;//0 视频，1 图片

    /**
     * Posted 100 ms after view creation: fills the thumb line and list, then clears selectedId so
     * the collage under the cursor counts as new and gets its overlay.
     */
    public Runnable initRunnable = new Runnable() {
        @Override
        public void run() {
            refreshList();
            int currentPosition = videoPlayer.getCurrentPosition();
            seeking = false;
            selectedId = -1;
            seekToPosition(currentPosition);
        }
    };

    /**
     * Used only to post initRunnable with a delay; its callback returns false and handles nothing;
     * queued work is cleared in onDestroyView and onDestroy.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    /**
     * Registered in onCreateView and removed in onDestroyView.
     */
    public EditorCallback.PlayerListener playerListener = new EditorCallback.PlayerListener() {

        @Override
        public void onProgress(int time, int position) {
            // Every progress tick moves the timeline and selection; while a collage is being
            // previewed and not edited, the tick also closes the edit at the current position.
            seekToPosition(time);
            if (!editing && currentCollage != null && playingCollage && videoPlayer.isPlaying()) {
                updateEmptyState();
                endEdit(true, videoPlayer.getCurrentPosition());
                playStateIcon.setImageResource(R.drawable.edit_music_pause);
            }
        }

        @Override
        public void onPrepared() {
            // Re-reads the length on each prepare; the second and later prepares return the cursor
            // to the current collage's start, or to collageStart when none is current.
            totalDuration = videoPlayer.getDuration();
            if (!playerReady) {
                playerReady = true;
            } else {
                if (currentCollage != null) {
                    seekToPosition(currentCollage.getSubInfo().getTimelinefrom());
                } else {
                    seekToPosition(collageStart);
                }
            }
        }

        @Override
        public void onCompleted() {
            // Reaching the end during an edit closes that edit at totalDuration before the cursor
            // and label go back to 0 with the play icon.
            if (inEditMode) {
                playingCollage = true;
                endEdit(true, totalDuration);
            }

            resetPlayback();
        }
    };

    /**
     * -1 means nothing selected; selectCollageAt compares it with the found collage's id to decide
     * whether to rebuild the overlay.
     */
    public int selectedId = -1;
    public CollageInfo selectedCollage = null;
    /**
     * True while a whole collage is dragged along the thumb line so moving the cursor does not
     * reselect; cleared on touch-up.
     */
    public boolean blockUpdates = false;
    /**
     * List index last scrolled to; updateProgress scrolls the list only when the index under the
     * cursor changes.
     */
    public int lastScrollPosition = 0;

    /**
     * Called once from onViewCreated; needs the buttons, thumb line, timeline and adapter bound in
     * onCreateView.
     */
    private void bindListeners() {
        if (editButton != null) {
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's label picks the action: the edit label enters editing the
                    // current media, the cancel label (set by enterAddMode) deletes through
                    // deleteCollage.
                    inEditMode = false;
                    pausePlayback();
                    String text = editButton.getText().toString();
                    if (getString(R.string.edit).equals(text)) {
                        if (mediaObject != null) {
                            editing = true;
                            // When the overlay is hidden because the cursor lies outside the clip,
                            // the cursor jumps 10 past the clip start (toMillis of the start plus
                            // 10) so the overlay is visible while editing.
                            if (dragView != null && dragView.getVisibility() == View.GONE) {
                                int ml = videoPlayer.getCurrentPosition();
                                if (ml < TimeUtils.toMillis(mediaObject.getTimelineFrom())
                                        || ml > TimeUtils.toMillis(mediaObject.getTimelineTo())) {
                                    ml = TimeUtils.toMillis(mediaObject.getTimelineFrom()) + 10;
                                    videoPlayer.seekTo(ml);
                                    seekAndUpdate(ml, false);
                                }
                            }
                            // List, bar and host bar are hidden or disabled during editing;
                            // exitEditMode restores them.
                            recyclerView.setVisibility(View.INVISIBLE);
                            tmpBar.setVisibility(View.INVISIBLE);
                            if (mBarCallBack != null) {
                                mBarCallBack.onEnabledChanged(false);
                            }
                            if (selectListener != null) {
                                selectListener.onMediaUpdated(mediaObject, true);
                            }
                        }
                    } else if (getString(R.string.cancel).equals(text)) {
                        deleteCollage(dragView);
                    }
                }
            });
        }
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The label picks the action: the add label starts a new collage, the complete
                    // label finishes or previews it through togglePlayback.
                    String text = addButton.getText().toString();
                    pausePlayback();
                    if (text.equals(getString(R.string.add_collage))) {
                        // Any open edit is closed and the selection and overlay dropped before the
                        // media picker opens.
                        endEdit(true, 0);
                        selectedCollage = null;
                        currentCollage = null;
                        mediaObject = null;
                        selectedId = -1;
                        removeDragView();
                        // Blocks selectCollageAt until adding ends, so the cursor can't select
                        // another collage meanwhile.
                        addingCollage = true;
                        openMediaSelector();
                    } else if (text.equals(getString(R.string.complete))) {
                        togglePlayback();
                    }
                }

            });
        }
        // Drag listener for collage ranges on the thumb line: onMove tracks and clamps the range
        // live, onTouchUp commits it to the collage and media object.
        thumbLines.setSubtitleThumbNailListener(new DragListener() {
            // Range in milliseconds from the last onMove, the start before it (for the arrow
            // direction), the collage id being moved, and whether the whole range moves rather
            // than one edge.
            public int startPos, endPos, lastStartPos;
            public int index;
            public boolean moveWhole = false;

            /**
             * 监听滚动中，左中右移动的节点
             */
            @Override
            public void onMove(int index, int start, int end) {
                timeLayout.setVisibility(View.GONE);
                pausePlayback();
                // The old start is saved before being overwritten so the arrows below can show
                // which way the range moved.
                lastStartPos = startPos;
                this.index = index;
                startPos = start;
                endPos = end;
                moveWhole = false;
                int progress = timeline.getProgress();
                // Video ranges are clamped to the source still available; photos have no source
                // length, so their handles move freely.
                if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {

                    SubInfo subInfo = collageManager.getCollageById(index).getSubInfo();
                    // End handle (2): the end may grow past the current timeline end by at most
                    // (intrinsic - trimEnd) / speed; e.g. intrinsic 10, trimEnd 2, speed 2 and
                    // timelineTo 5 cap the end at toMillis(9).
                    if (thumbLines.getPressedThumb() == 2) {
                        Log.e(TAG, " end ==>" + end + "，mMediaObject.getTimelineTo()==>" + mediaObject.getTimelineTo()
                                + "，mMediaObject.getIntrinsicDuration()==》" + mediaObject.getIntrinsicDuration() + "，mMediaObject.getTrimEnd()==>" + mediaObject.getTrimEnd());
                        //获取视频可移动距离最大值
                        if (TimeUtils.toSeconds(end) - mediaObject.getTimelineTo()
                                > (mediaObject.getIntrinsicDuration() - mediaObject.getTrimEnd()) / mediaObject.getSpeed()
                        ) {
                            endPos = TimeUtils.toMillis((mediaObject.getIntrinsicDuration() - mediaObject.getTrimEnd()) / mediaObject.getSpeed()
                                    + mediaObject.getTimelineTo());
                            // Fast move is turned off while an edge is pinned at its limit and
                            // back on otherwise.
                            thumbLines.setCanFastMove(false);
                            thumbLines.updateSubTime(subInfo.getId(), subInfo.getTimelinefrom(), endPos);
                        } else {
                            thumbLines.setCanFastMove(true);

                        }

                        videoPlayer.seekTo(progress);
                    } else if (thumbLines.getPressedThumb() == 1) {
                        // Start handle (1): moving the start earlier by d uses d * speed of source
                        // before trimStart, so the start is pinned at timelineFrom - trimStart /
                        // speed; e.g. trimStart 1, speed 2, timelineFrom 4 gives a lowest start of
                        // 3.5.
                        if ((TimeUtils.toSeconds(start) - mediaObject.getTimelineFrom()) * mediaObject.getSpeed() + mediaObject.getTrimStart() < 0) {
                            startPos = TimeUtils.toMillis(-mediaObject.getTrimStart() / mediaObject.getSpeed() + mediaObject.getTimelineFrom());
                            thumbLines.setCanFastMove(false);
                            thumbLines.updateSubTime(subInfo.getId(), startPos, subInfo.getTimelineTo());
                        } else {
                            thumbLines.setCanFastMove(true);

                        }
                        videoPlayer.seekTo(progress);
                    } else {
                        // Whole-range move: blockUpdates keeps the cursor from reselecting while
                        // the range slides.
                        blockUpdates = true;
                        videoPlayer.seekTo(progress);
                        updateDuration(progress);
                        moveWhole = true;
                        thumbLines.setCanFastMove(true);

                    }

                } else {
                    if (thumbLines.getPressedThumb() == 2) {
                        videoPlayer.seekTo(progress);
                    } else if (thumbLines.getPressedThumb() == 1) {
                        videoPlayer.seekTo(progress);
                    } else {
                        blockUpdates = true;
                        videoPlayer.seekTo(progress);
                        updateDuration(progress);
                        moveWhole = true;
                    }
                }

                // Arrows show the direction of the last step; an unchanged start leaves them as
                // they were.
                if (moveWhole) {
                    if (start > lastStartPos) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (start < lastStartPos) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                //暂停播放
                pausePlayback();
            }

            /**
             * 监听移动的滚动条的松手
             */
            @Override
            public void onTouchUp() {
                // Commit step: reloads the collage by the id last seen in onMove and writes the
                // final range into it.
                timeLayout.setVisibility(View.VISIBLE);
                blockUpdates = false;
                pausePlayback();
                currentCollage = collageManager.getCollageById(index);
                mediaObject = currentCollage.getMediaObject();
                if (moveWhole) {//整个移动
                    // Whole move snaps only the start through getCorrectTimeStamp and writes the
                    // range into both the sub info and the media object.
                    startPos = videoPlayer.getEditor().getCorrectTimeStamp(startPos);
                    videoPlayer.seekTo(timeline.getProgress());
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                    currentCollage.getSubInfo().setTimeLine(startPos, endPos);
                    currentCollage.getMediaObject().setTimelineRange(TimeUtils.toSeconds(startPos),
                            TimeUtils.toSeconds(endPos));
                } else {

                    // Edge drags re-apply the same video limits as onMove before snapping the
                    // start and storing the range through updateMixInfo.
                    if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                        //获取视频可移动距离最大值
                        float maxDuration = (mediaObject.getIntrinsicDuration() - mediaObject.getTrimEnd())
                                / mediaObject.getSpeed();
                        if (TimeUtils.toSeconds(endPos) - mediaObject.getTimelineTo() > maxDuration) {
                            endPos = TimeUtils.toMillis(maxDuration + mediaObject.getTimelineTo());
                        }
                        if ((TimeUtils.toSeconds(startPos) - mediaObject.getTimelineFrom()) * mediaObject.getSpeed()
                                + mediaObject.getTrimStart() < 0) {
                            startPos = TimeUtils.toMillis(-mediaObject.getTrimStart() / mediaObject.getSpeed()
                                    + mediaObject.getTimelineFrom());
                        }
                    }
                    startPos = videoPlayer.getEditor().getCorrectTimeStamp(startPos);
                    currentCollage.updateMixInfo(startPos, endPos);
                }
                // The committed range is pushed back to the thumb line and the updated collage is
                // passed to WatermarkUtils.update.
                SubInfo info = currentCollage.getSubInfo();
                thumbLines.updateSubTime(info.getId(), info.getTimelinefrom(),
                        info.getTimelineTo());
                WatermarkUtils.update(currentCollage);

                // Overlay visibility is re-checked against the new range at the player position,
                // then the timeline and selection are re-synced.
                int newPosition = videoPlayer.getCurrentPosition();
                if (!(mediaObject == null || dragView == null)) {
                    float currentTime = TimeUtils.toSeconds(newPosition);
                    if (currentTime < mediaObject.getTimelineFrom()
                            || currentTime > mediaObject.getTimelineTo()) {
                        dragView.setVisibility(View.GONE);

                    } else {
                        dragView.setVisibility(View.VISIBLE);
                    }
                }
                seekToPosition(newPosition);
            }


            @Override
            public void onDirectionChanged(boolean dir, int offset) {
            }
        });
        // Tapping a list item hands its id to the subclass's selectCollage.
        collageAdapter.setOnItemClickListener(new IndexedCallback<CollageInfo>() {
            @Override
            public void onItemChanged(int position, CollageInfo info) {
                selectedCollage = info;
                selectCollage(info.getId());
            }
        });
        playStateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlay();
            }
        });
        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCollage(dragView);
                }
            });
        }
        // Timeline finger moves and releases clamp the offset and update the label and selection
        // without seeking the player.
        timeline.addScrollListener(thumbTouchListener);
        timeline.setViewTouchListener(new TimelineTouchListener() {
            @Override
            public void onActionMove() {
                int progress = timeline.getProgress();
                int position = Math.max(0, Math.min(videoPlayer.getDuration(), progress));
                updateDuration(position);
                updateSelectedPosition(position);
            }

            @Override
            public void onActionUp() {
                // Stops any scroll still running before reading the final offset.
                timeline.stopScroll();
                int progress = timeline.getProgress();
                int position = Math.max(0, Math.min(videoPlayer.getDuration(), progress));
                updateDuration(position);
                updateSelectedPosition(position);
            }

            @Override
            public void onActionDown() {
            }
        });
    }

    /**
     * 旋转角度接近90°或270°
     */
    private boolean isRotated() {
        // Returns true when the angle mod 360 is within 45° of 90 or of 270. For example, 100
        // gives true, 200 gives false (200 - 270 = -70) and 300 gives true. A negative angle is
        // first brought into the range 0 to 359.
        int angle = ((mediaObject.getShowAngle() % 360) + 360) % 360;
        if (Math.abs(angle - 90) > 45) {
            angle -= 270;
            if (Math.abs(angle) > 45) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the media picker unless canAddAt refuses the cursor (it shows a toast then); the
     * picker fragment is created once and reused, and the radio buttons switch it between videos
     * and photos.
     */
    private void openMediaSelector() {
        int currentPosition = videoPlayer.getCurrentPosition();
        if (!canAddAt(currentPosition, true)) {
            return;
        }
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(false);
        }
        addLayout.setVisibility(View.GONE);
        fragmentParent.setVisibility(View.VISIBLE);
        videoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaTypeIndex = 0;
                if (mediaSelectFragment != null) {
                    mediaSelectFragment.showVideos();
                }
            }
        });
        photoRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaTypeIndex = 1;
                if (mediaSelectFragment != null) {
                    mediaSelectFragment.showPhotos();
                }
            }
        });
        if (mediaSelectFragment == null) {
            mediaSelectFragment = MediaSelectFragment.newInstance();
        }
        // The radio group and picker start on the type remembered in mediaTypeIndex from the last
        // visit.
        formatGroup.check(mediaTypeIndex == 0 ? R.id.rbVideo : R.id.rbPhoto);
        mediaSelectFragment.setShowVideo(mediaTypeIndex == 0);
        mediaSelectFragment.setFullScreenListener(new MediaSelectFragment.FullScreenListener() {
            @Override
            public void onToggleFullScreen() {
                // Toggles whether the scroll layout fills its parent.
                scrollLayout.setEnableFullParent(!scrollLayout.isEnableFullParent());
            }
        });
        mediaSelectFragment.setMediaCallback(new MediaSelectFragment.MediaCallback() {
            @Override
            public void onVideoSelected(MediaItem2 item) {
                // Picked items go to the subclass's handlers for each type.
                getVideoHandler().onMediaSelected(item);
            }

            @Override
            public void onPhotoSelected(MediaItem2 item) {
                getPhotoHandler().onMediaSelected(item);
            }

            @Override
            public void onTypeChanged(boolean isVideo) {
                mediaTypeIndex = !isVideo ? 1 : 0;
                formatGroup.check(mediaTypeIndex == 0 ? R.id.rbVideo : R.id.rbPhoto);
            }
        });
        // The picker replaces the list and title area while the type switch and top bar are shown.
        changeFragment(R.id.fragmentParent, mediaSelectFragment);
        recycleParent.setVisibility(View.GONE);
        mediaTypeLayout.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        $(R.id.tmpBar).setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the thumb line from totalDuration and adds half-screen margins on both sides (minus
     * the line's padding) so both ends can scroll to the screen center; e.g. 1080 px width and
     * padding 20 give a 520 px left margin.
     */
    private void initTimeline() {
        halfScreenWidth = metrics.widthPixels / 2;
        timeline.setHalfParentWidth(halfScreenWidth);
        int[] size = thumbLines.layoutThumbs(totalDuration, timeline.getHalfParentWidth());
        timeline.setLineWidth(size[0]);
        timeline.setDuration(totalDuration);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size[0] + thumbLines.getpadding() * 2, size[1]);
        params.setMargins(timeline.getHalfParentWidth() - thumbLines.getpadding(), 0, halfScreenWidth - thumbLines.getpadding(), 0);
        thumbLines.setLayoutParams(params);
        wordHintView.setVisibility(View.GONE);
    }

    /**
     * Drops the selection everywhere: fields, thumb highlight, list check, buttons and the overlay
     * view.
     */
    private void clearSelection() {
        selectedCollage = null;
        selectedId = -1;
        thumbLines.setShowCurrentFalse();
        collageAdapter.setChecked(-1);
        deleteButton.setEnabled(false);
        editButton.setEnabled(false);
        removeDragView();
    }

    /**
     * Cursor and time label back to 0, with the play icon.
     */
    private void resetPlayback() {
        scrollTimeline(0);
        updateDuration(0);
        playStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    /**
     * Complete button: while a collage is previewing, closes the edit at the current position;
     * otherwise hands off to onAddFinished.
     */
    private void togglePlayback() {
        if (playingCollage) {
            updateEmptyState();
            endEdit(true, videoPlayer.getCurrentPosition());
        } else {
            onAddFinished();
        }
    }

    /**
     * Passes fromList false so the list also scrolls to the collage under the cursor.
     */
    private void updateDuration(int position) {
        updateProgress(position, false);
    }

    /**
     * Rebuilds the thumb line's ranges from the collages in list order and reloads the adapter
     * with nothing checked (-1).
     */
    public void refreshList() {
        ArrayList<SubInfo> list = new ArrayList<>();
        int size = collageManager.getCollages().size();
        for (int i = 0; i < size; i++) {
            list.add(collageManager.getCollages().get(i).getSubInfo());
        }
        thumbLines.setSubs(list);
        collageAdapter.setData(collageManager.getCollages(), -1);
    }

    /**
     * Shows the list when the adapter has items and the title text when it is empty.
     */
    public void updateEmptyState() {
        if (collageAdapter.getItemCount() > 0) {
            recycleParent.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            recycleParent.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes what the edit button hid or disabled and re-syncs to the player position.
     */
    public void exitEditMode() {
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        pausePlayback();
        editing = false;
        tmpBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        seekToPosition(videoPlayer.getCurrentPosition());
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    /**
     * The picker counts as open while its container is visible.
     */
    public boolean isMediaSelecting() {
        return fragmentParent != null && fragmentParent.getVisibility() == View.VISIBLE;
    }

    /**
     * Detaches and recycles the overlay, then nulls it so later checks skip it.
     */
    public void removeDragView() {
        if (dragView != null) {
            previewParent.removeView(dragView);
            dragView.recycle();
            dragView = null;
        }
    }

    /**
     * 左右翻转，已旋转90°时翻转上下
     */
    public void flipHorizontal() {
        // Near 90° or 270° the screen's horizontal axis is the media's vertical one, so the
        // vertical flip bit is toggled; otherwise the horizontal bit is toggled (NONE to
        // HORIZONTAL, VERTICAL to VERTICAL_HORIZONTAL and back).
        boolean rotated = isRotated();
        FlipType flipType = dragView.getFlipType();
        if (rotated) {
            if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                dragView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
            } else if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
                dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
            } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
                dragView.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else {
                dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
            }
        } else if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
            dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
        } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
            dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
        } else if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
            dragView.setFlipType(FlipType.FLIP_TYPE_NONE);
        } else {
            dragView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
        }
        // The new flip is copied to the media object and the editor refreshed so the preview shows
        // it.
        mediaObject.setFlipType(dragView.getFlipType());
        mediaObject.refresh();
        videoPlayer.getEditor().refresh();
    }

    /**
     * 上下翻转，已旋转90°时翻转左右
     */
    public void flipVertical() {
        // Mirror of flipHorizontal: when rotated the horizontal bit is toggled, otherwise the
        // vertical bit (NONE to VERTICAL, HORIZONTAL to VERTICAL_HORIZONTAL and back).
        boolean rotated = isRotated();
        FlipType flipType = dragView.getFlipType();
        if (rotated) {
            if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
                dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
            } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
                dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
            } else if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
                dragView.setFlipType(FlipType.FLIP_TYPE_NONE);
            } else {
                dragView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
            }
        } else if (flipType == FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL) {
            dragView.setFlipType(FlipType.FLIP_TYPE_HORIZONTAL);
        } else if (flipType == FlipType.FLIP_TYPE_HORIZONTAL) {
            dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL_HORIZONTAL);
        } else if (flipType == FlipType.FLIP_TYPE_VERTICAL) {
            dragView.setFlipType(FlipType.FLIP_TYPE_NONE);
        } else {
            dragView.setFlipType(FlipType.FLIP_TYPE_VERTICAL);
        }
        mediaObject.setFlipType(dragView.getFlipType());
        mediaObject.refresh();
        videoPlayer.getEditor().refresh();
    }

    /**
     * The host must implement both EditorCallback and PlayerHost; otherwise these casts throw a
     * ClassCastException on attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        videoPlayer = (EditorCallback) context;
        host = (PlayerHost) getActivity();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Keeps scroll callbacks reading the player position until the first scroll ends.
        enableScrollListener = false;
        // Collage list for this screen, built from the app-wide list in AppConfig.
        collageManager = new CollageList(AppConfig.getInstance().getCollageList());
        mRoot = inflater.inflate(R.layout.fragment_collage_layout, container, false);
        selectedId = -1;
        scrollLayout = (ScrollLayout) $(R.id.collageScrollLayout);
        container.getGlobalVisibleRect(new Rect());
        Rect rect = new Rect();
        ((ViewGroup) container.getParent()).getGlobalVisibleRect(rect);
        // Default height becomes a fraction of the container parent's visible height; e.g. 500
        // over 1600 px gives 0.3125. The container must not be null here.
        scrollLayout.setDefaultHeight(defaultHeight / (rect.height() + 0.0F));
        addedText = (TextView) $(R.id.tvAdded);
        addedText.setVisibility(View.GONE);
        changed = false;
        addLayout = (ViewGroup) $(R.id.add_layout);
        fragmentParent = (ViewGroup) $(R.id.fragmentParents);
        fragmentParent.setVisibility(View.GONE);
        playerReady = false;
        metrics = CoreUtils.getMetrics();
        wordHintView = $(R.id.word_hint_view);
        addProgressText = (TextView) $(R.id.tvAddProgress);
        timeLayout = (LinearLayout) $(R.id.llTime);
        fastStartButton = (ImageView) $(R.id.btn_fast_start);
        fastEndButton = (ImageView) $(R.id.btn_fast_end);
        totalDurationText = (TextView) $(R.id.tv_total_duration);
        playStateIcon = (ImageView) $(R.id.ivPlayerState);
        timeline = (TimelineHorizontalScrollView) $(R.id.priview_subtitle_line);
        subtitleLine = (LinearLayout) $(R.id.subtitleline_media);
        thumbLines = (ThumbNailLines) $(R.id.subline_view);
        thumbLines.setEnableAnim(false);
        thumbLines.setEnableRepeat(true);
        thumbLines.setScrollView(timeline);
        addButton = (Button) $(R.id.btn_add_item);
        editButton = (ExtButton) $(R.id.btn_edit_item);
        deleteButton = (ExtButton) $(R.id.btn_del_item);
        titleText = (TextView) $(R.id.tvTitle);
        // Registered after views are bound because its callbacks touch the timeline and buttons.
        videoPlayer.addPlayerListener(playerListener);
        addButton.setText(R.string.add_collage);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_pip);
        // setCompoundDrawables draws with the bounds already set, so the bounds are set from the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        addButton.setCompoundDrawables(null, drawable, null, null);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        collageAdapter = new CollageAdapter(addedText, collageManager.getCollages());
        collageAdapter.setTitleView(titleText);
        recyclerView.setAdapter(collageAdapter);
        // List scrolls seek the player and timeline with fromList true so updateProgress does not
        // scroll the list back.
        scrollHelper = new ScrollProgressHandler(recyclerView, manager, collageAdapter, new ScrollProgressHandler.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                if (videoPlayer != null) {
                    videoPlayer.seekTo(progress);
                }
                seekAndUpdate(progress, true);
            }
        });
        scrollHelper.attach();
        mediaTypeLayout = $(R.id.mediaTypeLayout);
        recycleParent = $(R.id.recycleParent);
        formatGroup = (RadioGroup) $(R.id.rgFormat);
        videoRadio = (RadioButton) $(R.id.rbVideo);
        photoRadio = (RadioButton) $(R.id.rbPhoto);
        tmpBar = (RelativeLayout) $(R.id.tmpBar);
        updateMenu();
        //备份原有画中画，用于取消时还原
        originalCollages.clear();
        for (CollageInfo info : collageManager.getCollages()) {
            originalCollages.add(new CollageInfo(info));
        }
        totalDurationText.setText(TimeFormatter.format(videoPlayer.getDuration(), true, true));
        totalDurationText.setText(TimeFormatter.format(videoPlayer.getDuration(), true, true));
        // Jump-to-start goes to 50 rather than 0 and jump-to-end labels totalDuration - 50, so the
        // cursor stays just inside the clip.
        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
                scrollTimeline(toScrollX(50L));
                updateDuration(50);
            }
        });
        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.pause();
                }
                scrollTimeline(toScrollX(totalDuration));
                updateDuration(totalDuration - 50);
            }
        });
        // Bottom bar buttons map to the base class's left and right actions.
        $(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClick();
            }
        });
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClick();
            }
        });
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the picker reference and any queued handler work.
        mediaSelectFragment = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Undoes the registrations from onCreateView and onViewCreated, scrolls the shared timeline
     * back to 0 and frees the overlay views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        scrollHelper.detach();
        videoPlayer.removePlayerListener(playerListener);
        handler.removeCallbacks(initRunnable);
        handler.removeCallbacksAndMessages(null);
        timeline.removeScrollListener(thumbTouchListener);
        thumbLines.setSubtitleThumbNailListener(null);
        scrollTimeline(0);
        mediaSelectFragment = null;
        if (previewParent != null) {
            previewParent.removeAllViewsInLayout();
        }
        if (dragView != null) {
            dragView.recycle();
            dragView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while paused, so the icon is reset to play.
        if (playStateIcon != null) {
            playStateIcon.setImageResource(R.drawable.edit_music_play);
        }
    }

    @Override
    public void onPlayerPauseUI() {
        pausePlayback();
    }

    /**
     * Order matters: totalDuration must be read before initTimeline sizes the thumb line, and
     * bindListeners runs after the layout is set.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        totalDuration = videoPlayer.getDuration();
        timeline.setCanTouch(true);
        thumbLines.setCantouch(true);
        thumbLines.setMoveItem(true);
        thumbLines.setNeedOverall(true);
        thumbLines.setSceneList(host.getScenes());
        // isSmallFunction comes from BaseFragment; in that mode the play icon shows and thumbnails
        // are reloaded.
        if (isSmallFunction) {
            playStateIcon.setVisibility(View.VISIBLE);
            thumbLines.reloadThumbs();
        }
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("");
        initTimeline();
        handler.postDelayed(initRunnable, 100L);
        bindListeners();
        // Posted so the first seek runs on a later pass of the main thread, after the new timeline
        // layout params were applied.
        timeline.post(new Runnable() {
            @Override
            public void run() {
                seekAndUpdate(videoPlayer.getCurrentPosition(), false);
            }
        });
    }

    /**
     * Returns the buttons, bar and host bar to the idle add state and refreshes the list or title
     * display.
     */
    public void resetAddState() {
        thumbLines.setShowCurrentFalse();
        addButton.setText(R.string.add_collage);
        addButton.setVisibility(View.VISIBLE);
        editButton.setEnabled(false);
        deleteButton.setEnabled(false);
        tmpBar.setVisibility(View.VISIBLE);
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        updateMenu();
        updateEmptyState();
    }

    /**
     * Same reset as resetAddState, but leaves the add button visibility and the thumb highlight
     * alone.
     */
    public void resetMenuState() {
        deleteButton.setEnabled(false);
        editButton.setEnabled(false);
        addButton.setText(R.string.add_collage);
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
        updateMenu();
    }

    /**
     * Button-only reset without updateMenu.
     */
    public void resetButtonState() {
        editButton.setEnabled(false);
        addButton.setText(R.string.add_collage);
        deleteButton.setEnabled(false);
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
    }

    /**
     * Keeps the play icon matching the player; all pauses in this class go through here.
     */
    public void pausePlayback() {
        videoPlayer.pause();
        playStateIcon.setImageResource(R.drawable.edit_music_play);
    }

    public void startPlayback() {
        videoPlayer.start();
        playStateIcon.setImageResource(R.drawable.edit_music_pause);
    }

    /**
     * Closes the picker and restores the add layout and the list or title.
     */
    public void closeMediaSelector() {
        scrollLayout.setEnableFullParent(false);
        removeFragment(mediaSelectFragment);
        updateEmptyState();
        mediaTypeLayout.setVisibility(View.GONE);
        fragmentParent.setVisibility(View.GONE);
        addLayout.setVisibility(View.VISIBLE);
    }

    /**
     * bGoneMenu comes from BaseFragment; when set, the side buttons and title are hidden after the
     * empty-state check.
     */
    public void updateMenu() {
        updateEmptyState();
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the overlay 90° from the negated show angle and stores the overlay's angle back
     * negated; if getRotateAngle returns the angle just set, showAngle 0 becomes -90, then -180.
     */
    public void rotate90() {
        dragView.setAngle(-mediaObject.getShowAngle() + 90);
        mediaObject.setShowAngle(-dragView.getRotateAngle());
        mediaObject.refresh();
        videoPlayer.getEditor().refresh();
    }

    /**
     * 更新时间戳，并让列表滚动到对应位置
     *
     * @param fromList 由列表滚动触发时不再滚动列表
     */
    private void updateProgress(int position, boolean fromList) {
        // Negative positions are shown as 0; the label and thumb cursor follow, and the list
        // scrolls only when the collage index under the cursor changes.
        if (position < 0) {
            position = 0;
        }
        addProgressText.setText(TimeFormatter.format(position, true, true));
        thumbLines.setDuration(position);
        int index = collageAdapter.getPositionByTime(position);
        if (index != lastScrollPosition) {
            if (!fromList) {
                scrollToPosition(index, recyclerView);
            }
            lastScrollPosition = index;
        }
    }

    /**
     * Index of the collage with this id in the manager's list.
     */
    private int indexOfCollage(int id) {
        return TimeUtils.indexOfId(collageManager.getCollages(), id);
    }

    /**
     * Add is disabled only while the button shows the add label and the cursor is in a forbidden
     * zone; canAddAt runs without a toast here.
     */
    private boolean isAddDisabled(int position) {
        return getString(R.string.add_collage).equals(addButton.getText().toString().trim()) && !canAddAt(position, false);
    }

    /**
     * Smooth timeline scroll to a pixel offset.
     */
    private void scrollTimeline(int value) {
        timeline.appScrollTo(value, true);
    }

    /**
     * Shown while a new collage is being placed: the edit button becomes cancel, add becomes
     * complete, and the host bar is disabled.
     */
    public void enterAddMode(int position) {
        thumbLines.selectSub(position);
        thumbLines.setHideCurrent();
        deleteButton.setEnabled(false);
        editButton.setEnabled(true);
        editButton.setText(R.string.cancel);
        addButton.setText(R.string.complete);
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(false);
        }
    }

    /**
     * Moves the timeline and label, then selects the collage under the position.
     */
    public void seekToPosition(int position) {
        seekAndUpdate(position, false);
        updateSelectedPosition(position);
    }

    /**
     * Passes the current selection's list index as a hint to the lookup.
     */
    public void updateSelectedPosition(int position) {
        selectCollageAt(position, indexOfCollage(selectedId));
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    /**
     * 检查当前位置能否添加画中画（需避开片头、片尾）
     */
    private boolean canAddAt(int time, boolean showToast) {
        // Worked example: duration 60000, head 2000 and end 3000 give maxPosition 54990. Positions
        // below 2000 or above 2000 + 54990 are refused.
        int position = Math.max(time, 0);
        int headDuration = AppConfig.getInstance().getHeadDuration();
        if (position < headDuration) {
            if (showToast) {
                onToast(R.string.addecollage_video_head_failed);
            }
            return false;
        }
        int endDuration = AppConfig.getInstance().getTailDuration();
        int maxPosition = videoPlayer.getDuration() - 10 - endDuration - headDuration;
        if (position > headDuration + maxPosition) {
            if (showToast) {
                onToast(R.string.addcollage_video_end_failed);
            }
            return false;
        }
        // A margin of min(maxPosition / 20, 500) is also kept before the last allowed point; with
        // maxPosition 54990 the margin is 500, so positions above 56490 are refused.
        if (position > headDuration + maxPosition - Math.min(maxPosition / 20, 500)) {
            if (showToast) {
                onToast(R.string.addcollage_video_between_failed);
            }
            return false;
        }
        return true;
    }

    /**
     * Removes the current collage from the list and thumb line; only with refresh is the watermark
     * entry removed and the editor redrawn. The picker is closed and the menu reset either way.
     */
    public void deleteCurrentCollage(boolean refresh) {
        removeDragView();
        if (currentCollage != null) {
            collageManager.removeCollage(currentCollage);
            thumbLines.removeSub(currentCollage.getSubInfo().getId());
            if (refresh) {
                WatermarkUtils.remove(currentCollage);
                videoPlayer.getEditor().refresh();
            }
            currentCollage = null;
        }
        thumbLines.setShowCurrentFalse();
        collageStart = 0;
        setChanged(false);
        resetMenuState();
        closeMediaSelector();
        changed = false;
        // Posted so the timeline jumps, without animation, to the player position after the view
        // changes above settle.
        timeline.post(new Runnable() {
            @Override
            public void run() {
                timeline.appScrollTo(toScrollX(videoPlayer.getCurrentPosition()), false);
            }
        });
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setDragControl(boolean control) {
        if (dragView != null) {
            dragView.setControl(control);
        }
    }

    public void setBorderLineView(DragBorderLineView borderLine) {
        this.borderLine = borderLine;
    }

    /**
     * In edit mode the current collage's end on the thumb line follows the cursor (its sub info is
     * not changed here); the timeline and label always follow.
     */
    public void seekAndUpdate(int position, boolean fromList) {
        if (inEditMode && currentCollage != null) {
            SubInfo subInfo = currentCollage.getSubInfo();
            thumbLines.updateSubTime(subInfo.getId(), subInfo.getTimelinefrom(), position);
        }
        scrollTimeline(toScrollX(position));
        updateProgress(position, fromList);
    }

    /**
     * Replaces any overlay with a new one placed from the media's normalized show rect; e.g. a
     * 1000x500 preview and left 0.1 put the left edge at 100 px.
     */
    public void showDragView(CollageInfo info) {
        if (dragView != null) {
            previewParent.removeView(dragView);
            dragView.recycle();
            dragView = null;
        }
        int[] size = {previewParent.getWidth(), previewParent.getHeight()};
        RectF showRectF = mediaObject.getShowRectF();
        Rect rect = new Rect((int) (showRectF.left * size[0]), (int) (showRectF.top * size[1]),
                (int) (showRectF.right * size[0]), (int) (showRectF.bottom * size[1]));
        // The angle is negated here and negated back in onDrag and rotate90; the overlay always
        // starts unflipped.
        dragView = new DragMediaView(previewParent.getContext(), -mediaObject.getShowAngle(), size, rect, FlipType.FLIP_TYPE_NONE);
        dragView.setControl(true);
        dragView.setDelListener(new DragMediaView.OnDeleteListener() {
            @Override
            public void onDelete(DragMediaView view) {
                deleteCollage(view);
            }
        });
        dragView.setTouchListener(new DragMediaView.OnDragListener() {
            public int lastY;
            public long lastVibrateTime = 0L;
            public int lastX = 0;
            // Distance in pixels, 10 dp, within which the center counts as on a center line.
            public final int threshold = CoreUtils.dpToPixel(10.0F);

            @Override
            public void onDrag() {
                RectF srcRectF = dragView.getSrcRectF();
                if (borderLine != null) {
                    int width = previewParent.getWidth();
                    Point center = dragView.getCenter();
                    //靠近水平、垂直中线时显示辅助线
                    boolean centerX = Math.abs(center.x - width / 2) < threshold;
                    borderLine.setShowVertical(centerX);
                    boolean centerY = Math.abs(center.y - previewParent.getHeight() / 2) < threshold;
                    borderLine.setShowHorizontal(centerY);
                    // Vibrates at most once per second, and only after the center has moved more
                    // than the threshold since the last vibration.
                    if ((centerX || centerY) && System.currentTimeMillis() - lastVibrateTime > 1000L
                            && (Math.abs(lastX - center.x) > threshold || Math.abs(lastY - center.y) > threshold)) {
                        lastVibrateTime = System.currentTimeMillis();
                        lastX = center.x;
                        lastY = center.y;
                        if (getActivity() != null) {
                            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50L);
                        }
                    }
                }
                // Every drag step copies angle, rect and flip into the media object, pauses
                // playback and redraws the preview.
                srcRect = srcRectF;
                dragAngle = -dragView.getRotateAngle();
                mediaObject.setShowAngle(dragAngle);
                mediaObject.setShowRectF(srcRectF);
                mediaObject.setFlipType(dragView.getFlipType());
                if (videoPlayer.isPlaying()) {
                    pausePlayback();
                }
                mediaObject.refresh();
                videoPlayer.getEditor().refresh();
            }

            @Override
            public void onTouchUp() {
                if (borderLine != null) {
                    borderLine.setShowVertical(false);
                    borderLine.setShowHorizontal(false);
                }
            }
        });
        previewParent.addView(dragView);
        // The overlay takes the collage's sub info id as its view id.
        dragView.setId(info.getSubInfo().getId());
    }

    public void selectCollageAt(int position, int index) {
        // Any gate flag set makes this a no-op, so drags, adds and selections in progress are
        // never overridden by cursor moves.
        if (!blockUpdates && !selectingCollage && !addingCollage && !ignoreTouch) {
            addButton.setEnabled(!isAddDisabled(position));
            // Looks up the collage covering the position, with the current selection's index as a
            // hint.
            CollageInfo info = TimeUtils.findItemAt(collageManager.getCollages(), position, index);
            if (info != null) {
                // The overlay is rebuilt only when the collage changes, so ticks inside the same
                // collage keep the existing view.
                if (info.getId() != selectedId) {
                    collageAdapter.selectItem(info);
                    thumbLines.setEditingId(info.getId());
                    selectedId = info.getId();
                    currentCollage = info;
                    mediaObject = info.getMediaObject();
                    showDragView(info);
                }
                editButton.setText(R.string.edit);
                editButton.setEnabled(true);
                deleteButton.setEnabled(true);
            } else {
                // No collage at the cursor clears the selection and removes the overlay.
                selectedId = -1;
                clearSelection();
            }
        }
    }

    /**
     * Enables edit and delete and restores the add label and host bar.
     */
    public void showEditButtons(int position) {
        deleteButton.setEnabled(true);
        editButton.setEnabled(true);
        editButton.setText(getString(R.string.edit));
        addButton.setVisibility(View.VISIBLE);
        addButton.setText(R.string.add_collage);
        if (mBarCallBack != null) {
            mBarCallBack.onEnabledChanged(true);
        }
    }

    /**
     * 时间转换为时间轴滚动距离
     */
    public int toScrollX(long time) {
        // Scales a time by the thumb line's width per unit of totalDuration to get the timeline
        // scroll offset.
        return (int) (time * (thumbLines.getThumbWidth() / totalDuration));
    }

    /**
     * Closes the current add or edit; okay and the time are passed by callers such as completion
     * and preview ticks.
     */
    public abstract void endEdit(boolean okay, int time);

    /**
     * Deletes the collage behind the given overlay; used by the delete button, the overlay's
     * delete control and the cancel label.
     */
    public abstract boolean deleteCollage(DragMediaView view);

    public abstract void selectCollage(int id);

    public abstract GalleryFragment.MediaSelectListener getVideoHandler();

    public abstract GalleryFragment.MediaSelectListener getPhotoHandler();

    public abstract void onConfirm();

    public abstract void togglePlay();

    public abstract void onAddFinished();
}
