/*
 * Shows a Dialog around a data-bound content view and can fly a chosen view inside it toward a
 * point, shrinking and spinning it before the dialog is dismissed. Callers construct it,
 * optionally call setTarget and setTargetPosition, call show or showAtBottom, and then call
 * startAnimation. When the animation ends, the dialog is dismissed and endListener is notified.
 * Subclasses can swap the Dialog through createDialog and react to any dismissal through
 * onDialogDismissed.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telrolin.frame.R;

import app.ui.kit.ViewAnimations;

public class AnimatedDialog<T extends ViewDataBinding>
{
    public Dialog dialog;
    public Context context;
    public View targetView;
    /**
     * Destination point compared with ViewAnimations.getCenter of the target. It stays at 0,0
     * until setTargetPosition changes it.
     */
    public int targetX;
    public int targetY = 0;
    public T binding;

    public AnimatedDialog(Context context, View contentView, boolean cancelable) {
        // Bound before the view becomes dialog content, so binding is ready as soon as the
        // constructor returns.
        this.binding = DataBindingUtil.bind(contentView);
        this.context = context;
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers have executed.
        dialog = createDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setContentView(contentView);
        // Routes every dismissal (cancel, dismissDialog or animation end) to the overridable hook.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed();
            }
        });
    }

    public AnimatedDialog(Context context, View contentView) {
        // Defaults to a non-cancelable dialog.
        this(context, contentView, false);
    }

    public void onDialogDismissed() {}

    public void setTarget(View view){
        targetView = view;
    }

    // 将目标 View 平移到指定位置，同时缩小并旋转，结束后关闭对话框
    public void startAnimation(){
        // Without a target nothing happens: the dialog stays open and endListener is never called.
        if(targetView == null){
            return;
        }
        Window window = dialog.getWindow();
        if(window != null){
            // Removes the background dimming so only the moving view draws attention.
            window.setDimAmount(0);
        }
        Point target = new Point(targetX, targetY);
        Point source = ViewAnimations.getCenter(targetView);
        // Example: a target of (500, 100) and a centre of (200, 400) give offsets of 300 and -300.
        // These are added to the current translation, so the move starts from wherever the view
        // already sits.
        int offsetX = target.x - source.x;
        int offsetY = target.y - source.y;

        PropertyValuesHolder translationX_holder = PropertyValuesHolder.ofFloat("translationX", targetView.getTranslationX(), targetView.getTranslationX() + offsetX);
        PropertyValuesHolder translationY_holder = PropertyValuesHolder.ofFloat("translationY", targetView.getTranslationY(), targetView.getTranslationY() + offsetY);

        // Evenly spaced keyframes shrink the view to nothing. It also makes one full turn while
        // moving.
        PropertyValuesHolder scaleX_holder = PropertyValuesHolder.ofFloat("scaleX", 1.f, 0.8f, 0.6f, 0.4f, 0.2f, 0f);
        PropertyValuesHolder scaleY_holder = PropertyValuesHolder.ofFloat("scaleY", 1.f, 0.8f, 0.6f, 0.4f, 0.2f, 0f);
        PropertyValuesHolder rotation_holder = PropertyValuesHolder.ofFloat("rotation", 0f, 360f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView,
                translationX_holder, translationY_holder, scaleX_holder, scaleY_holder, rotation_holder);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is dismissed before the end listener is told the animation finished.
                dismissDialog();
                if(endListener != null){
                    endListener.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Waits 50 ms, then runs for 800 ms, easing in and out.
        animator.setStartDelay(50);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public boolean isShowing(){
        return dialog != null && dialog.isShowing();
    }

    public void show(){
        if(dialog != null && !dialog.isShowing()){
            // Only a dialog that is not yet showing is sized to full width and wrapped height,
            // then shown.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }

    public void showAtBottom()
    {
        if(dialog != null && !dialog.isShowing()){
            Window window = dialog.getWindow();
            // Same as show, but the window is pinned to the bottom edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }

    public void setTargetPosition(int x, int y){
        targetX = x;
        targetY = y;
    }

    public AnimationEndListener endListener;
    public void setEndListener(AnimationEndListener listener){
        endListener = listener;
    }

    public interface AnimationEndListener{
        void onFinished();
    }

    public Dialog createDialog(Context ctx){
        // Uses the my_dialog style; override to supply a different Dialog.
        return new Dialog(ctx, R.style.my_dialog);
    }

    public void dismissDialog(){
        // Dismisses only while showing, so a repeated call does nothing.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
