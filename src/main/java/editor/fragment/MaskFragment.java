/*
 * Edits a clip's mask over the preview. A MaskMediaView overlay is added to the host's container
 * for moving, rotating and resizing the shape, a horizontal list picks the shape preset, and a
 * seek bar sets edge feathering. setMediaAndPlayer, setContainer and setListener must all run
 * before the view is created, because initView reads the media's mask and the container's size and
 * adds the overlay straight away. Each change rebuilds the shared MaskObject from this fragment's
 * geometry fields and sets it on the media, so the preview follows the edit. A copy of the entry
 * mask is kept so that discarding can put it back.
 */
package editor.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.VirtualVideoView;
import com.alvaza.models.MaskObject;
import com.alvaza.models.MediaObject;
import com.dordavia.R;
import com.dordavia.ui.ExtSeekBar2;
import com.dordavia.ui.edit.MaskMediaView;

import app.effect.list.MaskTypeAdapter;
import e.y.editor.DialogUtils;
import e.y.editor.MaskPresets;

public class MaskFragment extends BaseFragment {

    public MaskListener listener;
    /**
     * Geometry that every change copies into maskObject together; the defaults are a 1 by 1 shape
     * centred at (0,0) with no rotation, corner radius, feather or distance.
     */
    public float angle;
    public PointF center = new PointF(0, 0);
    public float distance = 0;
    public float cornerRadius = 0;
    public float feather = 0;
    public float width = 1;
    public float height = 1;
    public VirtualVideoView player;
    public MediaObject media;
    public FrameLayout container;
    /**
     * The mask being edited: the media's own object when one existed, otherwise a new one that
     * reaches the media only on the first change.
     */
    public MaskObject maskObject;
    /**
     * Copy of the media's mask made on entry, put back on the media when the discard dialog is
     * confirmed.
     */
    public MaskObject originalMask;
    public boolean invert = false;
    /**
     * Set by shape, strength and drag changes. Cancel asks for confirmation only when it is true.
     */
    public boolean modified = false;
    /**
     * Whether the media carried a mask when the view was built; it decides whether the shape index
     * is recovered from the stored preset name.
     */
    public boolean hadMask = false;
    /**
     * Index into MaskPresets.maskNames and the type list; 0 hides the feather panel, and every
     * change path uses it to set the mask's name.
     */
    public int maskMode = 0;
    public RecyclerView maskTypeList;
    public MaskTypeAdapter maskTypeAdapter;
    public LinearLayout strengthPanel;
    public ExtSeekBar2 strengthSeekBar;
    public TextView positionText;
    /**
     * Last feather position set by the user, shown in positionText on release.
     */
    public int strengthValue = 0;

    public MaskMediaView maskMediaView;

    public static MaskFragment newInstance() {

        Bundle args = new Bundle();
        MaskFragment fragment = new MaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The listener is told first and the base class supplies the return value; a listener that was
     * never set makes this throw NullPointerException.
     */
    @Override
    public int onBackPressed() {
        listener.onCancel();
        return super.onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_mask, container, false);


        // initView needs media and container already set, and the container laid out, since its
        // width and height scale the clip's show rect into overlay pixels.
        initView();
        return mRoot;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    /** Back, or another panel put in this one's place, leaves too: the mask frame goes off the preview. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container.removeView(maskMediaView);
    }


    private void initView() {
        // A null mask means the clip has none yet; a fresh MaskObject is created below but is not
        // set on the media here.
        maskObject = media.getMaskObject();
        MaskObject mask = maskObject;
        int[] view = new int[2];
        view[0] = container.getWidth();
        view[1] = container.getHeight();
        RectF src = media.getShowRectF();
        // The show rect is used as fractions of the container; for example, left 0.25 on a 1080 px
        // wide container puts the overlay frame's left edge at 270 px.
        RectF dst = new RectF(src.left * view[0], src.top * view[1], src.right * view[0], src.bottom * view[1]);
        int index;
        if (mask == null) {
            hadMask = false;

            maskObject = new MaskObject();

        } else {
            hadMask = true;
        }
        // The overlay is built once per fragment instance; when the view is rebuilt, the existing
        // overlay is reset to the current maskMode and given the mask data again.
        if (maskMediaView == null) {
            if (!hadMask) {
                modified = false;
                maskMediaView = new MaskMediaView(getActivity(),
                        -media.getShowAngle(), dst);
                maskMediaView.setmMode(maskMode);
                maskObject.setMaskId(0);
            } else {
                maskMediaView = new MaskMediaView(getActivity(),
                        -media.getShowAngle(), dst);
                // The stored preset name is mapped back to its list index, so the list, the
                // overlay and the mask id all reopen on the shape the clip already uses.
                index = MaskPresets.getInstance().getIndex(maskObject.getName());
                maskMode = index;
                modified = false;
                maskMediaView.setmMode(index);
                maskObject.setMaskId(MaskPresets.getInstance().getMaskId(MaskPresets.getInstance().maskNames[maskMode]));
                maskMediaView.setRectData(-media.getShowAngle(), dst, maskObject);
            }
        } else {


            modified = false;
            maskMediaView.setmMode(maskMode);
            maskObject.setMaskId(MaskPresets.getInstance().getMaskId(MaskPresets.getInstance().maskNames[maskMode]));
            maskMediaView.setRectData(-media.getShowAngle(), dst, maskObject);
        }
        // Taken after the mask id is refreshed above, so the backup carries the same id as the
        // mask being edited.
        originalMask = new MaskObject(media.getMaskObject());

        maskTypeList = $(R.id.mask_type);
        strengthPanel = $(R.id.llEmergence);
        positionText = $(R.id.tvPosition);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        maskTypeList.setLayoutManager(layoutManager);
        maskTypeAdapter = new MaskTypeAdapter();
        maskTypeAdapter.setData(MaskPresets.getInstance().getMaskTypes());
        maskTypeList.setAdapter(maskTypeAdapter);
        maskTypeAdapter.setChecked(maskMode);
        maskTypeAdapter.setOnMaskTypeSelectedListener(new MaskTypeAdapter.OnMaskTypeSelectedListener() {
            @Override
            public void onMaskTypeSelected(int type) {
                // Shape 0 hides the feather panel; any other index shows it.
                maskMode = type;
                if (maskMode == 0) {
                    strengthPanel.setVisibility(View.GONE);
                } else {
                    strengthPanel.setVisibility(View.VISIBLE);
                }
                maskObject.setMaskId(MaskPresets.getInstance().getMaskId(MaskPresets.getInstance().maskNames[maskMode]));
                maskMediaView.setmMode(type);
                // The picked shape goes on the media at once, as a drag or a feather change does.
                modified = true;
                applyMask(invert);
            }
        });
        strengthSeekBar = $(R.id.sbarStrength);
        strengthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    strengthValue = progress;
                    positionText.setVisibility(View.INVISIBLE);
                    // For example, progress 35 gives feather 0.35. positionText stays hidden
                    // during the drag and shows the final value on release.
                    feather = progress * 1.0f / 100;
                    modified = true;
                    // Writes every geometry field and not only feather, so the mask keeps the last
                    // overlay drag; distance and name are set on maskObject after it is passed to
                    // the media.
                    media.setMaskObject(maskObject.setSize(width, height).setCenter(center.x, center.y).setAngle(angle).setCornerRadius(cornerRadius).setFeather(feather).setInvert(invert));
                    maskObject.setDisf(distance);
                    maskObject.setName(MaskPresets.getInstance().maskNames[maskMode]);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                positionText.setVisibility(View.VISIBLE);

                positionText.setText(strengthValue + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        maskMediaView.setTouchListener(new MaskMediaView.OnMaskChangedListener() {

            @Override
            public void onMaskChanged(PointF center0, float angle0, float disf, float radius, float width0, float height0) {
                modified = true;
                center = center0;
                angle = angle0;
                distance = disf;
                cornerRadius = radius;
                width = width0;
                height = height0;
                media.setMaskObject(maskObject.setSize(width, height).setCenter(center.x, center.y).setAngle(angle).setCornerRadius(cornerRadius).setFeather(feather).setInvert(invert));
                maskObject.setDisf(distance);
                maskObject.setName(MaskPresets.getInstance().maskNames[maskMode]);
            }
        });
        TextView tvVolume = $(R.id.tvBottomTitle);
        tvVolume.setText(getString(R.string.mask));
        $(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // Without changes the panel closes through onBackPressed, which reports onCancel;
                // with changes the discard dialog decides.
                if (modified) {
                    showDiscardDialog();
                } else {
                    onBackPressed();
                    container.removeView(maskMediaView);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        $(R.id.ivSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Confirm leaves the edited mask on the media and only tells the listener, then
                // takes the overlay off the preview.
                listener.onSure();
                container.removeView(maskMediaView);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The overlay is added each time the view is built; onDestroyView and both buttons take it
        // off the container again.
        container.addView(maskMediaView);

    }


    private void showDiscardDialog() {


        // The cancel button only records the click and keeps the edits; the confirm button puts
        // the entry copy back on the media, closes through the listener's onSure and removes the
        // overlay.
        DialogUtils.createAlertDialog(mContext, mContext.getString(R.string.dialog_tips),
                mContext.getString(R.string.cancel_all_changed), mContext.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }, mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 恢复进入时的遮罩
                        media.setMaskObject(originalMask);
                        dialogInterface.dismiss();
                        listener.onSure();
                        container.removeView(maskMediaView);
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                }, false, null).show();


    }

    public void setMediaAndPlayer(MediaObject media, VirtualVideoView player) {

        // Must be called before the view is created; media supplies the mask, show rect and angle
        // that initView reads.
        this.media = media;
        this.player = player;


    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    public void setListener(MaskListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the invert flag so later drags and feather changes keep it, then rebuilds the mask
     * from the current fields the same way the other change paths do; shape selection also calls
     * it to apply the new shape at once.
     */
    public void applyMask(boolean invert) {
        this.invert = invert;
        media.setMaskObject(maskObject.setSize(width, height).setCenter(center.x, center.y).setAngle(angle).setCornerRadius(cornerRadius).setFeather(feather).setInvert(invert));
        maskObject.setDisf(distance);
        maskObject.setName(MaskPresets.getInstance().maskNames[maskMode]);
    }

    /**
     * 区域的变换的监听接口
     */
    public interface MaskListener {
        void onMaskChanged(PointF center, float angle, float distance, float cornerRadius, float width, float height, float feather);

        void onCancel();

        void onSure();
    }

}
