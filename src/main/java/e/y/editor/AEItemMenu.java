/*
 * Shows a popup with edit and replace actions above an anchor view and reports taps, and every
 * dismissal, to a listener. show() dismisses any earlier popup and builds a new one with a fresh
 * FloatAnimator. Each button dismisses the popup before calling its listener method. Whether the
 * popup is closed by a button or by an outside touch, its dismiss listener runs animateDismiss,
 * which animates the activity window's alpha and then calls onDismiss.
 */
package e.y.editor;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

public class AEItemMenu {
    public interface AEItemMenuListener{
        void onReplace();
        void onDismiss();
        void onEdit();
    }

    public Activity activity;

    public PopupWindow popupWindow;
    public AEItemMenuListener listener;

    public FloatAnimator animator;

    public static final long DURATION_MS = 300L;
    public static final float START_ALPHA = 1.f;
    public static final float END_ALPHA = 1.f;
    public float currentAlpha = 1.f;
    public boolean reversed = false;

    public AEItemMenu(@NonNull Activity activity, @NonNull AEItemMenuListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(View v) {
        // Dismissing the earlier popup fires its dismiss listener, so onDismiss is reported for it
        // too, using the animator from before it is replaced below.
        if(popupWindow != null){
            popupWindow.dismiss();
            popupWindow = null;
        }
        animator = new FloatAnimator();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_ae_item_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.findViewById(R.id.ae_item_edit).setOnClickListener(view -> {
            popupWindow.dismiss();
            listener.onEdit();
        });
        contentView.findViewById(R.id.ae_item_replace).setOnClickListener(view -> {
            popupWindow.dismiss();
            listener.onReplace();
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int xOffset = -CoreUtils.dpToPixel(25);
        // The negative offsets move the popup left and up over the anchor; if dpToPixel(55)
        // returns 110, an anchor 100 px high gives a y offset of -(100 + 10 + 110) = -220.
        int yOffset = -(v.getHeight() + 10 + CoreUtils.dpToPixel(55));
        popupWindow.showAsDropDown(v, xOffset, yOffset);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animateDismiss();
            }
        });
    }

    public void animateDismiss() {
        animator.setup(START_ALPHA, END_ALPHA, DURATION_MS);
        animator.setUpdateListener(new FloatAnimator.FloatUpdateListener() {
            @Override
            public void onUpdate(float f) {
                // With start and end both 1.0, a value of 1.0 gives alpha 1.0 either way, since 2
                // - 1 = 1. Because reversed flips at each animation end, successive dismissals
                // alternate between the two mappings.
                currentAlpha = reversed ? f : 2 - f;
                AEItemMenu.this.setWindowAlpha(currentAlpha);
            }
        });
        animator.setEndListener(new FloatAnimator.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reversed = !reversed;
            }
        });
        animator.start();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * FLAG_DIM_BEHIND is added on each update and is not cleared here.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
