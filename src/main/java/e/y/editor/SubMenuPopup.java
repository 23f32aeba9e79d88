/*
 * Shows an apply / apply-all popup just above an anchor view and animates the host window's alpha
 * while the popup is open. show measures the inflated layout to place it, wires both items to
 * dismiss and then call SubMenuCallback, shows the popup and starts the dimming run.
 * startAnimation runs one FloatAnimator from 0.8 to 1.0; the expanded flag decides whether a run
 * dims or restores, and the end listener flips the flag. On dismiss, the flag is forced to true, a
 * restoring run starts and the callback's onDismiss is called. The window alpha is written only on
 * Android 10 (API 29) and up; on older versions the animation still runs but only scale changes.
 */
package e.y.editor;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

/**
 * DESCRIPTION: 弹框 popupWindow当中的menu，弹框消失时窗口的透明度alpha变化
 */

public class SubMenuPopup {

    /**
     * Length passed to FloatAnimator.setup for the dimming run and the restoring run alike.
     */
    public static final long ANIM_DURATION = 500;
    /**
     * The 1.8 in the update listener must equal ALPHA_START + ALPHA_END, so that the dimming run
     * goes from 1.0 down to 0.8.
     */
    public static final float ALPHA_START = 0.8f;
    public static final float ALPHA_END = 1.0f;

    public SubMenuCallback callback;
    public Activity activity;

    public FloatAnimator animator;
    /**
     * Last mirrored or direct value computed by the update listener, between 0.8 and 1.0.
     */
    public float scale = 1;

    /**
     * False means the next run dims and true means it restores. It is flipped at the end of each
     * run.
     */
    public boolean expanded = false;//是否展开

    public SubMenuPopup(@NonNull Activity activity, @NonNull SubMenuCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show(View src) {
        //准备弹框-----------------------
        animator = new FloatAnimator();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_sub_menu, null);
        // The layout is measured before the PopupWindow exists, so that its height can feed the y
        // offset used at show time.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int height = contentView.getMeasuredHeight();//必须先测量，否则高度得出来是0，而非我们所需要的实际高度
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //操作
        contentView.findViewById(R.id.tvApply).setOnClickListener(v -> {
            // tvApply maps to onApply and tvApplyAll to onApplyAll; each dismisses the popup
            // first.
            popupWindow.dismiss();
            callback.onApply();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        contentView.findViewById(R.id.tvApplyAll).setOnClickListener(v -> {
            popupWindow.dismiss();
            callback.onApplyAll();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //设置外部是否能触摸
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        //解决点击外面不消失问题
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));

        // showAsDropDown offsets from the anchor's bottom-left corner. Subtracting the anchor's
        // height reaches its top, and subtracting the popup's height lifts the popup fully above
        // it, leaving a 5dp gap. Example: a 120px popup, a 60px anchor and 5dp as 15px give y =
        // -195.
        popupWindow.showAsDropDown(src,
                -CoreUtils.dpToPixel(25f),
                -height - CoreUtils.dpToPixel(5f) - src.getHeight());
        startAnimation();

        //设置弹框消失时，调用的方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A dismissal always restores the window to full alpha.
                expanded = true;
                startAnimation();
                callback.onDismiss();
            }
        });
    }

    public void startAnimation() {
        animator.setup(ALPHA_START, ALPHA_END, ANIM_DURATION);
        animator.setUpdateListener(new FloatAnimator.FloatUpdateListener() {
            @Override
            public void onUpdate(float value) {
                // Example: while dimming, value 0.8 gives 1.0 and value 1.0 gives 0.8. While
                // restoring, the value is used as is.
                SubMenuPopup.this.scale = expanded ? value : 1.8f - value;
                //仅在 Android 10 及以上设置窗口透明度
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SubMenuPopup.this.setWindowAlpha(scale);
                }
            }
        });

        animator.setEndListener(new FloatAnimator.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SubMenuPopup.this.expanded = !expanded;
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
        // setAttributes pushes the changed attributes back to the window. FLAG_DIM_BEHIND is added
        // on every frame and is not cleared in this class.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;//设置透明度
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * onDismiss runs on every dismissal, whether from an item tap or an outside tap, after the
     * restoring run has been started.
     */
    public interface SubMenuCallback {
        void onApply();

        void onApplyAll();

        void onDismiss();
    }
}
