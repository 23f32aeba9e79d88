/*
 * Lets the user draw freehand graffiti over a video and place each drawing on a timeline with a
 * start and end time. onAttach takes the list from the host's VideoEditParams and keeps deep
 * clones so the list can be restored; onCreateView and onViewCreated wire the views and lay out
 * the timeline; bindListeners attaches the handlers. Player progress, timeline scrolls, thumbnail
 * drags and list scrolls all end in seekAndRefresh or setDurationAndScroll, which keep the time
 * text, thumbnail line and list in step, while refreshSelection picks the graffiti under the
 * playhead. The host context must implement EditorCallback, PlayerHost and CaptionProvider, and
 * setPaintView must be called before the view is created.
 */
package editor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.models.caption.CaptionLiteObject;
import com.dordavia.R;
import com.dordavia.demo.VideoEditAloneActivity;
import com.dordavia.model.GraffitiInfo;
import com.dordavia.ui.ColorDragScrollView;
import com.dordavia.ui.ColorPicker;
import com.dordavia.ui.PaintView;
import com.dordavia.ui.SubInfo;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import java.util.ArrayList;
import java.util.Collections;

import app.editor.AppConfig;
import app.editor.EditorCallback;
import app.editor.adapter.GraffitiAdapter;
import app.progress.DragListener;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.PlayerHost;
import e.y.editor.CaptionProvider;
import e.y.editor.DialogUtils;
import app.util3.FileUtils2;
import e.y.editor.ScrollProgressHandler;
import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;
import e.y.editor.VideoEditParams;
import app.editor.widget.timeline.TimelineScrollListener;
import app.editor.widget.timeline.TimelineTouchListener;

/**
 * 添加涂鸦
 */
public class GraffitiFragment extends BaseFragment {
    /**
     * Upper bound for the stroke seek bar. Progress 0–100 maps linearly to 0–26, so progress 50
     * gives 13, the width that enterDrawMode sets as the default.
     */
    public static final float MAX_STROKE_WIDTH = 26.0F;
    // 动态变量
    public int duration;

    /**
     * Margin in milliseconds that selectGraffiti keeps between the seek point and either edge of
     * the chosen graffiti.
     */
    public final int minDuration = 30;

    // 时间轴的参数
    public TimelineHorizontalScrollView timeline;

    // 字幕时间线
    public ThumbNailLines subtitleLines;

    // 播放按钮
    public ImageView playerStateButton;

    /**
     * Hint view, hidden once setupTimeline has laid out the thumbnail line.
     */
    public View wordHintView;

    /**
     * Shared edit parameters from the host. The list is read from here in onAttach and written
     * back on save, on cancel and on back.
     */
    public VideoEditParams graffitiStore;

    public LinearLayout timeLayout;

    public TextView addProgressText;

    // 用于获取屏幕信息
    public DisplayMetrics metrics;

    // 总时长
    public TextView totalDurationText;

    /**
     * Host activity cast to PlayerHost; it supplies the scene list that the thumbnail line draws.
     */
    public PlayerHost sceneProvider;                       // 提供ScenesList(Timeline)的地方

    /**
     * Host context cast to EditorCallback. Every seek, play and pause, and all editor access go
     * through it.
     */
    public EditorCallback player;   // 播放器控制
    /**
     * Links the horizontal list's scrolling to the playhead. Attached in onCreateView and detached
     * in onDestroyView.
     */
    public ScrollProgressHandler scrollHelper;
    /**
     * Half the screen width. Used as the side margin so that time 0 and the end of the video can
     * each scroll to the screen centre.
     */
    public int halfWidth = 0;

    // 播放/暂停
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        // Toggles playback. A pause also commits a pending new graffiti with its end at the
        // current position. A start from within 300 ms of the end rewinds first: with duration
        // 10000 and position 9800 the gap is 200, so playback restarts at 0.
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (player.isPlaying()) {
                pausePlayback();

                if (null != currentGraffiti) {
                    if (isNewGraffiti) {
                        commitNewGraffiti(player.getCurrentPosition());
                        tmpBar.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                int position = player.getCurrentPosition();
                if (Math.abs(position - player.getDuration()) < 300) {// 如果当前时间与最后时间差300毫秒则从开始处播放。
                    position = 0;
                    player.seekTo(position);
                }

                startPlayback();
            }
            // Analytics tracking call; it has no effect on editing state.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * 显示取消对话框
     */
    private void showCancelDialog() {
        // Builds the discard-changes dialog. Only its confirm button acts; the cancel button just
        // records the click.
        DialogUtils.createAlertDialog(getActivity(), mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed),
                mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                },
                mContext.getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // Discard: every graffiti in the live list is removed from the editor,
                        // then each original is re-applied with updateSubtitleObject. The store
                        // then gets originalList back, the host callback is told with 1, and the
                        // player goes back.
                        dialogInterface.dismiss();
                        // 删除所有的涂鸦
                        for (GraffitiInfo info : graffitiList) {
                            player.getEditor().deleteSubtitleObject(info.getLiteObject());
                        }
                        // 恢复所有的涂鸦
                        if (null != originalList) {
                            for (GraffitiInfo info : originalList) {
                                player.getEditor().updateSubtitleObject(info.getLiteObject());
                            }
                        }

                        // originalList is null when the fragment attached with an empty list, so
                        // in that case the store receives null.
                        graffitiStore.setGraffitiList(originalList);

                        if (null != callback) {
                            callback.onEditFinished(1);
                        }

                        player.onBack();
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    }
                },
                false,
                null).show();

    }

    /**
     * Reset to false in onViewCreated and set true only through markModified. onBackPressed reads
     * it to leave at once when the list still matches the originals.
     */
    public boolean modified = false;

    public void markModified() {
        modified = true;
    }

    /**
     * Drops the highlighted thumbnail and reloads the list with nothing checked. Does nothing
     * until the thumbnail line has been inflated.
     */
    public void hideThumbnails() {
        if (null != subtitleLines) {
            subtitleLines.setHideCurrent();
            adapter.setData(graffitiList, -1);
        }
    }

    /**
     * Pushes graffiti objects to the preview. updateSubtitle is called on create, commit and drag;
     * removeSubtitle is called on delete.
     */
    public interface SubtitleListener {

        /**
         * 更新字幕
         */
        public void updateSubtitle(CaptionLiteObject subtitle);

        /**
         * 删除字幕
         */
        public void removeSubtitle(CaptionLiteObject subtitle);
    }

    /**
     * Live list of graffiti. onAttach replaces it with whatever the store returns, or with a new
     * empty list if that is null.
     */
    public ArrayList<GraffitiInfo> graffitiList = new ArrayList<>();// 实时列表

    // 用于还原
    public ArrayList<GraffitiInfo> originalList = null;

    // 刷新涂鸦列表相关视图
    private void refreshGraffitiViews() {
        if (graffitiList.size() > 0) {
            titleText.setVisibility(View.GONE);
        } else {
            if (bGoneMenu) {
                titleText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.VISIBLE);
            }
        }
        adapter.setData(graffitiList, -1);
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
        } else {
            $(R.id.btnLeft).setVisibility(View.VISIBLE);
            $(R.id.btnRight).setVisibility(View.VISIBLE);
        }
    }

    // 颜色选择板
    public View subtitleColorLayout;

    /**
     * Registered with the player in onCreateView and removed in onDestroyView. Each progress tick
     * goes through seekAndRefresh, which scrolls the timeline and, while a new graffiti is
     * pending, stretches its end to the playhead.
     */
    public EditorCallback.PlayerListener subtitleCallback = new EditorCallback.PlayerListener() {


        @Override
        public void onProgress(int progress, int sceneIndex) {
            seekAndRefresh(progress);
        }

        @Override
        public void onPrepared() {
            duration = player.getDuration();
        }


        @Override
        public void onCompleted() {
            // When playback runs to the end, a pending graffiti is committed with its end at the
            // full duration.
            if (isNewGraffiti) {
                commitNewGraffiti(duration);
                tmpBar.setVisibility(View.VISIBLE);
            }
            showPlayIcon();
        }
    };

    // 延迟刷新
    public Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            refreshPlayback();
        }
    };

    /**
     * Used only to post refreshRunnable. Its callback returns false, so it handles no messages
     * itself.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    // 添加涂鸦
    public Button addButton;

    // 删除涂鸦
    public View deleteButton;

    // 描述
    public TextView titleText;

    // 添加涂鸦菜单
    public View stickerAddLayout;

    public RecyclerView recyclerView;

    /**
     * Graffiti being created or edited, or null when there is none. commitNewGraffiti and
     * deleteCurrentGraffiti dereference it without a check.
     */
    public GraffitiInfo currentGraffiti;

    // 是否为新添加、尚未提交的涂鸦
    public boolean isNewGraffiti = false;

    public SubtitleListener subtitleListener;
    /**
     * Its visibility doubles as a flag. The timeline touch handler commits the pending graffiti
     * when the bar is INVISIBLE, and each commit path sets it back to VISIBLE.
     */
    public RelativeLayout tmpBar;

    public LinearLayout subtitleLineMedia;

    public ImageView fastStartButton;
    public ImageView fastEndButton;

    /**
     * Id of the selected graffiti; -1 means none is selected.
     */
    public int selectedId = -1;

    /**
     * 控制画笔粗细的进度条Listener
     */
    public SeekBar.OnSeekBarChangeListener strokeWidthListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (null != paintView) {
                final float ratio = progress * MAX_STROKE_WIDTH / 100;

                if (fromUser) {
                    paintView.setStrokeWidth((int) ratio);
                }
            }
        }
    };
    /**
     * Unlike the stroke listener, this one applies programmatic changes too, so setting the bar's
     * progress in bindListeners also updates the paint.
     */
    public SeekBar.OnSeekBarChangeListener alphaListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            setAlphaPercent(progress);
        }
    };
    /**
     * Transparency percentage: 10 gives a paint alpha of 0.9 through setAlphaPercent.
     */
    public final int DEFAULT_ALPHA = 10; // 默认透明度百分比
    public TextView alphaPercentText;
    /**
     * True while a graffiti is being dragged on the thumbnail line. refreshSelection then still
     * updates the add button but stops before changing the selection.
     */
    public boolean suppressUpdates = false;
    /**
     * The isSelected checks let a scroll move the playhead only when nothing is selected, or when
     * the thumbnail line allows dragging and the player is paused. Times are clipped to [0,
     * duration], so a progress of -40 becomes 0.
     */
    public TimelineScrollListener timelineScrollListener = new TimelineScrollListener() {

        @Override
        public void onScrollProgress(View scrollView, int scrollX, int scrollY, boolean isSelected) {
            int targetMs = scrollPosition();
            int clippedTime = Math.max(0, Math.min(player.getDuration(), targetMs));

            if (!isSelected || subtitleLines.canDrag() && !player.isPlaying()) {
                player.seekTo(clippedTime);

                updateSelection(clippedTime);
            }

            // 同步更新时间轴
            updateAndSeek(clippedTime);

            // The first scroll event switches scrollPosition from the player's position to the
            // timeline's own progress.
            if (!enableScrollListener) {
                enableScrollListener = true;
            }
        }

        @Override
        public void onScrollEnd(View scrollView, int scrollX, int scrollY, boolean isSelected) {
            int time = scrollPosition();
            int clippedTime = Math.max(0, Math.min(player.getDuration(), time));
            // An existing selection that cannot be dragged ends the scroll here, so the player is
            // not moved.
            if (isSelected && !(subtitleLines.canDrag() && !player.isPlaying())) { // 如果选中变化, 但是不拖动, 返回
                return;
            }
            player.seekTo(clippedTime);
            updateSelection(clippedTime);
            updateAndSeek(clippedTime);
        }

        @Override
        public void onScrollBegin(View scrollView, int scrollX, int scrollY, boolean isSelected) {

            // Same guard as in the other scroll callbacks. A scroll that passes it pauses playback
            // before seeking.
            if (isSelected && !(subtitleLines.canDrag() && !player.isPlaying())) {
                return;
            }

            pausePlayback();

            int pos = scrollPosition();
            player.seekTo(pos);

            setDurationAndScroll(pos, false);

            updateSelection(pos);
        }
    };

    /**
     * 获取当前时间线位置
     */
    private int scrollPosition() {
        // enableScrollListener is cleared in onCreateView, so until the first scroll event the
        // player's position is used.
        return enableScrollListener ? timeline.getProgress() : player.getCurrentPosition();
    }

    /**
     * Updates the time text, the thumbnail line and the list position only. It neither seeks the
     * player nor scrolls the timeline.
     */
    private void updateAndSeek(int localPosition) {
        setDurationAndScroll(localPosition, false);
    }

    /**
     * Player position when the view was created; refreshPlayback returns here.
     */
    public int initialPosition = 0;

    private void showProgressText(int time) {
        addProgressText.setText(TimeFormatter.format(time, true, true));
    }

    /**
     * Puts the two flags into the arguments bundle under these keys.
     */
    public static GraffitiFragment newInstance(boolean gone, boolean small_functin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Small_function", small_functin);
        bundle.putBoolean("param_gone_bottom_menu", gone);
        GraffitiFragment event = new GraffitiFragment();
        event.setArguments(bundle);
        return event;
    }

    /**
     * Requires currentGraffiti to be non-null. It sets the end time, appends the graffiti without
     * sorting, restores add mode, pushes the object to the preview, clears currentGraffiti and
     * re-enables the host bar. The list is sorted only after a thumbnail drag.
     */
    private void commitNewGraffiti(int timeline) {
        currentGraffiti.setTimelineTo(timeline);
        graffitiList.add(currentGraffiti);
        isNewGraffiti = false;
        resetAddButton();
        refreshGraffitiViews();
        if (null != subtitleListener) {
            subtitleListener.updateSubtitle(currentGraffiti.getLiteObject());
        }
        currentGraffiti = null;
        if (null != mBarCallBack) {
            mBarCallBack.onEnabledChanged(true);
        }
        hasChanges = true;
    }

    /**
     * The bitmap is saved before the canvas is cleared; in the reverse order the file would hold
     * an empty drawing. createObject runs after the path is set. subtitleListener is used without
     * a null check here.
     */
    private void finishCreatingGraffiti(int time) {

        String path = FileUtils2.getTempPath("temp_graffiti_", "png");
        paintView.saveToFile(path);
        paintView.setCanDraw(false);
        paintView.setVisibility(View.GONE);

        paintView.clear();

        currentGraffiti.setTimelineTo(time);
        currentGraffiti.setPath(path);
        currentGraffiti.createObject();

        subtitleListener.updateSubtitle(currentGraffiti.getLiteObject());

        // Adds the range to the thumbnail line with an empty label and selects it.
        subtitleLines.addSub(currentGraffiti.getTimelineFrom(), currentGraffiti.getTimelineTo(), "", currentGraffiti.getId());
        subtitleLines.selectSub(currentGraffiti.getId());
        isNewGraffiti = true;
        deleteButton.setEnabled(true);

    }

    /**
     * Callers treat a negative result as not found.
     */
    private int findGraffitiIndex(int id) {
        return TimeUtils.indexOfId(graffitiList, id);
    }

    /**
     * The button text serves as the mode flag. It returns true when the button is in add mode and
     * the time fails isPositionValid, and refreshSelection then disables the button.
     */
    private boolean canAddAt(int time) {
        return getString(R.string.add_graffiti).equals(addButton.getText().toString().trim()) &&
                !isPositionValid(time, false);
    }

    /**
     * Selection is refreshed before the seek, so the thumbnail line and the list follow the new
     * time.
     */
    private void seekAndRefresh(int time) {
        updateSelection(time);
        seekToTime(time, false);
    }

    private void updateSelection(int time) {
        refreshSelection(time, findGraffitiIndex(selectedId));
    }

    private void scrollTimelineTo(int value) {
        timeline.appScrollTo(value, false);
    }

    /**
     * The progress value is a transparency percentage: 10 gives alpha 0.9 and 100 gives 0.
     */
    private void setAlphaPercent(int progress) {
        alphaPercentText.setText(progress + "%");
        paintView.setAlpha(1 - ((float) progress / 100));
    }

    public ColorDragScrollView colorPicker;
    public PaintView paintView;

    public VideoEditAloneActivity.OnStickerEditListener callback;

    /**
     * Called when a list item is clicked. It pauses playback, then pulls the playhead at least 30
     * ms inside the graffiti's range.
     */
    private void selectGraffiti(GraffitiInfo state) {

        if (player.isPlaying()) {
            pausePlayback();
        }

        selectedId = state.getId();

        int pullTime;
        int current = player.getCurrentPosition();

        // With start 1000 and end 4000: current 500 goes to 1030, current 2500 stays at 2500, and
        // current 3990 goes to 3970.
        if (state.getStart() + minDuration > current) {
            pullTime = state.getStart() + minDuration;
        } else {
            if (state.getEnd() - minDuration >= current) {
                pullTime = current;
            } else {
                pullTime = state.getEnd() - minDuration;
            }
        }

        if (current != pullTime) {
            player.seekTo(pullTime);
        }

        // The seek and selection refresh run before currentGraffiti is switched, so
        // refreshSelection still sees the new selectedId.
        seekAndRefresh(pullTime);

        {
            currentGraffiti = state;
            hasChanges = true;
            subtitleLines.setEditingId(state.getId());
            deleteButton.setEnabled(true);
        }
    }

    // 判断能否加入涂鸦
    private boolean isPositionValid(int position, boolean isShowTips) {
        position = Math.max(position, 0);

        int header = AppConfig.getInstance().getHeadDuration();
        if (position < header) {
            if (isShowTips) {
                onToast(R.string.addgraffiti_video_head_failed);
            }
            return false;
        }

        //判断前后逻辑，是否占绝大部分位置
        int end = AppConfig.getInstance().getTailDuration();
        // Span between head and tail, with 10 ms reserved. With duration 20000, head 2000 and tail
        // 1000 the span is 16990, so starts from 2000 to 18490 are accepted; 18490 is 18990 minus
        // min(849, 500).
        int qianhou = player.getDuration() - 10 - end - header;//去掉片头片尾时间

        if (position > header + qianhou) {
            if (isShowTips) {
                onToast(R.string.addgraffiti_video_end_failed);
            }
            return false;
        }

        // 判断结尾部分
        int between = (qianhou + header) - Math.min(qianhou / 20, 500);

        if (position > between) {
            if (isShowTips) {
                onToast(R.string.addgraffiti_video_between_failed);
            }
            return false;
        }
        return true;
    }

    /**
     * The thumbnail line is updated before scrolling so that a pending graffiti's end follows the
     * playhead. updateOnly true, as passed by the list-scroll handler, keeps the list from being
     * scrolled back while the user is scrolling it.
     */
    private void seekToTime(int position, boolean updateOnly) {
        if (isNewGraffiti) { // 新的修改
            if (null != currentGraffiti) {
                subtitleLines.updateSubTime(currentGraffiti.getId(),
                        currentGraffiti.getTimelineFrom(), position);
            }
        }
        // Converts the time to pixels and scrolls the timeline there without firing a selection
        // change.
        int pixels = timeToPixels(position);
        scrollTimelineTo(pixels);
        setDurationAndScroll(position, updateOnly);
    }

    /**
     * Last list position scrolled to. Starts at 0, so no scroll happens until a time maps to a
     * different position.
     */
    public int lastScrollPosition;


    /**
     * Negative times become 0. The list is scrolled only when the time maps to a new position, and
     * only when updateUI is false; true means the caller is already moving the list.
     */
    private void setDurationAndScroll(int time, boolean updateUI) {
        time = (time >= 0) ? time : 0;
        showProgressText(time);
        subtitleLines.setDuration(time);
        int scrollPosition = adapter.getPositionByTime(time);
        if (scrollPosition != lastScrollPosition) {
            // 横向控制条位置发生变化
            if (!updateUI) {
                scrollToPosition(scrollPosition, recyclerView);
            }
            lastScrollPosition = scrollPosition;
        }
    }

    private void enableTouch() {

        subtitleLines.setCantouch(true);
    }

    /**
     * Does nothing if the fragment is no longer attached. The add button is updated even while
     * updates are suppressed, so its state keeps tracking the playhead during a drag.
     */
    private void refreshSelection(int playerPos, int selectedPosition) {
        if (!isAdded()) {// fragment 脱离Activity
            return;
        }
        addButton.setEnabled(!canAddAt(playerPos));

        if (suppressUpdates) { // 禁止刷新
            return;
        }


        // While the button shows the complete label a new graffiti is being placed, so the
        // selection is left as it is.
        if (addButton.getText().toString().equals(getString(R.string.complete))) { // 添加状态
            return;
        }

        // Finds the graffiti covering playerPos, with selectedPosition passed as the index to
        // prefer.
        GraffitiInfo match = TimeUtils.findItemAt(graffitiList, playerPos, selectedPosition);
        if (null != match) {
            // The list, the thumbnail line and selectedId are updated only when the match differs
            // from the current selection.
            if (match.getId() != selectedId) {
                adapter.select(match);
                subtitleLines.selectSub(match.getId());
                subtitleLines.setEditingId(match.getId());
                selectedId = match.getId();
            }
            deleteButton.setEnabled(true);
        } else {
            clearSelection();
        }

    }

    /**
     * Clears the selection in the list, the thumbnail line and selectedId, and disables delete.
     */
    private void clearSelection() {
        selectedId = -1;
        subtitleLines.setShowCurrentFalse();
        adapter.setChecked(-1);
        deleteButton.setEnabled(false);
    }

    private void showPlayIcon() {
        playerStateButton.setImageResource(R.drawable.edit_music_play);
    }

    /**
     * Writes the live list to the store, then hands control back to the player.
     */
    private void saveChanges() {
        hasChanges = false;
        graffitiStore.setGraffitiList(graffitiList);
        player.onSure();
    }

    private void startPlayback() {
        player.start();
        playerStateButton.setImageResource(R.drawable.edit_music_pause);
    }

    public void pausePlayback() {
        player.pause();
        onPlayerPauseUI();
    }

    /**
     * Needs paintView to be set beforehand, because its stroke width is read here without a check.
     */
    private void bindListeners() {
        // 添加绑定
        SeekBar alphaBar = (SeekBar) $(R.id.sbSubtitleColorAlpha);
        alphaBar.setOnSeekBarChangeListener(alphaListener);

        SeekBar strokeBar = (SeekBar) $(R.id.sbStrokeWdith);
        // Sets the bar to match the current stroke: a width of 13 gives 13*100/26 = 50.
        int strokeProgress = (int) ((paintView.getStrokeWidth() * 100) / MAX_STROKE_WIDTH);
        strokeBar.setProgress(strokeProgress);
        strokeBar.setOnSeekBarChangeListener(strokeWidthListener);

        // Looked up before alphaBar.setProgress, because that call can fire alphaListener, which
        // writes to this view.
        alphaPercentText = (TextView) $(R.id.tvColorAlphaPercent);

        alphaBar.setProgress(DEFAULT_ALPHA);
        setAlphaPercent(DEFAULT_ALPHA);

        // 重置按钮
        $(R.id.ivColorDefault).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                paintView.restoreDefault();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        colorPicker.setColorChangedListener(new ColorPicker.ColorChangedListener() {
            @Override
            public void onColorChanged(int color, int position) {
                paintView.setPaintColor(color);
            }
        });

        playerStateButton.setOnClickListener(playClickListener);

        // 添加涂鸦
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                pausePlayback();
                String strings = addButton.getText().toString();
                if (strings.equals(getString(R.string.add_graffiti))) { // 现在是添加状态
                    selectedId = -1;
                    if (hasChanges) {
                        resetToAddMode();
                    }
                    if (null != mBarCallBack) {
                        mBarCallBack.onEnabledChanged(false);
                    }

                    enterDrawMode();

                    addButton.setEnabled(false);
                    deleteButton.setEnabled(false);

                } else if (strings.equals(getString(R.string.complete))) { // 完成
                    commitNewGraffiti(player.getCurrentPosition());
                    tmpBar.setVisibility(View.VISIBLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Deletes the graffiti checked in the list. If nothing is checked, it drops a pending new
        // graffiti instead.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                int pos = adapter.getCheckedIndex();
                addButton.setText(R.string.add_graffiti);

                if (pos >= 0) {
                    // Removes the graffiti from the list, the thumbnail line and the preview, then
                    // re-checks the selection at the playhead.
                    GraffitiInfo info = graffitiList.remove(pos);
                    if (null != info) {
                        subtitleLines.removeSub(info.getId());
                        refreshGraffitiViews();

                        if (null != currentGraffiti) {
                            subtitleListener.updateSubtitle(currentGraffiti.getLiteObject());
                        }
                        deleteButton.setEnabled(false);

                        if (null != subtitleListener) {
                            subtitleListener.removeSubtitle(info.getLiteObject());
                        }

                        seekAndRefresh(player.getCurrentPosition());
                    }
                } else {
                    if (isNewGraffiti) {
                        deleteCurrentGraffiti();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                confirmEdit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        /**
         * 时间线监听
         */
        subtitleLines.setSubtitleThumbNailListener(new DragListener() {
            // Drag state kept between onMove and onTouchUp. graffitiId and touching are reset at
            // the end of each drag.
            public int graffitiId;  //待移动的涂鸦ID
            public int timelineFrom;
            public int timelineTo;
            public int lastTimeStamp;
            public boolean intercept;
            public boolean touching;

            @Override
            public void onMove(int id, int start, int end) {
                timeLayout.setVisibility(View.GONE); // 在拖动时将时间隐藏掉
                // Keeps the previous start before overwriting it, so the direction of the move can
                // be compared below.
                lastTimeStamp = timelineFrom;
                graffitiId = id;
                timelineFrom = start;
                timelineTo = end;
                intercept = false;
                // The corrected start is used for the arrow comparison only; timelineFrom keeps
                // the raw value that onTouchUp applies.
                start = player.getEditor().getCorrectTimeStamp(start);
                if (null != player) {
                    int progress = timeline.getProgress(); // 获取此时时间轴的时间
                    int pressedThumb = subtitleLines.getPressedThumb();
                    // For 1, 2 and 0 the player follows the timeline. Every value other than 1 and
                    // 2 sets intercept, which shows the arrows and seeks again on touch up.
                    // Refreshes are suppressed in all cases.
                    switch (pressedThumb) { // 移动左右
                        case 1:
                        case 2:
                            suppressUpdates = true;
                            player.seekTo(progress);
                            showProgressText(progress);
                            break;
                        default:
                            suppressUpdates = true; // 禁止刷新
                            if (pressedThumb == 0) {
                                player.seekTo(progress);
                                showProgressText(progress);
                            }
                            intercept = true;
                            break;
                    }
                }
                int selectedPos = findGraffitiIndex(id);
                if (selectedPos >= 0) {
                    GraffitiInfo selected = graffitiList.get(selectedPos);
                    currentGraffiti = selected;
                }

                if (intercept) {
                    // Shows which way the whole block is moving: a previous start of 2000 and a
                    // new start of 2300 show the right arrow.
                    if (start > lastTimeStamp) {
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.VISIBLE);
                    } else if (start < lastTimeStamp) {
                        $(R.id.arrow_left).setVisibility(View.VISIBLE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTouchDown() {
                pausePlayback();
            }

            @Override
            public void onDirectionChanged(boolean left, int pressed) {

            }

            @Override
            public void onTouchUp() {

                timeLayout.setVisibility(View.VISIBLE);
                if (intercept) {
                    player.seekTo(timeline.getProgress());
                    $(R.id.arrow_left).setVisibility(View.GONE);
                    $(R.id.arrow_right).setVisibility(View.GONE);
                }
                suppressUpdates = false;
                int progress = player.getCurrentPosition(); // 获取播放器当前时间
                int selected = findGraffitiIndex(graffitiId);
                if (selected >= 0) {
                    GraffitiInfo graffitiInfo = graffitiList.get(selected);
                    if (graffitiInfo != null && graffitiId == graffitiInfo.getId()) {
                        player.pause();
                        seekAndRefresh(progress);
                        currentGraffiti = graffitiInfo;
                        currentGraffiti.updateTimeline(timelineFrom, timelineTo);
                        subtitleListener.updateSubtitle(currentGraffiti.getLiteObject());
                        graffitiList.set(selected, currentGraffiti);
                    }
                }
                Collections.sort(graffitiList);

                selected = findGraffitiIndex(graffitiId);
                if (selected >= 0) {
                    GraffitiInfo state = graffitiList.get(selected);

                    // The graffiti is deselected when the playhead is outside its new range. For
                    // example, a range moved to 5000–8000 with the playhead at 3000 is not kept
                    // selected.
                    if (state.getStart() > progress || progress > state.getEnd()) {// 当前时间不在所选范围内则取消选中
                        selected = -1;
                    }
                }
                adapter.setData(graffitiList, selected);

                graffitiId = 0; // must reset
                touching = false; // must reset
                if (selected >= 0) {
                    refreshSelection(progress, selected);
                } else {
                    clearSelection();
                }
            }
        });

        // 滑动监听
        timeline.addScrollListener(timelineScrollListener);

        // Finger events on the timeline. A touch down while tmpBar is INVISIBLE commits the
        // pending graffiti at the clipped player time.
        timeline.setViewTouchListener(new TimelineTouchListener() {

            @Override
            public void onActionDown() {
                if (tmpBar.getVisibility() == View.INVISIBLE) {
                    int currentLocation = player.getCurrentPosition();
                    currentLocation = Math.max(0, Math.min(player.getDuration(), currentLocation));
                    // 完成点击
                    commitNewGraffiti(currentLocation);
                    tmpBar.setVisibility(View.VISIBLE);
                    updateSelection(currentLocation);
                }
            }

            @Override
            public void onActionMove() {
                // During a finger drag, and again on release, the time text and the selection
                // follow the clipped timeline progress.
                int time = timeline.getProgress(); // 获取此时时间轴的时间
                int clippedTime = Math.max(0, Math.min(player.getDuration(), time));

                updateAndSeek(clippedTime);
                updateSelection(clippedTime);
            }

            @Override
            public void onActionUp() {
                timeline.stopScroll();
                int value = timeline.getProgress(); // 获取此时时间轴的时间
                int clippedTime = Math.max(0, Math.min(player.getDuration(), value));
                updateAndSeek(clippedTime);
                updateSelection(clippedTime);
            }
        });
    }

    private boolean isColorPanelVisible() {
        return subtitleColorLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The corner buttons are shown even when bGoneMenu is set, so a drawing can still be confirmed
     * or cancelled. An invalid start shows a toast and closes the panel again.
     */
    private void enterDrawMode() {
        $(R.id.btnLeft).setVisibility(View.VISIBLE);
        $(R.id.btnRight).setVisibility(View.VISIBLE);
        $(R.id.tmpBar).setVisibility(View.VISIBLE);
        int value = player.getCurrentPosition(); // 此刻播放器的时间
        if (!isPositionValid(value, true)) {
            exitDrawMode();
            return;
        }
        hasChanges = false;
        this.adapter.setChecked(-1);

        titleText.setVisibility(View.VISIBLE);

        subtitleLines.setShowCurrentFalse();

        subtitleColorLayout.setVisibility(View.VISIBLE);

        stickerAddLayout.setVisibility(View.GONE);

        // Each new drawing starts with stroke width 13 and red paint on a cleared canvas.
        paintView.setStrokeWidth(13);
        final int color = Color.RED;
        colorPicker.setChecked(color);
        paintView.clear();
        paintView.setVisibility(View.VISIBLE);
        paintView.setCanDraw(true);
        paintView.setPaintColor(color);
    }

    /**
     * duration must be set before this runs, because layoutThumbs sizes the thumbnail line from
     * it. sizes[0] is the line width and sizes[1] its height.
     */
    private void setupTimeline() {

        halfWidth = metrics.widthPixels / 2;
        timeline.setHalfParentWidth(halfWidth);
        int[] sizes = subtitleLines.layoutThumbs(duration, timeline.getHalfParentWidth());
        timeline.setLineWidth(sizes[0]);

        timeline.setDuration(duration);
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(sizes[0] + subtitleLines.getpadding() * 2, sizes[1]);
        // The left margin is half the screen width minus the padding, so time 0 lines up with the
        // screen centre; the right margin does the same for the end.
        linearParams.setMargins(timeline.getHalfParentWidth() - subtitleLines.getpadding(), 0, halfWidth - subtitleLines.getpadding(), 0);
        subtitleLines.setLayoutParams(linearParams);
        int scrollViewWidth = linearParams.leftMargin + linearParams.rightMargin + linearParams.width;
        FrameLayout.LayoutParams realLayout = new FrameLayout.LayoutParams(scrollViewWidth, linearParams.height);
        realLayout.setMargins(0, 0, 0, 0);
        wordHintView.setVisibility(View.GONE);
    }

    /**
     * [提示：添加]
     */
    public void confirmEdit() {
        pausePlayback();
        if (isColorPanelVisible()) {
            // An empty canvas just closes the panel and re-checks the selection at the playhead.
            if (paintView.isEmpty()) {
                if (hasChanges) {
                    resetToAddMode();
                }

                exitDrawMode();
                addButton.setEnabled(true);
                refreshSelection(player.getCurrentPosition(), -1);
            } else {
                int startTime = player.getCurrentPosition(); // 此刻播放器的时间
                // A new graffiti lasts 3000 ms, clipped to the video: a start of 18000 in a 20000
                // ms video ends at 20000. If the start fails isPositionValid, the panel stays
                // open.
                int endTime = startTime + 3000;
                if (!isPositionValid(startTime, true)) {
                    return;
                }
                exitDrawMode();


                endTime = Math.min(endTime, player.getDuration());

                currentGraffiti = new GraffitiInfo(startTime, endTime);
                // Creates the object and commits it at once. The 10 ms offset in the following
                // selection update lands inside the new range.
                finishCreatingGraffiti(endTime);
                commitNewGraffiti(endTime);
                tmpBar.setVisibility(View.VISIBLE);
                // 更新id
                updateSelection(startTime + 10);
            }
        } else {
            if (hasChanges) {
                resetToAddMode();
            }
            saveChanges();
        }
    }

    /**
     * Set when a graffiti is committed or selected. The add and confirm paths clear pending edit
     * state through resetToAddMode while it is set.
     */
    public boolean hasChanges = false;

    /**
     * Leaves edit state, disables delete, restores the add label and reloads the list while
     * keeping its checked item.
     */
    private void resetToAddMode() {

        resetEditState();

        deleteButton.setEnabled(false);
        addButton.setText(R.string.add_graffiti);

        adapter.setData(graffitiList, adapter.getCheckedIndex());
    }

    /**
     * Turns thumbnail touch back on, drops the highlight and forgets the current graffiti.
     */
    private void resetEditState() {
        hasChanges = false;
        enableTouch();
        subtitleLines.setShowCurrentFalse();
        currentGraffiti = null;
    }

    // 退出绘画模式
    private void exitDrawMode() {
        stickerAddLayout.setVisibility(View.VISIBLE);

        subtitleColorLayout.setVisibility(View.GONE);
        paintView.setCanDraw(false);
        paintView.setVisibility(View.GONE);
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
        } else {
            $(R.id.btnLeft).setVisibility(View.VISIBLE);
            $(R.id.btnRight).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 恢复最初显示
     */
    private void resetAddButton() {
        addButton.setText(R.string.add_graffiti);
        deleteButton.setEnabled(false);
    }

    /**
     * 刷新时间线并定位到初始位置
     */
    private void refreshPlayback() {
        // selectedId is reset so that the refresh at the start position picks the selection again.
        syncSubtitles();
        selectedId = -1;
        seekAndRefresh(initialPosition);
    }

    /**
     * 同步涂鸦到时间线
     */
    private void syncSubtitles() {
        ArrayList<SubInfo> subInfoList = new ArrayList<>();
        int graffitiSize = graffitiList.size();
        for (int i = 0; i < graffitiSize; i++) {
            final GraffitiInfo graffiti = graffitiList.get(i);
            SubInfo info = new SubInfo(graffiti.getTimelineFrom(), graffiti.getTimelineTo(), graffiti.getId());
            subInfoList.add(info);
        }
        subtitleLines.setSubs(subInfoList);
        adapter.setData(graffitiList, -1);
    }

    public GraffitiAdapter adapter;

    /**
     * Requires currentGraffiti to be non-null. It removes the pending graffiti from the thumbnail
     * line and the preview; it was never added to the list.
     */
    private void deleteCurrentGraffiti() {
        pausePlayback();
        subtitleLines.clearEditing();
        subtitleLines.removeSub(currentGraffiti.getId());
        isNewGraffiti = false;
        subtitleListener.removeSubtitle(currentGraffiti.getLiteObject());
        currentGraffiti = null;
        resetAddButton();
        refreshGraffitiViews();
        if (null != mBarCallBack) {
            mBarCallBack.onEnabledChanged(true);
        }
    }

    /**
     * Drops the drawing in progress. Committed graffiti are left in place.
     */
    private void cancelEditing() {
        currentGraffiti = null;
        isNewGraffiti = false;
        paintView.clear();
        exitDrawMode();
        if (null != mBarCallBack) {
            mBarCallBack.onEnabledChanged(true);
        }
    }

    /**
     * Casts the host to its three roles and reads the list. Deep clones are taken only when the
     * list is non-empty, so originalList stays null for an empty start.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        player = (EditorCallback) context;
        sceneProvider = (PlayerHost) getActivity();
        graffitiStore = ((CaptionProvider) context).getVideoEditParams();
        graffitiList = graffitiStore.getGraffitiList();

        if (null == graffitiList) {
            graffitiList = new ArrayList<>();
        }

        // 用于恢复
        if (graffitiList.size() > 0) {
            originalList = new ArrayList<>();
            for (GraffitiInfo info : graffitiList) {
                originalList.add(info.clone());
            }
        }
    }

    /**
     * Returning -1 keeps the fragment open. It leaves at once when the list was marked modified
     * but still matches the originals, closes only an open paint panel, and asks for confirmation
     * when the list differs from the originals.
     */
    @Override
    public int onBackPressed() {
        if (modified && TimeUtils.isSameList(originalList, graffitiList)) {
            cancelEditing();
            graffitiStore.setGraffitiList(originalList);
            player.onBack();
            return super.onBackPressed();
        }
        if (isColorPanelVisible()) {
            cancelEditing();

            refreshGraffitiViews();
            selectedId = -1;
            seekAndRefresh(player.getCurrentPosition());
            return -1; // 只关闭绘画面板
        } else {
            if (!TimeUtils.isSameList(originalList, graffitiList)) {
                showCancelDialog();
                return -1;
            }
            // The list is unchanged here, so restoring the originals before leaving leaves the
            // store as it was.
            graffitiStore.setGraffitiList(originalList);
            player.onBack();
            return super.onBackPressed();
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        enableScrollListener = false;
        mRoot = inflater.inflate(R.layout.fragment_graffiti, container, false);
        metrics = CoreUtils.getMetrics();

        timeLayout = (LinearLayout) $(R.id.llTime);
        addProgressText = (TextView) $(R.id.tvAddProgress);
        fastStartButton = (ImageView) $(R.id.btn_fast_start);
        fastEndButton = (ImageView) $(R.id.btn_fast_end);
        totalDurationText = (TextView) $(R.id.tv_total_duration);

        playerStateButton = ((ImageView) $(R.id.ivPlayerState));

        timeline = (TimelineHorizontalScrollView) $(R.id.priview_subtitle_line);
        subtitleLineMedia = (LinearLayout) $(R.id.subtitleline_media);

        subtitleLines = ((ThumbNailLines) $(R.id.subline_view));
        subtitleLines.setEnableAnim(false);
        subtitleLines.setCantouch(true);
        subtitleLines.setEnableRepeat(true);
        subtitleLines.setMoveItem(true);
        subtitleLines.setNeedOverall(true);
        subtitleLines.setSceneList(sceneProvider.getScenes());
        if (isSmallFunction) {
            subtitleLines.reloadThumbs();
            playerStateButton.setVisibility(View.VISIBLE);
        }
        selectedId = -1;

        wordHintView = $(R.id.word_hint_view);
        titleText = (TextView) $(R.id.tvTitle);

        tmpBar = (RelativeLayout) $(R.id.tmpBar);

        titleText.setText("");

        if (null != paintView) {
            paintView.setStrokeWidth(13);
            paintView.setVisibility(View.VISIBLE);
            paintView.setCanDraw(true);
        }
        stickerAddLayout = $(R.id.sticker_add_layout);

        subtitleColorLayout = $(R.id.subtitle_color_layout);
        player.addPlayerListener(subtitleCallback);

        addButton = ((Button) $(R.id.btn_add_item));
        // The edit button is hidden and copy is disabled; only add and delete apply to graffiti.
        $(R.id.btn_edit_item).setVisibility(View.GONE); // 不显示编辑
        $(R.id.btn_copy_item).setEnabled(false); // 不显示复制
        deleteButton = $(R.id.btn_del_item);
        colorPicker = (ColorDragScrollView) $(R.id.scrollColorPicker);

        addButton.setText(R.string.add_graffiti);
        Drawable top = ContextCompat.getDrawable(mContext, R.drawable.ic_graffiti);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        addButton.setCompoundDrawables(null, top, null, null);

        // Starts outside draw mode, with no pending graffiti.
        exitDrawMode();
        isNewGraffiti = false;
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new GraffitiAdapter(getContext());
        adapter.setOnItemClickListener(new IndexedCallback<GraffitiInfo>() {
            @Override
            public void onItemChanged(int position, GraffitiInfo model) {
                selectGraffiti(model);
            }
        });

        recyclerView.setAdapter(adapter);

        // A list scroll seeks the player, then calls seekToTime with updateOnly true so the list
        // is not scrolled back.
        scrollHelper = new ScrollProgressHandler(recyclerView, layoutManager, adapter,
                new ScrollProgressHandler.OnProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        if (null != player) {
                            player.seekTo(progress);
                        }
                        seekToTime(progress, true);
                    }
                });
        scrollHelper.attach();

        refreshGraffitiViews();

        subtitleLines.setScrollView(timeline);

        totalDurationText.setText(TimeFormatter.format(player.getDuration(), true, true));

        fastStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Jumps to 50 ms; the fast-end button below jumps to duration minus 50. Each only
                // pauses the player and updates the timeline and text; neither calls seekTo
                // itself.
                if (player.isPlaying()) {
                    player.pause();
                }
                int pos2 = timeToPixels(50);
                scrollTimelineTo(pos2);
                updateAndSeek(50);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        fastEndButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                }
                int pos2 = timeToPixels(duration - 50);
                scrollTimelineTo(pos2);
                updateAndSeek(duration - 50);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                confirmEdit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return mRoot;
    }


    /**
     * Scales a time in milliseconds by the thumbnail width per millisecond of duration.
     */
    private int timeToPixels(long time) {
        return (int) ((time) * (subtitleLines.getThumbWidth() / duration));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != subtitleLines) {
            // Frees the thumbnail bitmaps when the fragment is destroyed.
            subtitleLines.releaseBitmaps(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the list-scroll link and the player listener registered in onCreateView.
        scrollHelper.detach();
        player.removePlayerListener(subtitleCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resets the play icon when the fragment pauses.
        onPlayerPauseUI();
    }

    @Override
    public void onPlayerPauseUI() {
        if (null != playerStateButton) {
            playerStateButton.setImageResource(R.drawable.edit_music_play);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // duration and the start position are read before setupTimeline, which sizes the thumbnail
        // line from duration. The final seek is posted to the timeline so it runs after layout.
        duration = player.getDuration();
        initialPosition = player.getCurrentPosition();

        setupTimeline();

        handler.postDelayed(refreshRunnable, 100);

        bindListeners();
        modified = false;

        timeline.post(new Runnable() {
            @Override
            public void run() {
                seekAndRefresh(player.getCurrentPosition());
            }
        });
    }

    /**
     * Must be called before the view is created, since bindListeners and the drawing paths use the
     * view without a null check.
     */
    public void setPaintView(PaintView paintPreview) {
        paintView = paintPreview;
    }

    /**
     * Receives the graffiti objects as they are created, moved and deleted.
     */
    public void setSubtitleListener(SubtitleListener subtitleListener) {
        this.subtitleListener = subtitleListener;
    }


    /**
     * Told through onEditFinished when the discard dialog is confirmed.
     */
    public void setCallback(VideoEditAloneActivity.OnStickerEditListener callback) {
        this.callback = callback;
    }
}
