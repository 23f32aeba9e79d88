/*
 * Provides the shared shell for timeline editing screens: it finds the toolbar, timeline and
 * subtitle views, builds a horizontal item list from the subclass's adapter, and routes button
 * taps, item taps, scroll progress and local broadcasts to abstract hooks that each subclass fills
 * in. onViewCreated runs initViews first, which ends with onViewsReady, and then registers the
 * broadcast receiver only when createReceiverFilter returns a filter. Scrolling the list seeks the
 * host player through ScrollProgressHandler, and tapping an item pauses playback before
 * onItemSelected runs. Teardown detaches the scroll handler, unregisters the receiver at most once
 * and cancels the presenter.
 */
package editor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtButton;
import com.dordavia.R;
import com.dordavia.layoutmanager.WrapContentLinearLayoutManager;
import com.dordavia.ui.edit.ThumbNailLines;
import com.dordavia.videoeditor.widgets.TimelineHorizontalScrollView;

import app.editor.EditorCallback;
import app.editor.EditorCallback;
import app.effect.list.ClipAdapter;
import app.remote.resource.Cancellable;
import e.y.editor.timeline.EditItem;
import e.y.editor.ui.IndexedCallback;
import e.y.editor.ui.PlayerHost;
import e.y.editor.ScrollProgressHandler;
import e.y.editor.TimeUtils;
import com.videoedit.model.TimeDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * E is the item type held in items and selectedItem and passed to onItemSelected, T is the adapter
 * type returned by createAdapter, and M is the presenter that both teardown callbacks cancel.
 */
public abstract class BaseEditFragment<E extends EditItem, T extends ClipAdapter, M extends Cancellable> extends BaseFragment {
    /**
     * Created in initViews and detached in onDestroyView, so it stays null until the view has been
     * created.
     */
    public ScrollProgressHandler timelineSync;

    public ClipAdapter adapter; // 子类设置不同的适配器
    public RecyclerView recyclerView;
    /**
     * Set to true only after a successful registration and cleared on unregister, so when
     * onDestroyView is followed by onDestroy the receiver is unregistered just once.
     */
    public boolean receiverRegistered = false;
    public M presenter;
    /**
     * menu button
     */
    public ExtButton addItemButton, deleteItemButton, editItemButton;
    public ExtButton aiDistinguishButton;
    public List<E> items = new ArrayList<>();
    public List<E> backupItems = new ArrayList<>();
    public LinearLayout timeLayout;
    public TextView addProgressText, totalDurationText;
    /**
     * playerHost and actionListener both point at the host activity, assigned in onAttach only
     * when the activity implements EditorCallback; otherwise both stay null.
     */
    public EditorCallback playerHost;
    public PlayerHost actionListener;
    public ImageView fastStartButton, fastEndButton, playerStateIcon;

    // 字幕相关控件
    public TimelineHorizontalScrollView subtitleScrollView;
    public LinearLayout subtitleLineLayout;
    public ThumbNailLines subtitleThumbLines;
    public View wordHintView; // 字幕词句提示

    public View specialMenuLayout; // 特殊效果菜单布局
    public View subtitleAddLayout; // 字幕增加按钮布局

    public E selectedItem; // 当前选中项

    /**
     * 广播接收器
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Broadcasts that arrive while isRunning is false are dropped without reaching any
            // hook.
            if (!isRunning) return;
            if (TextUtils.equals(action, "at least 1 downloading")) {
                // When the extra is missing the default is true, so the subclass is told a
                // download is still running.
                boolean isDownloading = intent.getBooleanExtra("item_is_downloading", true);
                onDownloadingChanged(isDownloading);
            } else if (TextUtils.equals("Sticker_download_success", action)
                    || TextUtils.equals("Caption_download_success", action)) {
                // A missing position extra arrives at onItemDownloaded as -1, so that hook has to
                // accept an out-of-range index.
                int position = intent.getIntExtra("downloaded_item_position", -1);
                onItemDownloaded(position);
            } else if (TextUtils.equals("action_ttf", action)) {
                String ttfFont = intent.getStringExtra("ttf_item");
                // A null or empty font path is ignored and onTtfSelected is not called.
                if (!TextUtils.isEmpty(ttfFont)) {
                    onTtfSelected(ttfFont);
                }
            }
        }
    };

    private void initViews() {
        addItemButton = $(R.id.btn_add_item);
        deleteItemButton = $(R.id.btn_del_item);
        editItemButton = $(R.id.btn_edit_item);
        aiDistinguishButton = $(R.id.btn_ai_distinguish);
        updateAiButtonState();
        timeLayout = $(R.id.llTime);
        addProgressText = $(R.id.tvAddProgress);
        totalDurationText = $(R.id.tv_total_duration);
        fastStartButton = $(R.id.btn_fast_start);
        fastEndButton = $(R.id.btn_fast_end);
        specialMenuLayout = $(R.id.special_menu_layout);
        // Every toolbar tap runs its abstract hook first and only then reports the click to the
        // Sensors analytics helper.
        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onAddClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        playerStateIcon = $(R.id.ivPlayerState);
        subtitleAddLayout = $(R.id.subtitle_add_layout);
        subtitleScrollView = $(R.id.priview_subtitle_line);
        subtitleScrollView.setScrollEnabled(true);
        subtitleLineLayout = $(R.id.subtitleline_media);
        subtitleThumbLines = $(R.id.subline_view);
        subtitleThumbLines.setEnableRepeat(true);
        // The thumbnail line is given the subtitle scroll view, which has scrolling switched on
        // just above.
        subtitleThumbLines.setScrollView(subtitleScrollView);
        subtitleThumbLines.setNeedOverall(true);
        wordHintView = $(R.id.word_hint_view);

        deleteItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onDeleteClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        editItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onEditClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (null != aiDistinguishButton) {
            aiDistinguishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onAiDistinguish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        $(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onRightClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerView = $(R.id.recyclerView);

        // Horizontal and not reversed, so position 0 sits at the left edge of the timeline.
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(
                getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter has to exist before the click listener, the RecyclerView and
        // ScrollProgressHandler below, since all three take it.
        adapter = createAdapter();
        adapter.setOnItemClickListener(new IndexedCallback<E>() {
            @Override
            public void onItemChanged(int position, E item) {

                // Playback is paused before onItemSelected so the selection handler works against
                // a stopped player.
                if (playerHost.isPlaying()) {
                    playerHost.pause();
                }
                onItemSelected(position, item);

            }
        });

        recyclerView.setAdapter(adapter);

        timelineSync = new ScrollProgressHandler(recyclerView, layoutManager, adapter,
                new ScrollProgressHandler.OnProgressListener() {
                    @Override
                    public void onProgress(int timeMs) {
                        // The host is null-checked so a scroll without a host activity still
                        // reaches onTimelineChanged; fromUser is true because this path starts
                        // from the user's scroll.
                        EditorCallback control = playerHost;
                        if (null != control) {
                            control.seekTo(timeMs);
                        }
                        onTimelineChanged(timeMs, true);
                    }
                });
        // Paired with detach in onDestroyView; each created view attaches once.
        timelineSync.attach();

        // Runs last so subclasses see every view field, the adapter and timelineSync already set.
        onViewsReady();

    }

    /**
     * 注销广播
     */
    private void unregisterActionReceiver() {
        // Checking the flag first makes a second call a no-op, which matters because both
        // onDestroyView and onDestroy call this.
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(actionReceiver);
        }

    }

    /**
     * The button's enabled state always mirrors isAiDistinguishEnabled; call this again whenever
     * that answer can change.
     */
    public void updateAiButtonState() {
        if (isAiDistinguishEnabled()) {
            aiDistinguishButton.setEnabled(true);
        } else {
            aiDistinguishButton.setEnabled(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getContext();
        if (getActivity() instanceof EditorCallback) {
            playerHost = (EditorCallback) getActivity();
            actionListener = (PlayerHost) getActivity();
        }
    }

    @Override
    public int onBackPressed() {
        // 如果显示特殊菜单时，优先关闭菜单
        if (null != specialMenuLayout && specialMenuLayout.getVisibility() == View.VISIBLE) {
            hideSpecialMenu();
            return -1; // 已处理
        }
        onBackClicked();
        return -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
        // Both onDestroyView and onDestroy cancel the presenter, so cancel can run twice on the
        // same presenter.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on initViews having run in onViewCreated, since timelineSync is only created
        // there.
        timelineSync.detach();
        unregisterActionReceiver();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Hiding the buttons leaves their listeners in place; the left one is still wired just
        // below.
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
        }
        $(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        IntentFilter actionFilter = createReceiverFilter();
        // Reset before registering so a recreated view starts unregistered; a null filter leaves
        // it false and no receiver is added.
        receiverRegistered = false;
        if (null != actionFilter) {
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(actionReceiver, actionFilter);
            receiverRegistered = true;
        }
    }

    /** The time itself when it lies in the item's range, else the item's start. */
    public int getFixBeginTime(int time, TimeDataInfo info) {
        // Example: with start 1000 and end 3000, time 2500 returns 2500, while time 4000 or 500
        // returns 1000; both ends count as inside.
        return time >= info.getStart() && time <= info.getEnd() ? time : info.getStart();
    }

    /** Whether an item of the list covers the time (ms). */
    public boolean containsItem(List<? extends TimeDataInfo> list, int time) {
        return TimeUtils.findItemAt(list, time, -1) != null;
    }

    /**
     * Subclass hooks: createAdapter supplies the list adapter, onViewsReady runs after all views
     * are wired, and the others answer taps, timeline moves and broadcasts.
     */
    public abstract T createAdapter();

    public abstract void onViewsReady();

    public abstract void onBackClicked();

    public abstract void onRightClicked();

    public abstract void onAddClicked();

    public abstract void onDeleteClicked();

    public abstract void onEditClicked();

    public abstract void onAiDistinguish();

    public abstract void onItemSelected(int position, E item);

    public abstract void hideSpecialMenu();

    public abstract void onTimelineChanged(int timeMs, boolean fromUser);

    public abstract boolean isAiDistinguishEnabled();

    /**
     * Returning null skips receiver registration entirely, and the broadcast hooks below are then
     * never called.
     */
    public abstract IntentFilter createReceiverFilter();

    public abstract void onDownloadingChanged(boolean isDownloading);

    public abstract void onItemDownloaded(int position);

    public abstract void onTtfSelected(String ttfPath);

    public abstract void onResetState();

    public abstract void onItemChanged(int timeMs);
}
