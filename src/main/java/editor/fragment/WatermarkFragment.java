/*
 * A watermark editing screen that lets the user pick an image or video as a watermark and then set
 * its size, rotation, opacity and position over the video preview. On load it copies the watermark
 * from VideoEditParams, detaches the original from the editor and shows the copy as a DragView
 * inside the container. Size, angle and alpha fields are kept in step with both the seek bars and
 * the DragView. Media picked from the album gets a thumbnail on a worker thread and is passed back
 * to the main thread through the handler. Confirming copies the DragView state into the watermark
 * and stores it in VideoEditParams; leaving without confirming reattaches whatever VideoEditParams
 * already holds.
 */
package editor.fragment;

import androidx.annotation.Nullable;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.ui.ExtButton;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.FlipType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.dordavia.R;
import com.dordavia.SelectMediaActivity;
import com.dordavia.model.CollageInfo;
import com.dordavia.ui.DragView;
import com.dordavia.ui.ExtSeekBar2;
import com.dordavia.ui.SubInfo;

import java.util.ArrayList;

import app.editor.EditorCallback;
import e.y.editor.CaptionProvider;
import e.y.editor.DialogUtils;
import e.y.editor.TimeUtils;
import e.y.editor.VideoEditParams;
import e.y.editor.WatermarkUtils;

/**
 * 功能描述:添加水印，调整水印缩放、角度、透明度、位置
 */
public class WatermarkFragment extends BaseTitleFragment {
    /**
     * Host callbacks taken from the attached context; they supply duration, playback position, the
     * editor to refresh, and the back and confirm exits.
     */
    private EditorCallback listener;
    /**
     * Holds the committed watermark. This fragment edits a copy and writes it back only in
     * onRightClick.
     */
    private VideoEditParams watermarkManager;
    private FrameLayout container;
    private DragView dragView;

    private LinearLayout baseLayout, positionLayout;

    private ExtButton replaceButton, alphaButton, positionButton, deleteButton;
    private View maskView;

    /**
     * Working copy of the watermark being edited, or null while nothing is placed.
     */
    private CollageInfo watermarkInfo;
    //size范围; 当前size; size变化范围
    private final static float DEFAULT_SIZE = 0.2f;
    /**
     * sizeRange is 2.8 (3 - 0.2), so seek bar progress p maps to size p / max * 2.8 + 0.2, and
     * size 0.9 maps back to progress 25.
     */
    private float minSize = DEFAULT_SIZE, maxSize = 3f, sizeRange = maxSize - minSize, size = minSize;

    //angle; 0 - 360; 默认为0
    private int angle = 0;

    //alpha; 透明度 0-1; 默认为1
    private float alpha = 1;

    private ExtSeekBar2 sizeSeekBar, angleSeekBar, alphaSeekBar;
    /**
     * Request code for the album picker; onActivityResult reacts only to this code.
     */
    private final static int REQUEST_CODE_PICK_MEDIA = 676;

    /**
     * When true, back asks for confirmation before dropping edits. It is set by user alpha
     * changes, position and nudge clicks, deletion, and newly picked media.
     */
    private boolean changed = false;//修改标识
    /**
     * Cleared when an existing watermark is loaded, so only a freshly picked watermark is enlarged
     * and centred the first time its DragView is created.
     */
    private boolean initialPlacement = true;//初次放置（转换成最佳效果）
    /**
     * Angle recorded on confirm or delete; initView uses it to set the starting angle bar
     * progress.
     */
    private int angleBackup = 0;//备份angle

    /**
     * Must be set before the view is created, because loadWatermark, applyWatermark and
     * saveAndClearView add views to this container and remove them.
     */
    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * The host context has to implement both CaptionProvider and EditorCallback; otherwise these
     * casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        watermarkManager = ((CaptionProvider) context).getVideoEditParams();
        listener = (EditorCallback) context;
    }


    /**
     * What value is used for the message has no effect; the handler only checks that it matches
     * what addMedia sends after the watermark info is ready.
     */
    private final int messageId = 122;
    /**
     * Created with the thread that builds the fragment, so applyWatermark runs there and not on
     * the thumbnail worker thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == messageId) {
                if (watermarkInfo != null)
                    applyWatermark(watermarkInfo);
            }
            return false;
        }
    });

    /**
     * Returns -1 while the discard dialog is showing, so the back press is consumed. Without
     * changes, it reattaches the committed watermark and leaves at once.
     */
    @Override
    public int onBackPressed() {
        if (changed) {
            confirmDiscard();
            return -1;
        } else {
            saveAndClearView();
            listener.onBack();
            return super.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_watermark, container, false);
        initView();
        return mRoot;
    }

    /**
     * Looks up the buttons, position pad and seek bars and wires their listeners. The seek bar
     * listeners only push values to the DragView when the change comes from the user, so
     * programmatic setProgress calls from applyWatermark or the drag callbacks do not loop back.
     */
    private void initView() {
        replaceButton = (ExtButton) $(R.id.rb_replace);
        replaceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                selectMode(R.id.rb_replace);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        alphaButton = (ExtButton) $(R.id.rb_alpha);
        alphaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The button label doubles as state: after a delete, resetWatermark labels it
                // add_watermark and this click opens the album instead of the opacity controls.
                if (alphaButton.getText().toString().equals(mContext.getString(R.string.watermark))) {
                    selectMode(R.id.rb_alpha);
                } else {
                    // Hidden while the picker is open; onActivityResult makes it visible again for
                    // this request code.
                    mRoot.setVisibility(View.INVISIBLE);
                    SelectMediaActivity.gotoAlbum(getContext(), 2, 1, REQUEST_CODE_PICK_MEDIA);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        positionButton = (ExtButton) $(R.id.rb_position);
        positionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                selectMode(R.id.rb_position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        deleteButton = (ExtButton) $(R.id.btn_del_item);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                resetWatermark();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        maskView = $(R.id.mask);
        baseLayout = (LinearLayout) $(R.id.ll_base);
        sizeSeekBar = (ExtSeekBar2) $(R.id.sb_size);
        angleSeekBar = (ExtSeekBar2) $(R.id.sb_angle);
        alphaSeekBar = (ExtSeekBar2) $(R.id.sb_alpha);

        positionLayout = (LinearLayout) $(R.id.ll_position);
        $(R.id.btn_left_top).setOnClickListener(pointClickListener);
        $(R.id.btn_right_top).setOnClickListener(pointClickListener);
        $(R.id.btn_left_bottom).setOnClickListener(pointClickListener);
        $(R.id.btn_left_center).setOnClickListener(pointClickListener);
        $(R.id.btn_right_center).setOnClickListener(pointClickListener);
        $(R.id.btn_right_bottom).setOnClickListener(pointClickListener);
        $(R.id.btn_center_top).setOnClickListener(pointClickListener);
        $(R.id.btn_center_bottom).setOnClickListener(pointClickListener);
        $(R.id.btn_center).setOnClickListener(pointClickListener);
        $(R.id.btn_move_top).setOnClickListener(nudgeClick);
        $(R.id.btn_move_bottom).setOnClickListener(nudgeClick);
        $(R.id.btn_move_left).setOnClickListener(nudgeClick);
        $(R.id.btn_move_right).setOnClickListener(nudgeClick);
        $(R.id.tv_aligned).setVisibility(View.GONE);
        $(R.id.tv_nudge).setVisibility(View.GONE);

        sizeSeekBar.setIsShowPrompt(false);
        // Assumes a max of 100; the default size 0.2 gives progress 0.
        sizeSeekBar.setProgress((int) ((size - minSize) / sizeRange * 100));
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the size field even for programmatic changes, so the field always
                // matches the bar.
                size = progress / (seekBar.getMax() + 0f) * sizeRange + minSize;
                if (fromUser && dragView != null)
                    dragView.setSize(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        angleSeekBar.setIsShowPrompt(false);
        // With angleBackup 270 the starting progress is 75.
        angleSeekBar.setProgress((int) (angleBackup / 360.0f * 100));
        angleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //进度换算为角度 0-360
                angle = (int) (progress / (seekBar.getMax() + 0f) * 360);
                if (fromUser && dragView != null) {
                    dragView.setAngle(angle);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        alphaSeekBar.setIsShowPrompt(false);
        // Alpha 1 gives progress 100; alpha 0.35 gives progress 35.
        alphaSeekBar.setProgress(Math.round(alpha * 100));
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Alpha is progress divided by the bar's max, so it stays within 0..1.
                alpha = progress / (seekBar.getMax() + 0f);
                if (fromUser && dragView != null) {
                    dragView.setAlpha(alpha);
                    changed = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Snaps the watermark to one of nine anchor points by choosing a new center so that the
     * matching edge of its show rect touches the container edge. Coordinates are in the same 0..1
     * units as the 0.5 center.
     */
    private View.OnClickListener pointClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // An empty show rect means there is nothing to place; the click is still tracked
            // before returning.
            if (dragView == null || dragView.getShowRectF().isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            changed = true;
            RectF rectF = dragView.getShowRectF();
            PointF pointF = new PointF();
            if (view.getId() == R.id.btn_left_top) {
                // centerX minus left is half the width. For a rect from 0.1 to 0.5 the center
                // becomes x 0.2, so the left edge lands at 0.
                pointF.set(rectF.centerX() - rectF.left, rectF.centerY() - rectF.top);
            } else if (view.getId() == R.id.btn_right_top) {
                // centerX + 1 - right equals 1 minus half the width. For the same rect the center
                // becomes x 0.8, so the right edge lands at 1.
                pointF.set(rectF.centerX() + 1 - rectF.right, rectF.centerY() - rectF.top);
            } else if (view.getId() == R.id.btn_left_center) {
                // The vertical anchor is the middle, so y is fixed at 0.5.
                pointF.set(rectF.centerX() - rectF.left, 0.5f);
            } else if (view.getId() == R.id.btn_right_center) {
                pointF.set(rectF.centerX() + 1 - rectF.right, 0.5f);
            } else if (view.getId() == R.id.btn_left_bottom) {
                pointF.set(rectF.centerX() - rectF.left, rectF.centerY() + 1 - rectF.bottom);
            } else if (view.getId() == R.id.btn_right_bottom) {
                pointF.set(rectF.centerX() + 1 - rectF.right, rectF.centerY() + 1 - rectF.bottom);
            } else if (view.getId() == R.id.btn_center_top) {
                pointF.set(0.5f, rectF.centerY() - rectF.top);
            } else if (view.getId() == R.id.btn_center_bottom) {
                pointF.set(0.5f, rectF.centerY() + 1 - rectF.bottom);
            } else if (view.getId() == R.id.btn_center) {
                pointF.set(0.5f, 0.5f);
            }
            dragView.setCenter(pointF);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };


    /**
     * Moves the watermark center by 0.01 in the chosen direction, from the current show rect
     * center.
     */
    private View.OnClickListener nudgeClick = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            if (dragView == null || dragView.getShowRectF().isEmpty()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            changed = true;
            RectF rectF = dragView.getShowRectF();
            PointF pointF = new PointF();
            if (view.getId() == R.id.btn_move_top) {
                pointF.set(rectF.centerX(), rectF.centerY() - 0.01f);
            } else if (view.getId() == R.id.btn_move_bottom) {
                pointF.set(rectF.centerX(), rectF.centerY() + 0.01f);
            } else if (view.getId() == R.id.btn_move_left) {
                pointF.set(rectF.centerX() - 0.01f, rectF.centerY());
            } else if (view.getId() == R.id.btn_move_right) {
                pointF.set(rectF.centerX() + 0.01f, rectF.centerY());
            }
            dragView.setCenter(pointF);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    /**
     * Switches between the opacity/size/angle panel and the position panel. Replace also opens the
     * album.
     */
    private void selectMode(int actionId) {
        if (actionId == R.id.rb_replace) {
            // Records the current size, angle and alpha so that applyWatermark can reuse them on
            // the replacement media instead of reading that media's own values.
            savedSize = size;
            savedAngle = angle;
            savedAlpha = alpha;

            positionLayout.setVisibility(View.GONE);
            baseLayout.setVisibility(View.VISIBLE);

            SelectMediaActivity.gotoAlbum(getContext(), 2, 1, REQUEST_CODE_PICK_MEDIA);
        } else if (actionId == R.id.rb_alpha) {
            positionLayout.setVisibility(View.GONE);
            baseLayout.setVisibility(View.VISIBLE);
        } else if (actionId == R.id.rb_position) {
            positionLayout.setVisibility(View.VISIBLE);
            baseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the watermark: the UI goes back to the add state with the edit buttons disabled, the
     * DragView is removed, and VideoEditParams is set to no watermark.
     */
    private void resetWatermark() {
        alphaButton.setText(R.string.add_watermark);
        maskView.setVisibility(View.VISIBLE);
        deleteButton.setEnabled(false);
        positionButton.setEnabled(false);
        replaceButton.setEnabled(false);

        changed = true;

        if (dragView != null) {
            container.removeView(dragView);
            dragView.recycle();
            dragView = null;
        }

        if (dragView != null) {
            saveWatermark(watermarkInfo);
            watermarkManager.setWatermark(watermarkInfo);
        } else {
            watermarkManager.setWatermark(null);
        }

        // Records the angle, then reattaches what VideoEditParams holds (now null) and clears the
        // container.
        angleBackup = angle;
        saveAndClearView();
    }


    /**
     * Copies the DragView state into the watermark's media and then drops the DragView. Returns
     * false when there is no DragView, in which case nothing is copied or removed.
     */
    private boolean saveWatermark(CollageInfo watermark) {
        if (dragView != null) {
            // The rotation is stored negated as the show angle; applyWatermark negates it again
            // when reloading.
            int angle = dragView.getRotateAngle();
            if (watermark != null) {
                MediaObject mediaObject = watermark.getMediaObject();
                mediaObject.setShowRectF(dragView.getSrcRectF());
                mediaObject.setAlpha(alpha);
                mediaObject.setShowAngle(-angle);
                mediaObject.setFlipType(dragView.getFlipType());
                watermark.setDisf(dragView.getDisf());
            }
            container.removeView(dragView);
            dragView.recycle();
            dragView = null;
            return true;
        }
        return false;
    }

    /**
     * Called from onViewCreated. If a watermark is committed, it is taken out of the editor and
     * edited as a separate copy; otherwise the mask stays up and the edit buttons stay disabled
     * until media is picked.
     */
    private void loadWatermark() {
        titleView.setText(getString(R.string.watermark));
        CollageInfo watermark = watermarkManager.getWatermark();

        // Cleared first so that, without a committed watermark, the later null check takes the
        // empty-state branch.
        watermarkInfo = null;
        if (watermark != null) {
            // Detaching and refreshing removes the committed watermark from the preview, so only
            // the DragView shows it while editing.
            WatermarkUtils.detach(watermark);
            listener.getEditor().refresh();

            //与后面代码数据不干扰
            watermarkInfo = new CollageInfo(watermark);
            watermarkInfo.setMedia(watermark.getMediaObject(), watermark.getThumbPath());
        }

        if (watermarkInfo != null) {
            // Existing watermarks keep their stored size and position instead of the
            // first-placement enlarge-and-centre.
            initialPlacement = false;
            applyWatermark(watermarkInfo);
        } else {
            maskView.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            positionButton.setEnabled(false);
            replaceButton.setEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWatermark();
    }

    /**
     * A successful pick enables editing and marks the state as changed before the media is loaded
     * in the background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_MEDIA) {
            mRoot.setVisibility(View.VISIBLE);
            // Only the first path in album_result is used.
            if (resultCode == Activity.RESULT_OK && data != null) {
                maskView.setVisibility(View.GONE);
                alphaButton.setText(R.string.watermark);
                deleteButton.setEnabled(true);
                positionButton.setEnabled(true);
                replaceButton.setEnabled(true);
                changed = true;

                ArrayList<String> videoList = data.getStringArrayListExtra("album_result");
                try {
                    addMedia(new MediaObject(videoList.get(0)));
                } catch (InvalidArgumentException e) {
                    e.printStackTrace();
                }
            } else {
                // A cancelled pick with no watermark leaves nothing to edit, so the back logic
                // runs.
                if (watermarkInfo == null)
                    onBackPressed();
            }
        }
    }

    /**
     * Syncs fields, seek bars and the DragView with a watermark. It creates the DragView on first
     * use and otherwise only swaps its image and flip type, so the current position is kept.
     */
    private void applyWatermark(CollageInfo watermarkInfo) {
        //刷新控件
        MediaObject media = watermarkInfo.getMediaObject();
        int[] windowSize = new int[2];
        windowSize[0] = container.getWidth();
        windowSize[1] = container.getHeight();
        RectF showRectF = media.getShowRectF();

        // Any -1 in the saved values means no replace is in progress, so the values come from the
        // media itself. Otherwise the values saved before replacing are applied to the new media.
        if (savedSize == -1 || savedAlpha == -1 || savedAngle == -1) {
            alpha = media.getAlpha();
            size = watermarkInfo.getDisf();
            // The stored show angle is negated and normalised into 0..359. For example, a show
            // angle of 90 gives -90, then 270.
            angle = ((-media.getShowAngle() % 360) + 360) % 360;
        } else {
            size = savedSize;
            alpha = savedAlpha;
            angle = savedAngle;
            media.setAlpha(alpha);
            media.setAngle(angle);
            watermarkInfo.setDisf(size);
        }

        sizeSeekBar.post(new Runnable() {
            @Override
            public void run() {
                sizeSeekBar.setProgress((int) ((size - minSize) / sizeRange * 100));
            }
        });

        angleSeekBar.post(new Runnable() {
            @Override
            public void run() {
                // This uses the angle just loaded, so the bar shows the watermark's rotation.
                // Math.abs keeps the progress non-negative.
                angleSeekBar.setProgress(Math.abs((int) (angle / 360.0f * 100)));
            }
        });

        alphaSeekBar.post(new Runnable() {
            @Override
            public void run() {
                alphaSeekBar.setProgress(Math.round(alpha * 100));
            }
        });

        // Media without a usable show rect is centred at 0.25, 0.25, the center of the default 0.5
        // by 0.5 rect.
        if (showRectF == null || showRectF.isEmpty()) {
            showRectF = new RectF(0, 0, 0.5f, 0.5f);
        }
        // When the DragView already exists, the current position, size and rotation are kept and
        // only the picture changes.
        if (dragView != null) {
            dragView.setFlipType(media.getFlipType());
            dragView.setImageStyle(watermarkInfo.getThumbPath(), true);
        } else {
            // The rotation is passed as the negated show angle, matching the sign used by
            // saveWatermark.
            dragView = new DragView(container.getContext(), -media.getShowAngle(), watermarkInfo.getDisf()
                    , windowSize, new PointF(showRectF.centerX(), showRectF.centerY())
                    , watermarkInfo.getThumbPath()
                    , media.getFlipType());
            dragView.setControl(true);
            dragView.setAlpha(alpha);

            dragView.setDelListener(new DragView.OnDeleteListener() {
                @Override
                public void onDelete(DragView dragView) {
                    resetWatermark();
                }
            });

            // Mirroring is written straight into the working copy's media. saveWatermark also
            // copies the flip type from the DragView.
            dragView.setMirrorListener(new DragView.OnMirrorListener() {
                @Override
                public void onMirror(DragView dv, FlipType flip) {
                    if (WatermarkFragment.this.watermarkInfo != null) {
                        WatermarkFragment.this.watermarkInfo.getMediaObject().setFlipType(flip);
                    }
                }
            });

            // Dragging or rotating feeds the angle and size back into the fields and seek bars.
            // Because these are programmatic changes, the seek bar listeners do not push them back
            // into the DragView.
            dragView.setTouchListener(new DragView.OnDragListener() {
                @Override
                public void onTouchUp(DragView dragView) {
                    // The result is always 0..359. For example, a rotation of -90 gives -90 % 360
                    // = -90, then 270.
                    angle = ((dragView.getRotateAngle() % 360) + 360) % 360;
                    size = dragView.getDisf();
                    angleSeekBar.setProgress(Math.abs((int) (angle / 360.0f * 100)));
                    sizeSeekBar.setProgress((int) ((size - minSize) / sizeRange * 100));
                }

                @Override
                public void onDrag() {
                    // Uses the same 0..359 normalisation as onTouchUp.
                    angle = ((dragView.getRotateAngle() % 360) + 360) % 360;
                    size = dragView.getDisf();
                    angleSeekBar.setProgress(Math.abs((int) (angle / 360.0f * 100)));
                    sizeSeekBar.setProgress((int) ((size - minSize) / sizeRange * 100));
                }

                @Override
                public void onTouchDown(DragView dv) {

                }
            });
            // The view id is the SubInfo id, which for newly picked media is the media's hashCode.
            dragView.setId(watermarkInfo.getSubInfo().getId());
            container.addView(dragView);
            // Trace: size 0.9 gives progress (0.9 - 0.2) / 2.8 * 100 = 25, and the watermark is
            // placed at the center.
            if (initialPlacement) {
                initialPlacement = false;
                //初次放置：放大并居中
                size = 0.9f;
                sizeSeekBar.setProgress((int) ((size - minSize) / sizeRange * 100));
                dragView.setSize(size);
                PointF pointF = new PointF();
                pointF.set(0.5f, 0.5f);
                dragView.setCenter(pointF);
            }
        }
    }

    /**
     * Builds the thumbnail and the time ranges on a pool thread, then hands the result to the
     * handler so applyWatermark runs on the handler's thread.
     */
    private void addMedia(final MediaObject media) {
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                // Thumbnail width is the media width, capped at the screen width in pixels.
                final String thumb = TimeUtils.createThumbnail(getContext(), media
                        , Math.min(media.getWidth(), CoreUtils.getMetrics().widthPixels));
                // The fragment may stop while the thumbnail is built. In that case, or when no
                // thumbnail is produced, the picked media is dropped.
                if (!WatermarkFragment.this.isRunning || TextUtils.isEmpty(thumb)) {
                    Log.e(TAG, "onMixItemAdd->run: " + thumb + " isRunning:" + isRunning);
                    return;
                }

                RectF rectF = new RectF(0, 0, 0.5f, 0.5f);
                // The height follows the media's aspect ratio at a width of 0.5. For 1920 by 1080
                // the ratio is about 1.78, so bottom is 0.5 / 1.78, about 0.28.
                rectF.bottom = rectF.width() / (media.getWidth() / (media.getHeight() + 0f));
                media.setShowRectF(rectF);
                float rangeLength = TimeUtils.toSeconds(listener.getDuration());
                // Playback is limited to the shorter of the media's own duration and the video's
                // duration.
                media.setTimeRange(0, Math.min(media.getIntrinsicDuration(), rangeLength));
                if (media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                    media.setClearImageDefaultAnimation(true);
                }

                //修改时间
                media.setTimelineRange(
                        TimeUtils.toSeconds(listener.getCurrentPosition())
                        , rangeLength
                );

                // Checked again because the fragment may have stopped while the time ranges were
                // being set.
                if (WatermarkFragment.this.isRunning) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The first pick creates the working copy with a SubInfo covering the
                            // timeline range in milliseconds. A replace only swaps the media and
                            // thumbnail into the existing copy.
                            if (WatermarkFragment.this.watermarkInfo == null) {
                                WatermarkFragment.this.watermarkInfo = new CollageInfo(
                                        media
                                        , thumb
                                        , new SubInfo(TimeUtils.toMillis(media.getTimelineFrom())
                                        , TimeUtils.toMillis(media.getTimelineTo()), media.hashCode()));
                            } else {
                                WatermarkFragment.this.watermarkInfo.setMedia(media, thumb);
                            }
                            // The message makes the handler callback call applyWatermark with the
                            // now-current working copy.
                            handler.sendEmptyMessage(messageId);
                        }
                    });
                }
            }
        });

    }

    // 返回键逻辑
    private void confirmDiscard() {
        // The cancel button only records the tap, so editing continues.
        DialogUtils.createAlertDialog(getActivity(), mContext.getString(R.string.dialog_tips), mContext.getString(R.string.cancel_all_changed), mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }, mContext.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming discards the edits: VideoEditParams was not updated, so
                        // saveAndClearView reattaches the previously committed watermark.
                        saveAndClearView();
                        listener.onBack();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }
                , false, null).show();
    }

    /**
     * Reattaches the watermark held by VideoEditParams with its media line fixed to the range from
     * 0 to the full duration, then empties the container and frees the DragView. This is the
     * shared exit step for confirm, delete and discard.
     */
    private void saveAndClearView() {
        CollageInfo info = this.watermarkManager.getWatermark();
        if (info != null) {
            info.fixMediaLine(0F, TimeUtils.toSeconds(listener.getDuration()));
            WatermarkUtils.attach(info);
        }

        // removeAllViews clears the container, including the DragView, before that DragView is
        // recycled.
        container.removeAllViews();
        if (dragView != null) {
            dragView.recycle();
            dragView = null;
        }
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    /**
     * Commits the edit. saveWatermark has to run before setWatermark so the copy already holds the
     * DragView's rect, alpha, angle and flip when it is stored.
     */
    @Override
    public void onRightClick() {
        // Without a DragView there is no watermark, so the committed one is cleared.
        if (dragView != null) {
            saveWatermark(watermarkInfo);
            watermarkManager.setWatermark(watermarkInfo);
        } else {
            watermarkManager.setWatermark(null);
        }

        // The current angle is remembered in angleBackup.
        angleBackup = angle;
        saveAndClearView();

        listener.onSure();
    }

    /**
     * Commits only when a watermark is on screen and the caller asks for it; otherwise nothing
     * happens.
     */
    public void confirmChanges(boolean confirmChanges) {
        if (dragView != null && confirmChanges) {
            onRightClick();
        }
    }

    /**
     * -1 means no values are saved for a replace; selectMode fills these in when the replace
     * button is used.
     */
    private float savedSize = -1, savedAlpha = -1;
    private int savedAngle = -1;
}
