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
import com.dordavia.R;
import com.dordavia.ui.RulerSeekbar;

import java.text.DecimalFormat;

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
     * a and b only refresh the label; c stores the value as the new duration.
     */
    public RulerSeekbar.b_2 seekListener = new RulerSeekbar.b_2() {
        @Override
        public void a(float progress, int progressInt) {
            updateDurationText(durationOf(progress, progressInt));
        }

        @Override
        public void b(float progress, int progressInt) {
            updateDurationText(durationOf(progress, progressInt));
        }

        @Override
        public void c(float progress, int progressInt) {
            duration = durationOf(progress, progressInt);
        }
    };

    /**
     * Always two decimals, e.g. 4.05 shows as 4.05 and 0.1 as 0.10.
     */
    public final DecimalFormat durationFormat = new DecimalFormat("##0.00");
    public final float MIN_DURATION = 0.1f;
    /**
     * Progress 0..max maps linearly onto 0.1 to 8.0 seconds.
     */
    public final float DURATION_RANGE = 7.9f;

    private void initView() {
        applyToAllCheckBox = (CheckBox) $(R.id.cbDurationApplyToAll);
        durationText = (TextView) $(R.id.tvCurDuration);
        durationSeekbar = (RulerSeekbar) $(R.id.dragViewDuration);
        durationSeekbar.setOnSeekListener(seekListener);
        durationSeekbar.setMax(100);
        // Runs after onCreateView has returned, so duration already holds the scene's value
        // assigned after initView.
        durationSeekbar.post(new Runnable() {
            @Override
            public void run() {
                updateDurationText(duration);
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
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        sureButton = (ImageView) $(R.id.ivSure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private float progressOf(float d, int max) {
        // Inverse of durationOf, e.g. 4.05 s with max 100 gives progress 50; durations outside 0.1
        // to 8.0 land outside 0..max.
        return max * (d - MIN_DURATION) / DURATION_RANGE;
    }

    private float durationOf(float progress, int max) {
        // E.g. progress 25 of 100 gives 0.1 + 7.9 × 0.25 = 2.075 s.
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
        // setScene must be called before the view is created.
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
