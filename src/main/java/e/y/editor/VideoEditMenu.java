/*
 * Shows a save and give-up popup below an anchor view and animates the dim of the window behind
 * it. show() builds a fresh FloatAnimator and popup, shows the popup shifted 25 dp left, and plays
 * the dim animation; dismissal plays it again and then calls onDismiss. playDimAnimation maps each
 * animator value to a dim amount and writes it into the popup window's layout params through the
 * WindowManager. The reversed flag flips at each animation end, so showing and dismissing use
 * opposite mappings.
 */
package e.y.editor;

import androidx.annotation.NonNull;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alvaza.base.lib.utils.CoreUtils;
import com.dordavia.R;

@Deprecated
public class VideoEditMenu {
    public interface VideoEditMenuListener{
        void onSave();
        void onGiveUp();
        void onDismiss();
    }

    public Activity activity;
    public WindowManager windowManager;

    public PopupWindow popupWindow;
    public VideoEditMenuListener listener;

    public FloatAnimator animator;

    public static final long DURATION_MS = 500L;
    public static final float START_DIM = .5f;
    public static final float END_DIM = .7f;
    public float currentDim = 1.f;
    public boolean reversed = false;

    public VideoEditMenu(@NonNull Activity activity, @NonNull VideoEditMenuListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The WindowManager is kept for applyWindowDim, which skips dimming when it is null.
        windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
    }

    public void show(View v){
        animator = new FloatAnimator();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_video_edit, null);
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.getMeasuredHeight();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Here the listener runs before the popup is dismissed, and the dismiss listener then
        // calls onDismiss as well.
        contentView.findViewById(R.id.tvMenuSave).setOnClickListener(view -> {
            listener.onSave();
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.tvMenuGiveup).setOnClickListener(view -> {
            listener.onGiveUp();
            popupWindow.dismiss();
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(v, -CoreUtils.dpToPixel(25), 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playDimAnimation();
                listener.onDismiss();
            }
        });
        playDimAnimation();
    }

    private void playDimAnimation() {
        animator.setup(START_DIM, END_DIM, DURATION_MS);
        animator.setUpdateListener(new FloatAnimator.FloatUpdateListener() {
            @Override
            public void onUpdate(float f) {
                // For values 0.5 and 0.7, the unreversed mapping gives 1.2 - 0.5 = 0.7 and 1.2 -
                // 0.7 = 0.5, while the reversed one passes the value through unchanged.
                currentDim = reversed ? f : 1.2F - f;
                VideoEditMenu.this.setDimAmount(currentDim);
            }
        });
        animator.setEndListener(new FloatAnimator.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                reversed = !reversed;
            }
        });
        animator.start();
    }

    private void setDimAmount(float dimAmount){
        applyWindowDim(popupWindow, dimAmount);
    }

    private void applyWindowDim(PopupWindow popupWindow, float dimAmount) {
        View container = null;
        // From API 23 the content view sits inside a wrapper view, so its parent is taken; the
        // view whose params are updated is one level above that.
        if (Build.VERSION.SDK_INT >= 23) {
            container = (View) popupWindow.getContentView().getParent();
        } else {
            container = popupWindow.getContentView();
        }
        // Dimming needs the window manager, a background (which show() sets) and a parent chain;
        // otherwise nothing changes.
        if(windowManager != null && popupWindow.getBackground() != null && container != null){
            View decorView = (View) container.getParent();
            if(decorView != null){
                WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
                // The OR keeps the window's existing flags, and dimAmount only takes effect while
                // FLAG_DIM_BEHIND is set.
                windowLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND |
                        windowLayoutParams.flags;
                windowLayoutParams.dimAmount = dimAmount;
                windowManager.updateViewLayout(decorView, windowLayoutParams);
            }
        }
    }
}
