/*
 * Lets the user pick a video cover, either by grabbing the video frame at the timeline position or
 * by choosing an album picture that then goes through the crop screen. Both paths save a PNG to a
 * temp path and post a message whose obj is that path to the handler. The handler stores the
 * picture as the cover caption, notifies the CoverCallback and switches back to the cover panel.
 * The timeline and the player drive each other: user scrolls seek the player, and player progress
 * scrolls the timeline through appScrollTo. The host activity must implement EditorCallback,
 * CaptionProvider and PlayerHost, and setVideo must be called before the timeline is laid out or a
 * frame is grabbed.
 */
package editor.fragment;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.BitmapUtils;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.CropRotateMirrorActivity;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.VideoEditActivity;
import com.dordavia.api.SdkEntry;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import app.editor.EditorCallback;
import app.editor.EditorCallback.PlayerListener;
import e.y.editor.ui.PlayerHost;
import e.y.editor.CaptionProvider;
import e.y.editor.DialogUtils;
import app.util3.FileUtils2;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import e.y.editor.VideoEditParams;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

import java.util.ArrayList;

public class CoverFragment extends BaseFragment {
    /**
     * Request code for the album picker; its result is handled in onActivityResult, which then
     * starts the crop screen.
     */
    public static final int REQUEST_ALBUM = 600;
    /**
     * Used as the end of the cover caption's timeline range in setCoverFromPicture, so the cover
     * shows from 0 to 0.3.
     */
    public static final float MIN_RANGE = 0.3f;
    public static final int REQUEST_CROP = 601;
    /**
     * Message code shared by both save paths; handleMessage ignores messages with any other code.
     */
    private final int saveMessageWhat = 1900;
    private CoverCallback callback;
    private EditorCallback player;
    private PlayerHost sceneHost;
    private VideoEditParams captionHolder;
    private View coverAddLayout;
    private TextView progressText, endText;
    private View addVideoLayout;
    private VirtualVideo video;
    private TimelineHorizontalScrollView timeline;
    private ThumbNailLines thumbLines;
    /**
     * Pixel distance the timeline must move since the last thumbnail redraw before
     * scrollTimelineTo redraws again.
     */
    private final int thumbOffset = 200;
    /**
     * Width divided by height: captureCoverSnapshot computes the frame height as 300 / videoRatio,
     * so 1.5 gives a 300x200 bitmap.
     */
    private float videoRatio;
    /**
     * Receives the saved-cover path from the snapshot worker and the crop result. It pauses
     * playback, stores the picture as the cover caption, reports the path, and shows the cover
     * panel again.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == saveMessageWhat) {
                pausePlayer();
                String picPath = (String) msg.obj;
                setCoverFromPicture(picPath);
                if (callback != null)
                    callback.onCoverSelected(picPath);
                showCoverAddLayout();
            }
            return false;
        }
    });
    private int playStateSize = 0;
    private ImageView playStateView;
    private int duration;
    private DisplayMetrics metrics;
    /**
     * Posted 100 ms after layoutTimeline so that, once the thumbnails are laid out, the timeline
     * and the time label are reset to position 0.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            resetPosition();
        }
    };

    public CoverFragment() {
    }

    private void launchAlbumPicker() {
        // 从相册挑选一张图作为封面;
        SelectMediaActivity.gotoAlbum(getContext(), 2, 1, REQUEST_ALBUM);
    }

    private String createCoverTempPath() {
        return FileUtils2.getTempPath("Temp_virtual_cover", "png");
    }

    /**
     * Runs on the thread pool and grabs the frame at the player's current position, converted to
     * seconds for getSnapshot. On success the bitmap is saved as a PNG at quality 100 and the path
     * is posted to the handler. If the snapshot fails, the bitmap is recycled and nothing is
     * posted, so the cover stays unchanged.
     */
    private void captureCoverSnapshot() {
        // 保存封面Snapshot;
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = Bitmap.createBitmap(300, (int) (
                        300.0F / videoRatio), Bitmap.Config.ARGB_8888);
                if (video.getSnapshot(mContext, TimeUtils.toSeconds(player.getCurrentPosition()), bitmap)) {
                    String path = createCoverTempPath();
                    try {
                        BitmapUtils.saveBitmapToFile(bitmap, true, 100, path);
                        bitmap.recycle();
                        handler.obtainMessage(saveMessageWhat, path).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bitmap.recycle();
                }
            }
        });

    }

    private void refreshTimeline() {
        layoutTimeline();
    }

    private void bindListeners() {
        playStateView.setOnClickListener(playClickListener);
        timeline.addScrollListener(seekListener);
        timeline.setViewTouchListener(new TimelineTouchListener() {
            @Override
            public void onActionDown() {

            }

            @Override
            public void onActionMove() {

            }

            // On release, stops any fling and shows the time at the point where the timeline
            // stopped.
            @Override
            public void onActionUp() {
                timeline.stopScroll();
                final int progress = timeline.getProgress();
                showProgressTime(progress);
            }
        });
        // Switches to the frame-pick panel and clears the shown cover through the callback with
        // null. The stored caption in captionHolder is left as it is, so back can restore it.
        $(R.id.tvAddVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coverAddLayout.setVisibility(View.GONE);
                addVideoLayout.setVisibility(View.VISIBLE);
                //先清空;
                if (callback != null)
                    callback.onCoverSelected(null);
                refreshTimeline();
            }
        });
        $(R.id.tvAddAblum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAlbumPicker();
            }
        });
        $(R.id.tvAddText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // In the frame-pick panel this saves the current frame as the cover; in the cover panel it
        // confirms through player.onSure.
        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddVideoVisible()) {
                    captureCoverSnapshot();
                } else {
                    confirmCover();
                }
            }
        });
    }

    private boolean isAddVideoVisible() {
        return addVideoLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Lays the thumbnails out so that time zero sits at the centre line, which is half the screen
     * width minus the play button size. For example, with widthPixels 1080 and playStateSize 100,
     * the half width is 540, halfParentWidth is 440, and the strip's left margin is 440 minus the
     * padding. layoutThumbs returns the strip width and height in wh.
     */
    private void layoutTimeline() {
        // 布局缩略图;
        thumbLines.setSceneList(sceneHost.getScenes());
        if (isSmallFunction)
            thumbLines.reloadThumbs();

        int halfScreenWidth = (metrics).widthPixels / 2;

        timeline.setHalfParentWidth(halfScreenWidth - playStateSize);

        // The video duration in seconds is converted to milliseconds, which is the unit used by
        // the timeline and the player.
        int videoLength = TimeUtils.toMillis(video.getDuration());
        int[] wh = thumbLines.layoutThumbs(videoLength, timeline.getHalfParentWidth());

        timeline.setLineWidth(wh[0]);
        timeline.setDuration(videoLength);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                wh[0] + thumbLines.getpadding() * 2, wh[1]);
        lp.setMargins(timeline.getHalfParentWidth() - thumbLines.getpadding(), 0, halfScreenWidth
                - thumbLines.getpadding(), 0);
        thumbLines.setLayoutParams(lp);
        $(R.id.word_hint_view).setVisibility(View.GONE);
        handler.postDelayed(progressRunnable, 100);
    }

    /**
     * Called when playback completes: it moves the timeline back to the start and shows the play
     * icon.
     */
    private void resetPlayState() {
        scrollTimelineTo(0);
        showProgressTime(0);
        playStateView.setImageResource(R.drawable.edit_music_play);
    }

    private void confirmCover() {
        player.onSure();
    }

    private void pausePlayer() {
        player.pause();
        playStateView.setImageResource(R.drawable.edit_music_play);
    }

    public static CoverFragment newInstance() {
        final Bundle args = new Bundle();
        final CoverFragment fragment = new CoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void startPlayer() {
        player.start();
        playStateView.setImageResource(R.drawable.edit_music_pause);
    }

    private void showCoverAddLayout() {
        addVideoLayout.setVisibility(View.GONE);
        coverAddLayout.setVisibility(View.VISIBLE);
    }

    private int lastScrollX = 0;
    private void resetPosition() {
        updatePosition(0);
    }

    /**
     * If playback is within 300 ms of the end, it restarts from 0 instead of resuming. For
     * example, at position 9850 of 10000 the gap is 150, so it seeks to 0 before starting.
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player.isPlaying()) {
                pausePlayer();
            } else {
                if (Math.abs(player.getCurrentPosition() - player.getDuration()) < 300) {
                    player.seekTo(0);
                }
                startPlayer();
            }

        }
    };
    /**
     * appScroll separates programmatic scrolls from user drags. Only user drags seek the player,
     * because player progress itself scrolls the timeline through appScrollTo, and seeking on
     * those scrolls would feed back into the player.
     */
    private TimelineScrollListener seekListener = new TimelineScrollListener() {
        @Override
        public void onScrollEnd(View view, int scrollX, int scrollY, boolean appScroll) {
            final int progress = timeline.getProgress();
            thumbLines.setProgress(progress);
            if (!appScroll) {
                player.seekTo(progress);
                showProgressTime(progress);
            }
        }

        @Override
        public void onScrollProgress(View view, int scrollX, int scrollY, boolean appScroll) {
            final int progress = timeline.getProgress();
            thumbLines.setProgress(progress);
            if (!appScroll) {
                player.seekTo(progress);
            }
            showProgressTime(progress);
        }

        // When a user drag begins, playback pauses so that the seeks made during the drag are not
        // overridden by progress updates.
        @Override
        public void onScrollBegin(View view, int scrollX, int scrollY, boolean appScroll) {
            if (!appScroll) {
                final int progress = timeline.getProgress();
                pausePlayer();
                showProgressTime(progress);
            }
        }
    };

    /**
     * The cancel button only closes the dialog. Sure restores the cover caption captured in
     * onAttach and leaves through player.onBack.
     */
    public void showDiscardDialog() {
        DialogUtils.createAlertDialog(mContext,
                mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                },
                mContext.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        captionHolder.setCoverCaption(coverCaption);
                        player.onBack();
                        dialog.dismiss();
                    }
                }, false, null).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // The crop screen returns the edited scene; its first media holds the picture path
                // and the chosen clip rectangle.
                final Scene scene = data.getParcelableExtra("intent_extra_scene");
                if (scene == null) {
                    return;
                }
                String path = createCoverTempPath();
                final Rect rect = scene.getAllMedia().get(0).getClipRect();
                final Bitmap picture = BitmapFactory.decodeFile(scene.getAllMedia().get(0).getMediaPath());
                // createBitmap can return its source unchanged, so the decoded picture is recycled
                // only when a new bitmap was made. The same check guards result after scaling.
                Bitmap result = Bitmap.createBitmap(picture, rect.left, rect.top, rect.width(), rect.height(), null, false);
                if (picture != result) {
                    picture.recycle();
                }
                // getVideoOutputSize fills wh with the export size for videoRatio, and the cropped
                // picture is scaled to that size.
                final VirtualVideo.Size wh = new VirtualVideo.Size(0, 0);
                SdkEntry.getSdkService().getExportConfig().getVideoOutputSize(videoRatio, wh);
                Bitmap scaled = Bitmap.createScaledBitmap(result, wh.width, wh.height, true);
                try {
                    BitmapUtils.saveBitmapToFile(scaled, true, 100, path);
                    if (scaled != result) {
                        result.recycle();
                    }
                    scaled.recycle();
                    // arg1 carries thumbOffset, but the handler reads only what and obj.
                    handler.obtainMessage(saveMessageWhat, thumbOffset, 0, path).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first picked path is used; an empty or missing list does nothing.
                final ArrayList<String> cameraList = data.getStringArrayListExtra("album_result");
                if (cameraList != null && cameraList.size() > 0) {
                    // Stops editor playback before handing the picture to the crop screen.
                    if (getActivity() instanceof VideoEditActivity) {
                        ((VideoEditActivity) getActivity()).pause();
                    }
                    String picPath = cameraList.get(0);
                    try {
                        final MediaObject wrap = new MediaObject(picPath);
                        wrap.setClearImageDefaultAnimation(true);
                        // 跳裁剪;
                        Scene actScene = VirtualVideo.createScene();
                        actScene.addMedia(wrap);
                        CropRotateMirrorActivity.gotoCrop(getContext(), actScene, videoRatio, REQUEST_CROP);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Casts the host to the interfaces this fragment needs, so a host without them fails here.
     * coverCaption keeps the cover as it was at attach time; onBackPressed compares against it to
     * detect changes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.player = (EditorCallback) context;
        this.captionHolder = ((CaptionProvider) context).getVideoEditParams();
        sceneHost = (PlayerHost) getActivity();
        duration = player.getDuration();
        coverCaption = (captionHolder.getCoverCaption());
    }

    private CaptionLiteObject coverCaption;

    /**
     * Returns -1 when it handles back itself. From the frame-pick panel it returns to the cover
     * panel and re-announces the stored cover path. If the stored cover differs by equals from the
     * one captured in onAttach, or one of them is null and the other is not, it asks before
     * discarding. Otherwise it writes back the original cover and leaves.
     */
    @Override
    public int onBackPressed() {
        if (isAddVideoVisible()) {
            showCoverAddLayout();
            pausePlayer();
            if (captionHolder.getCoverCaption() != null && callback != null) {
                callback.onCoverSelected(captionHolder.getCoverCaption().getPath());
            }
            return -1;
        }
        if (coverCaption != null && !coverCaption.equals(captionHolder.getCoverCaption())
                || coverCaption == null && captionHolder.getCoverCaption() != null) {
            showDiscardDialog();
            return -1;
        }
        captionHolder.setCoverCaption(coverCaption);
        player.onBack();

        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // The player listener is registered here and removed in onDestroyView, so each view
        // lifetime registers it once.
        mRoot = inflater.inflate(R.layout.fragment_cover, container, false);
        lastScrollX = 0;
        metrics = CoreUtils.getMetrics();

        playStateSize = mContext.getResources().getDimensionPixelSize(R.dimen.add_sub_play_state_size);

        coverAddLayout = $(R.id.cover_add_layout);
        addVideoLayout = $(R.id.add_video_layout);

        playStateView = (ImageView) $(R.id.ivPlayerState);

        timeline = (TimelineHorizontalScrollView) $(R.id.priview_sticker_line);
        thumbLines = (ThumbNailLines) $(R.id.subline_view);

        player.addPlayerListener(playerListener);
        progressText = (TextView) $(R.id.split_item_progress);
        endText = (TextView) $(R.id.tvEnd);

        return mRoot;
    }

    /**
     * Clears the thumbnail strip's contents when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (thumbLines != null)
            thumbLines.clearAll();
        mRoot = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.removePlayerListener(playerListener);
    }

    /**
     * Starts on the cover panel and shows the player's current position and its duration.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCoverAddLayout();
        showProgressTime(player.getCurrentPosition());
        showEndTime(player.getDuration());
        final TextView lblTitle = (TextView) $(R.id.tvTitle);
        lblTitle.setVisibility(View.VISIBLE);
        lblTitle.setText(R.string.cover);
        $(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback)
                    callback.onDelete();
            }
        });
        bindListeners();
    }

    private void showEndTime(int progress) {
        endText.setText(TimeFormatter.format(progress));
    }

    private void showProgressTime(int progress) {
        progressText.setText(TimeFormatter.format(progress));
    }

    /**
     * Uses the picture itself as the cover: it fills the full unit rectangle and runs from 0 to
     * MIN_RANGE. If creating it throws, the error is printed and captionHolder keeps its previous
     * cover.
     */
    private void setCoverFromPicture(String picPath) {
        try {//嗯 直接使用这个图片 了
            CaptionLiteObject captionLiteObject = new CaptionLiteObject(null, picPath);
            captionLiteObject.setShowRectF(new RectF(0, 0, 1, 1));
            captionLiteObject.setTimelineRange(0, MIN_RANGE);//主要控制这个，控制最小显示时长;
            captionHolder.setCoverCaption(captionLiteObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales a playback position to a horizontal scroll offset from thumbnail width per unit of
     * duration. duration is refreshed in onPrepared.
     */
    private int toPixelX(long position) {
        return (int) (position * (thumbLines.getThumbWidth() / duration));
    }

    private void updatePosition(int position) {
        scrollTimelineTo(toPixelX(position));
        showProgressTime(position);
    }

    /**
     * appScrollTo marks the scroll as programmatic so seekListener does not seek. Thumbnails are
     * redrawn only after a move of more than thumbOffset pixels: with lastScrollX 0, x=150 skips
     * the redraw, while x=250 redraws and stores 250.
     */
    private void scrollTimelineTo(int x) {
        timeline.appScrollTo(x, true);
        if (thumbLines.getVisibility() == View.VISIBLE && Math.abs(lastScrollX - x) > thumbOffset) {
            thumbLines.postInvalidate();
            lastScrollX = x;
        }
    }

    /**
     * Player progress moves the timeline and label, completion rewinds the view, and preparation
     * refreshes the duration used for pixel scaling and the end label.
     */
    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onCompleted() {
            resetPlayState();//重置
        }

        @Override
        public void onProgress(int state, int index) {
            updatePosition(state);//更新进度
        }

        @Override
        public void onPrepared() {
            duration = player.getDuration();
            showEndTime(duration);
        }
    };

    /**
     * Must be called before the timeline is laid out or a frame is grabbed, because both read
     * video and videoRatio.
     */
    public void setVideo(VirtualVideo video, float videoRatio) {
        this.video = video;
        this.videoRatio = videoRatio;
    }

    public void setCallback(CoverCallback callback) {
        this.callback = callback;
    }

    /**
     * onCoverSelected receives the saved cover path, or null when the cover is cleared to pick a
     * frame; onDelete is fired by the delete button.
     */
    public interface CoverCallback {
        void onCoverSelected(String path);

        void onDelete();
    }
}
