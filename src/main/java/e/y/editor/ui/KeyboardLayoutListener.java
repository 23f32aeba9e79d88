/*
 * Global-layout listener that detects the soft keyboard by comparing the root view height with the
 * window's visible display frame. When the gap exceeds 200 pixels it shows toggleView. If
 * toggleView lies below the limit line, it also moves targetView up to sit inputParentHeight above
 * the keyboard. When the gap closes it hides toggleView and moves targetView back to baseY.
 * keyboardShown makes each move happen once per keyboard transition rather than on every layout
 * pass.
 */
package e.y.editor.ui;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;


import com.dordavia.R;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final String tag = "OnGlobalLayoutListener";
    public View parentView, targetView;
    public View toggleView;
    public Rect visibleRect = new Rect();
    public Rect displayFrame = new Rect();
    public boolean keyboardShown = false;
    public int baseY = 0;
    public int inputParentHeight;

    public KeyboardLayoutListener(@NonNull View parentView, @NonNull View targetView, @NonNull View toggleView) {
        this.parentView = parentView;
        this.targetView = targetView;
        parentView.getGlobalVisibleRect(visibleRect);

        this.toggleView = toggleView;
        keyboardShown = false;

        inputParentHeight = parentView.getResources().getDimensionPixelSize(R.dimen.input_edit_parent_height);

        // baseY is fixed at construction from the parent's visible bottom and the target's height
        // at that moment. A target not yet laid out has height 0, so its restore position is the
        // parent's bottom edge.
        baseY = visibleRect.bottom - targetView.getHeight();

    }
    public void setInputParentHeight(int height){
        inputParentHeight = height;
    }

    @Override
    public void onGlobalLayout() {
        // 计算出可视diff的高度
        parentView.getWindowVisibleDisplayFrame(displayFrame);
        final int visuallyDiff = parentView.getRootView().getHeight()
                - displayFrame.height();
        // 出现软键盘——显示控件，调整平移
        if (visuallyDiff > 200) {
            // 可视diff的高度大于200证明意见软键盘出现
            toggleView.setVisibility(View.VISIBLE);

            int[] locations = new int[2];
            toggleView.getLocationInWindow(locations);
            // Example: root height 2000, gap 800 and inputParentHeight 150 give maxLimit 1050. The
            // target moves to y 1050 only if toggleView's window y exceeds that.
            int maxLimit = parentView.getRootView().getHeight() - visuallyDiff - inputParentHeight;

            if (targetView != null && locations[1] > maxLimit) {
                if (!keyboardShown) {
                    keyboardShown = true;
                    // 控件上移
                    targetView.setY(maxLimit);
                }
            }

        } else {// 隐藏布局
            toggleView.setVisibility(View.GONE);
            if (targetView != null && keyboardShown) {
                // 控件复位
                targetView.setY(baseY);
                keyboardShown = false;
            }

        }
    }

    /**
     * Resets whether or not keyboardShown is set. When baseY is 0 or less, nothing is reset.
     */
    public void resetLayout() {
        if(baseY > 0){
            toggleView.setVisibility(View.GONE);
            if (targetView != null ) {
                // 控件复位
                targetView.setY(baseY);
                keyboardShown = false;
            }
        }
    }
}
