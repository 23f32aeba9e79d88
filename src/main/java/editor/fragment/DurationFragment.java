/*
 * Edits how long image media stay on screen using a ruler seek bar, and writes the chosen length
 * into one scene or every scene on confirm. setScene must be called before the view is created,
 * since onCreateView reads the scene's duration. The bar runs from 0 to 100, and progressOf and
 * durationOf map that range linearly to durations from 0.1 to 8.0. Drags update the label, while
 * only the end of a drag stores duration. The hosting activity must implement both EditorCallback
 * and PlayerHost, as the buttons cast it.
 */
package editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.models.Scene;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.dordavia.R;
import com.dordavia.ui.RulerSeekbar;

import java.text.DecimalFormat;

import java.util.Collections;
import java.util.List;

import app.editor.EditorCallback;
import e.y.editor.ui.PlayerHost;

public class DurationFragment extends BaseFragment {
    public RulerSeekbar durationSeekbar;
    public TextView durationText;
    public TextView titleText;
    public ImageView cancelButton;
    public ImageView sureButton;
    public String TAG = "DurationFragment";
    public CheckBox applyToAllCheckBox;
    public float duration;
    public Scene scene;
    public boolean isChanged = false;

    /**
     * Progress and start only refresh the label; the end stores the value as the new duration.
     */
    public RulerSeekbar.OnSeekListener seekListener = new RulerSeekbar.OnSeekListener() {
        @Override
        public void onSeekProgress(float progress, int max) {
            updateDurationText(durationOf(progress, max));
        }

        @Override
        public void onSeekStart(float progress, int max) {
            updateDurationText(durationOf(progress, max));
        }

        @Override
        public void onSeekEnd(float progress, int max) {
            duration = durationOf(progress, max);
        }
    };

    /**
     * Always two decimals: 4.05 gives "4.05", 0.1 gives "0.10".
     */
    public final DecimalFormat durationFormat = new DecimalFormat("##0.00");
    public final float MIN_DURATION = 0.1f;
    /**
     * Span above MIN_DURATION, so the largest value is 0.1 + 7.9 = 8.0.
     */
    public final float DURATION_RANGE = 7.9f;

    private void initView() {
        applyToAllCheckBox = (CheckBox) $(R.id.cbDurationApplyToAll);
        durationText = (TextView) $(R.id.tvCurDuration);
        durationSeekbar = (RulerSeekbar) $(R.id.dragViewDuration);
        durationSeekbar.setOnSeekListener(seekListener);
        durationSeekbar.setMax(100);
        // Posting defers this until the bar is laid out and until onCreateView has assigned
        // duration from the scene after initView returns, so the label and thumb show the scene's
        // value.
        durationSeekbar.post(new Runnable() {
            @Override
            public void run() {
                updateDurationText(duration);
                // E.g. duration 2.0 with max 100 gives 100 * 1.9 / 7.9, about 24.05.
                durationSeekbar.setProgress(progressOf(duration, durationSeekbar.getMax()));
            }
        });
        titleText = (TextView) $(R.id.tvBottomTitle);
        titleText.setText(R.string.photo_duration);
        cancelButton = (ImageView) $(R.id.ivCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((EditorCallback) getActivity()).onBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        sureButton = (ImageView) $(R.id.ivSure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The checkbox chooses between every scene the host returns and a one-element list
                // holding this fragment's scene.
                List<Scene> scenes = applyToAllCheckBox.isChecked()
                        ? ((PlayerHost) getActivity()).getScenes() : Collections.singletonList(scene);
                for (Scene target : scenes) {
                    for (MediaObject media : target.getAllMedia()) {
                        // Only image media get the range (0, duration); other media in the same
                        // scene keep their timing.
                        if (media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                            media.setTimeRange(0, duration);
                        }
                    }
                }
                ((EditorCallback) getActivity()).onSure();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private float progressOf(float d, int max) {
        // Inverse of durationOf, so a duration read back from the bar round-trips to the same
        // position.
        return max * (d - MIN_DURATION) / DURATION_RANGE;
    }

    private float durationOf(float progress, int max) {
        // E.g. with max 100, progress 0 gives 0.1, 50 gives 0.1 + 3.95 = 4.05, and 100 gives 8.0.
        return MIN_DURATION + DURATION_RANGE * progress / max;
    }

    private void updateDurationText(float duration) {
        durationText.setText(durationFormat.format(duration) + "秒");
    }

    public DurationFragment() {
        // Required empty public constructor
    }

    public static DurationFragment newInstance() {
        Bundle args = new Bundle();
        DurationFragment fragment = new DurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_duration, container, false);
        initView();
        // Assigned after initView but before the posted runnable runs, which is why the runnable
        // sees the scene's value; scene must already be set.
        duration = scene.getDuration();
        return mRoot;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
