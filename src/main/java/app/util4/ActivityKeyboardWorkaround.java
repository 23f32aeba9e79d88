/*
 * Resizes a content view when the window's visible display height changes. The view shrinks to the
 * visible area when the soft keyboard appears, and it returns to the full root height when the
 * keyboard hides. Each instance adds a global layout listener in its constructor and keeps the
 * last visible height it saw, so a resize happens only when that height changes.
 */
package app.util4;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Android 软键盘与全屏模式下布局跳动问题
 */
@SuppressWarnings("FieldCanBeLocal")
public class ActivityKeyboardWorkaround {
    private static final String TAG = "Bug5497Workaround";
    private View contentView;
    private int previousHeight;
    private ViewGroup.LayoutParams contentParams;

    public ActivityKeyboardWorkaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Takes the first child of the activity's android.R.id.content frame; getChildAt returns
        // null if that frame has no child, and the listener registration on the next line then
        // fails.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                possiblyResizeChildOfContent();
            }
        });
        // The same layout params object is kept and changed on each resize, then handed back
        // through setLayoutParams so the view lays itself out again.
        contentParams = contentView.getLayoutParams();
    }


    public ActivityKeyboardWorkaround(View content) {
        super();
        contentView = content;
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
        // previousHeight starts at 0, so the first layout pass with a nonzero visible height
        // always applies a height.
        if (useableHeight != previousHeight) {


            int totalHeight = contentView.getRootView().getHeight();

            int heightDifference = totalHeight - useableHeight;
            // A gap larger than a quarter of the root height counts as the keyboard. With root
            // 2000 and visible 1200, the gap of 800 exceeds 500, so the height becomes 1200. With
            // visible 1900, the gap of 100 is small, so the height goes back to 2000.
            if (heightDifference > (totalHeight / 4)) {
                // keyboard probably just became visible
                contentParams.height = totalHeight - heightDifference;
            } else {
                // keyboard probably just became hidden

                contentParams.height = totalHeight;
            }
            Log.e(TAG, "possiblyResizeChildOfContent() called" + contentParams.height+"  heightDifference:"+heightDifference);
            contentView.setLayoutParams(contentParams);
            // Recording the height here means the layout pass caused by setLayoutParams sees no
            // change and does not resize again.
            previousHeight = useableHeight;
        }
    }

    /**
     * 关联 Activity
     *
     * @param activity 需要关联的activiy 和布局中必须有 id 为 content 的 ViewGroup
     */
    public static void assistActivity(Activity activity) {
        new ActivityKeyboardWorkaround(activity);
    }

    /**
     * 关联的View
     *
     * @param mContentView 被关联的View
     */
    public static void assistView(View mContentView) {

        new ActivityKeyboardWorkaround(mContentView);
    }


    //用户可操作区域高度(弹出键盘时获取)
    private int computeUsableHeight() {

        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        Log.d(TAG, "computeUsableHeight() called" + r);
        return (r.bottom - r.top);
    }


}
