/*
 * Lets the user pick a start and end point within one MediaObject, showing a thumbnail strip, a
 * range seek bar and start, end and length labels. The object arrives through newInstance's
 * arguments and is read in onAttach. onCreateView then runs initView to find the views and
 * setupTrimRange to fill them, in that order because setupTrimRange uses the views found. Seek-bar
 * touches pause playback and report seek positions through TrimListener, the confirm button
 * reports the chosen range via onRangeChanged, and cancel or back reports onCancel. Every listener
 * call is skipped when no TrimListener is set.
 */
package editor.fragment;

import androidx.annotation.Nullable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.VirtualVideo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.dordavia.R;
import com.dordavia.ui.VideoThumbNailAlterView;
import com.dordavia.ui.extrangseekbar.RangSeekBarBase;
import com.dordavia.ui.extrangseekbar.TrimRangeSeekbarPlus;

import e.y.editor.TimeFormatter;
import e.y.editor.TimeUtils;

//裁剪Fragment
public class VideoTrimFragment extends BaseFragment {
    public static final String ARG_OBJECT = "object";
    /**
     * The media length after speed, as given to the seek bar: intrinsic duration divided by speed,
     * then passed through TimeUtils.toMillis.
     */
    public int durationMs = 0;
    /**
     * Read from getTrimStart and getTrimEnd, and on confirm overwritten with toSeconds of the seek
     * bar's selected values.
     */
    public float trimStart = 0;
    public boolean seeking;
    public float trimEnd = 0;
    public MediaObject mediaObject;
    public TextView startText;
    public TextView endText;
    public TextView durationText;
    public VideoThumbNailAlterView thumbView;
    public TrimRangeSeekbarPlus rangeSeekBar;
    public TrimListener listener;

    public void setListener(TrimListener listener) {
        this.listener = listener;
    }

    //填充视图
    private void setupTrimRange() {

        // Without arguments there is nothing to trim, so the fragment backs out, which also calls
        // the listener's onCancel.
        if (mediaObject == null) {
            onBackPressed();
            return;
        }

        trimStart = mediaObject.getTrimStart();
        trimEnd = mediaObject.getTrimEnd();

        // Posted so the preview is built once thumbView is attached rather than during view
        // creation.
        thumbView.post(new Runnable() {

            @Override
            public void run() {
                loadPreview(mediaObject);
            }
        });


        updateTimeLabels(TimeUtils.toMillis(trimStart), TimeUtils.toMillis(trimEnd));

        // Example: an intrinsic duration of 10 at speed 2 gives 5 before conversion, so faster
        // playback shortens the seek bar's range.
        durationMs = TimeUtils.toMillis(mediaObject.getIntrinsicDuration() / mediaObject.getSpeed());//媒体时间


        rangeSeekBar.setHorizontalFadingEdgeEnabled(false);
        rangeSeekBar.setMoveMode(true);
        rangeSeekBar
                .setOnRangSeekBarChangeListener(new RangSeekBarBase.OnRangeSeekBarChangeListener() {
                    // Holds the state passed to beginTouch; each values-changed event reads it and
                    // then resets it to 0.
                    public int dragState;

                    @Override
                    public boolean beginTouch(int dragAt) {
                        // Every touch pauses playback through onPause, whether or not the state is
                        // 0.
                        dragState = dragAt;
                        if (listener != null) {
                            listener.onPause();
                        }
                        return dragState != 0;
                    }

                    @Override
                    public void rangeSeekBarValuesChanged(long minValue, long maxValue, long progress) {
                        // When a drag ends, states 1 and 2 seek to the new range start and refresh
                        // the labels, state 3 seeks to the progress position, and any other state
                        // does nothing.
                        switch (dragState) {
                            case 1:
                                if (listener != null) {
                                    listener.onSeek((int) minValue);
                                }
                                updateTimeLabels(rangeSeekBar.getSelectedMinValue(), rangeSeekBar.getSelectedMaxValue());
                                break;
                            case 2:
                                seeking = true;
                                if (listener != null) {
                                    listener.onSeek((int) minValue);
                                }
                                updateTimeLabels(rangeSeekBar.getSelectedMinValue(), rangeSeekBar.getSelectedMaxValue());
                                break;
                            case 3:
                                seeking = false;
                                if (listener != null) {
                                    listener.onSeek((int) progress);
                                }
                                break;
                        }
                        dragState = 0;
                    }

                    @Override
                    public void rangeSeekBarValuesChanging(long progress) {
                        // While a drag is under way, states 1 and 2 seek to the moving progress
                        // and refresh the labels from the current selection, and state 3 only
                        // seeks; dragState is not reset here.
                        switch (dragState) {
                            case 1:
                            case 2:
                                if (listener != null) {
                                    listener.onSeek((int) progress);
                                }
                                long minValue = rangeSeekBar.getSelectedMinValue();
                                long maxValue = rangeSeekBar.getSelectedMaxValue();
                                updateTimeLabels(minValue, maxValue);
                                break;
                            case 3:
                                if (listener != null) {
                                    listener.onSeek((int) progress);
                                }
                                break;
                        }
                    }
                });
        // Within one post after the bar is attached, the duration is set first, then the range and
        // the starting progress.
        rangeSeekBar.post(new Runnable() {
            @Override
            public void run() {
                rangeSeekBar.setDuration(durationMs);
                rangeSeekBar.setSeekBarRangeValues(TimeUtils.toMillis(trimStart),
                        TimeUtils.toMillis(trimEnd));
                rangeSeekBar.setProgress(TimeUtils.toMillis(trimStart));
            }
        });


    }

    /**
     * 初始化view
     */
    private void initView() {
        ((TextView) $(R.id.tvBottomTitle)).setText(getString(R.string.preview_trim));
        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        $(R.id.ivSure).setOnClickListener(
                new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // The range is read from the seek bar only when a listener exists;
                        // otherwise confirming changes nothing here.
                        if (listener != null) {
                            trimStart = TimeUtils.toSeconds(rangeSeekBar.getSelectedMinValue());
                            trimEnd = TimeUtils.toSeconds(rangeSeekBar.getSelectedMaxValue());
                            listener.onRangeChanged(trimStart, trimEnd);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }
        );
        startText = (TextView) $(R.id.tv_start);
        endText = (TextView) $(R.id.tv_end);
        durationText = (TextView) $(R.id.tv_duration);
        thumbView = (VideoThumbNailAlterView) $(R.id.split_videoview);
        rangeSeekBar = (TrimRangeSeekbarPlus) $(R.id.m_extRangeSeekBar);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the MediaObject stored by newInstance. Without arguments, mediaObject stays null
        // and setupTrimRange backs out.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mediaObject = arguments.getParcelable(ARG_OBJECT);
        }

    }

    @Override
    public int onBackPressed() {
        // Back and cancel both call onCancel before the base handling.
        if (null != listener) {
            listener.onCancel();
        }
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_media_trim, container, false);
        initView();
        setupTrimRange();
        return mRoot;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The thumbnail view's resources are recycled along with the view, and the field is
        // nulled.
        if (null != thumbView) {
            thumbView.recycle();
            thumbView = null;
        }
    }



    /**
     * Moves the seek bar's progress only while the bar exists and the inherited isRunning flag is
     * set.
     */
    public void updateProgress(int progress) {
        if (rangeSeekBar != null) {
            if (isRunning)
                rangeSeekBar.setProgress(progress);
        }
    }

    /**
     * Wraps the single object in a one-scene VirtualVideo so the thumbnail view can render it. The
     * view's previous content is recycled first, then the start thumbnail is shown.
     */
    private void loadPreview(MediaObject object) {
        VirtualVideo video = new VirtualVideo();
        Scene scene = VirtualVideo.createScene();
        scene.addMedia(object);
        video.addScene(scene);
        thumbView.recycle();
        thumbView.setVirtualVideo(1.0f, video);
        thumbView.setStartThumb();
    }

    /**
     * newInstance
     *
     * @param object object
     * @return VideoTrimFragment
     */
    public static VideoTrimFragment newInstance(MediaObject object) {
        Bundle args = new Bundle();
        VideoTrimFragment fragment = new VideoTrimFragment();
        args.putParcelable(ARG_OBJECT, object);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Duration is end minus start. Example: 2000 and 7500 give 5500; a negative difference is
     * shown as 0 because formatTime clamps every value at 0.
     */
    public void updateTimeLabels(long startMillis, long endMillis) {
        startText.setText(formatTime(startMillis));
        endText.setText(formatTime(endMillis));
        durationText.setText(formatTime(endMillis - startMillis));
    }

    private String formatTime(long millis) {
        return TimeFormatter.format(Math.max(0, millis), true, true);
    }

    /**
     * onPause comes at the start of every seek-bar touch, onSeek during and after drags,
     * onRangeChanged on confirm with values converted by toSeconds, and onCancel on cancel or
     * back.
     */
    public interface TrimListener {
        void onRangeChanged(float startFloat, float endFloat);

        void onSeek(int seek);

        void onCancel();

        void onPause();
    }
}
