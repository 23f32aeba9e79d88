/*
 * Shows a two-item popup just below an anchor view and dims the host activity's window while the
 * popup is open. show inflates the layout and wires each item to dismiss the popup and then call
 * the matching PopupCallback method. It then shows the popup and starts the dimming run.
 * startAnimation drives one FloatAnimator from 0.8 to 1.0 and turns each value into a window alpha
 * according to the expanded flag, which the end listener flips after each run. On dismiss,
 * expanded is forced to true, so the same range runs forward and raises the alpha again. show must
 * run before startAnimation, because show creates the animator.
 */
package e.y.editor;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

/**
 * DESCRIPTION: 弹框 popupWindow当中的menu，弹框消失时窗口的透明度alpha变化
 */

@Deprecated
public class CameraPopupMenu {

    /**
     * Length passed to FloatAnimator.setup for both the dimming run and the restoring run.
     */
    public static final long ANIM_DURATION = 500;
    /**
     * The animator always runs from ALPHA_START to ALPHA_END. When dimming, the update listener
     * mirrors the value as 1.8 - value, so 1.8 must equal ALPHA_START + ALPHA_END for the dim to
     * end at 0.8.
     */
    public static final float ALPHA_START = 0.8f;
    public static final float ALPHA_END = 1.0f;

    public PopupCallback callback;
    public Activity activity;

    public FloatAnimator animator;
    /**
     * Last window alpha written by the update listener; it stays between 0.8 and 1.0.
     */
    public float scale = 1;

    /**
     * False means the next run dims and true means it restores. The end listener flips it after
     * each run, so once the dim finishes it reads true.
     */
    public boolean expanded = false;//是否展开

    public CameraPopupMenu(@NonNull Activity activity, @NonNull PopupCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show(View src) {
        //准备弹框-----------------------
        animator = new FloatAnimator();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.camera_popup, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        TextView tvPhoto = (TextView) contentView.findViewById(R.id.tvPhoto);
        TextView tvVideo = (TextView) contentView.findViewById(R.id.tvVideo);

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The popup is dismissed before the callback runs. This item (tvPhoto) calls
                // onApplyAll, and tvVideo calls onApply.
                popupWindow.dismiss();
                callback.onApplyAll();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                callback.onApply();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //设置外部是否能触摸
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        //解决点击外面不消失问题
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));

        // The popup is placed 25dp left of the anchor's left edge and 10px below the anchor's
        // bottom. The dim run starts only once the popup is on screen.
        popupWindow.showAsDropDown(src, -CoreUtils.dpToPixel(25f), 10);
        startAnimation();

        //设置弹框消失时，调用的方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A dismissal always restores the window, also one during the dimming.
                expanded = true;
                startAnimation();
            }
        });
    }

    public void startAnimation() {
        animator.setup(ALPHA_START, ALPHA_END, ANIM_DURATION);
        animator.setUpdateListener(new FloatAnimator.FloatUpdateListener() {
            @Override
            public void onUpdate(float value) {
                // Example: while dimming, value 0.8 gives alpha 1.0 and value 1.0 gives alpha 0.8.
                // While restoring, the value is used as is.
                scale = expanded ? value : 1.8f - value;
                CameraPopupMenu.this.setWindowAlpha(scale);
            }
        });
        animator.setEndListener(new FloatAnimator.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag flips only when a run ends, so the branch chosen in onUpdate stays
                // fixed for the whole of one run.
                expanded = !expanded;
            }
        });
        animator.start();
    }

    /**
     * 设置窗口级别的透明度，并添加{@link WindowManager.LayoutParams#FLAG_DIM_BEHIND}标记位
     *
     * @param alpha 需要设置的透明度
     */
    private void setWindowAlpha(float alpha) {
        // The changed attributes only take effect once passed back through setAttributes.
        // FLAG_DIM_BEHIND is added on every frame and is never cleared in this class.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;//设置透明度
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Implemented by the caller; each method is called right after the popup has been dismissed.
     */
    public interface PopupCallback {
        void onApply();

        void onApplyAll();
    }
}
