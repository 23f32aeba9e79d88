/*
 * A menu of clip editing actions. Each button click is forwarded to one PreviewMenuListener
 * method, and its view id is recorded as pending. Actions that finish at once (edit, trim, rotate,
 * both flips, delete, replace) clear the pending id right away. The rest keep it until
 * clearPendingAction is called, and while one is pending, onBackPressed returns 1 and skips
 * onCancel. A lock flag disables the reverse, trim, volume and speed buttons. It is applied when
 * the view is created and again whenever it changes while the view exists.
 */
package editor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

public class PreviewMenuFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sentinel meaning no click awaits completion; onBackPressed tests against it.
     */
    public static final int NO_ACTION = -1;

    public PreviewMenuListener listener;
    public boolean controlsLocked = false;
    public int pendingActionId = NO_ACTION;

    public PreviewMenuFragment() {
    }

    /**
     * Called right after the listener for one-shot actions, so those never leave a pending id
     * behind.
     */
    private void onActionDone() {
        clearPendingAction();
    }

    /**
     * Only these four controls are locked; every other button stays clickable.
     */
    private void disableEditControls() {
        $(R.id.preview_reverse).setEnabled(false);
        $(R.id.preview_trim).setEnabled(false);
        $(R.id.preview_volume).setEnabled(false);
        $(R.id.preview_speed).setEnabled(false);
    }

    private void enableEditControls() {
        $(R.id.preview_reverse).setEnabled(true);
        $(R.id.preview_trim).setEnabled(true);
        $(R.id.preview_volume).setEnabled(true);
        $(R.id.preview_speed).setEnabled(true);
    }


    private void initView() {
        $(R.id.preview_toning).setOnClickListener(this);
        $(R.id.preview_filter).setOnClickListener(this);
        $(R.id.preview_effect).setOnClickListener(this);
        $(R.id.preview_edit).setOnClickListener(this);
        $(R.id.preview_speed).setOnClickListener(this);
        $(R.id.preview_reverse).setOnClickListener(this);
        $(R.id.preview_trim).setOnClickListener(this);
        $(R.id.preview_volume).setOnClickListener(this);
        $(R.id.preview_rotate).setOnClickListener(this);
        $(R.id.preview_flip_vertical).setOnClickListener(this);
        $(R.id.preview_flip_horizontal).setOnClickListener(this);
        $(R.id.preview_delete).setOnClickListener(this);
        $(R.id.preview_alpha).setOnClickListener(this);
        $(R.id.preview_replace).setOnClickListener(this);
        $(R.id.preview_anim).setOnClickListener(this);
        $(R.id.preview_beauty).setOnClickListener(this);
        $(R.id.preview_mixed_mode).setOnClickListener(this);
        $(R.id.preview_cutout).setOnClickListener(this);
        // Every button above shares this fragment's onClick; the cancel button gets its own
        // handler.
        $(R.id.mask).setOnClickListener(this);

        $(R.id.rb_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The back press goes through the activity; any exception it throws is printed and
                // swallowed so the click is still tracked.
                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static PreviewMenuFragment newInstance() {

        Bundle args = new Bundle();

        PreviewMenuFragment fragment = new PreviewMenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(PreviewMenuListener listener) {
        this.listener = listener;
    }

    /** Returns the view id of the last clicked item, or NO_ACTION. */
    public int getPendingAction() {
        return pendingActionId;
    }

    /** Clears the last pending action. */
    public void clearPendingAction() {
        this.pendingActionId = NO_ACTION;
    }

    /** Toggles locked state to disable editing-heavy buttons. */
    public void setControlsLocked(boolean locked) {
        this.controlsLocked = locked;
        // Before the view exists only the flag is stored, and onViewCreated applies it later.
        if (mRoot != null) {
            if (locked) {
                disableEditControls();
            } else {
                enableEditControls();
            }
        }
    }

    @Override
    public int onBackPressed() {
        // A pending multi-step action makes back return 1 without telling the listener; otherwise
        // onCancel runs and -1 is returned.
        if (pendingActionId != NO_ACTION) {
            return 1;
        }
        if (listener != null) {
            listener.onCancel();
        }
        return -1;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener the click is only tracked, and pendingActionId keeps its previous
        // value.
        if (listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        final int id = v.getId();
        // Recorded before dispatch, so a listener callback can read this id through
        // getPendingAction.
        pendingActionId = id;
        if (id == R.id.preview_toning) {
            listener.toning();
        } else if (id == R.id.preview_filter) {
            listener.onFilter();
        } else if (id == R.id.preview_effect) {
            listener.effect();
        } else if (id == R.id.preview_edit) {
            listener.edit();
            // E.g. tapping edit calls edit() and then resets the pending id to NO_ACTION, whereas
            // tapping filter leaves it set.
            onActionDone();
        } else if (id == R.id.preview_speed) {
            listener.speed();
        } else if (id == R.id.preview_reverse) {
            listener.reverse();
        } else if (id == R.id.preview_trim) {
            listener.trim();
            onActionDone();
        } else if (id == R.id.preview_volume) {
            listener.volume();
        } else if (id == R.id.preview_rotate) {
            listener.rotate();
            onActionDone();
        } else if (id == R.id.preview_flip_vertical) {
            listener.flipVertical();
            onActionDone();
        } else if (id == R.id.preview_flip_horizontal) {
            listener.flipHorizontal();
            onActionDone();
        } else if (id == R.id.preview_alpha) {
            listener.alpha();
        } else if (id == R.id.preview_delete) {
            listener.onDelete();
            onActionDone();
        } else if (id == R.id.preview_replace) {
            listener.replace();
            onActionDone();
        } else if (id == R.id.preview_anim) {
            listener.anim();
        } else if (id == R.id.preview_beauty) {
            listener.beauty();
        } else if (id == R.id.preview_mixed_mode) {
            listener.mixedMode();
        } else if (id == R.id.preview_cutout) {
            listener.cutout();
        } else if (id == R.id.mask) {
            listener.mask();
        }
        // Every path that reaches here, matched or not, ends with analytics tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @NonNull ViewGroup container, Bundle bundle) {
        mRoot = inflater.inflate(R.layout.fragment_preview_menu, container, false);
        initView();
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies a lock set before the view existed, since the buttons can only be found once
        // mRoot is inflated.
        if (controlsLocked) {
            disableEditControls();
        } else {
            enableEditControls();
        }
    }


    public interface PreviewMenuListener {
        void onCancel();

        void toning();

        void onFilter();

        void effect();

        void edit();

        void speed();

        void reverse();

        void anim();

        void trim();

        void volume();

        void rotate();

        void flipVertical();

        void flipHorizontal();

        void alpha();

        void onDelete();

        void replace();

        void beauty();

        void cutout();

        void mixedMode();

        void mask();
    }
}
