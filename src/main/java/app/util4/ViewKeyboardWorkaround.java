/*
 * Resizes a given view when the visible window height changes, measuring against the view's
 * parent. On each global layout pass it compares the parent's visible display height with the last
 * height seen. On a change it sets the view's height either to the visible height minus the status
 * bar height and 30 pixels, or back to the parent's full height.
 */
package app.util4;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.ui.kit.WindowUtils;

public class ViewKeyboardWorkaround {
    private static final String TAG = "Bug5497Workaround";
    private View contentView;
    private View parentView;
    private int previousHeight;
    private ViewGroup.LayoutParams contentParams;

    public ViewKeyboardWorkaround(View content) {
        super();
        contentView = content;
        // The view must already have a parent at construction; that parent's height and visible
        // frame drive every resize.
        parentView = (View) content.getParent();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        contentParams = contentView.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int useableHeight = computeUsableHeight();
        Log.d(TAG, "possiblyResizeChildOfContent() called" + useableHeight);
        if (useableHeight != previousHeight) {


            int totalHeight = parentView.getHeight();

            int heightDifference = totalHeight - useableHeight;
            // Example: with parent 2000, visible 1200 and status bar 60, the gap of 800 exceeds
            // 500, so the height becomes 2000 - 800 - 60 - 30 = 1110.
            if (heightDifference > (totalHeight / 4)) {
                // keyboard probably just became visible
                contentParams.height = totalHeight - heightDifference - WindowUtils.statusBarHeight - 30;
            } else {
                // keyboard probably just became hidden

                contentParams.height = totalHeight;
            }
            Log.e(TAG, "possiblyResizeChildOfContent() called" + contentParams.height + "  heightDifference:" + heightDifference);
            contentView.setLayoutParams(contentParams);
            previousHeight = useableHeight;
        }
    }

    /**
     * 关联的View
     *
     * @param mContentView 被关联的View
     */
    public static void assistView(View mContentView) {

        new ViewKeyboardWorkaround(mContentView);
    }


    //用户可操作区域高度(弹出键盘时获取)
    private int computeUsableHeight() {

        Rect r = new Rect();
        parentView.getWindowVisibleDisplayFrame(r);
        Log.d(TAG, "computeUsableHeight() called" + r);
        return (r.bottom - r.top);
    }
}
