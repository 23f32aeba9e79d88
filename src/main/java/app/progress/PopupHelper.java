/*
 * Shows one PopupWindow holding an AutoView list next to an anchor view, half a second after it is
 * requested. showPopup inflates the popup layout, adds it invisibly to the anchor's root view so
 * it gets laid out, and posts a PopupShowTask; the task detaches the view, wraps it in a focusable
 * PopupWindow sized to the list's content and shows it as a drop-down. The window and the pending
 * task are held in statics and dismissPopup clears both. Touching or dismissing the popup calls
 * the caller's click listener.
 */
package app.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dordavia.R;
import com.dordavia.ui.AutoView;

/**
 * AutoView使用时加载PopupWindow展示
 */
public class PopupHelper {

    public static PopupWindow popupWindow;
    /**
     * While pending, its view is still attached to the root, so cancelling the task must also
     * remove that view.
     */
    public static PopupHelper.PopupShowTask pendingTask;
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int code = msg.what;
        }
    };


    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static void dismissPopup() {
        // Cancels a pending show and detaches its measuring view, then dismisses any shown window,
        // leaving both statics null for the next showPopup.
        if (pendingTask != null) {
            mainHandler.removeCallbacks(pendingTask);
            pendingTask.parent.removeView(pendingTask.popView);
            pendingTask = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public static PopupWindow setPopupWindow(PopupWindow popupWindow) {
        PopupHelper.popupWindow = popupWindow;
        return popupWindow;
    }

    public static void showPopup(final View anchor, boolean isAboveAnchor, final boolean isCenter, int value, boolean isXOff, double xoff, final PopupHelper.PopupClickListener clickListener, int maxCount, double center) {
        showPopup(anchor, isAboveAnchor, isCenter, value, isXOff, xoff, clickListener, maxCount, center, true);
    }

    public static void showPopup(final View anchor, boolean isAboveAnchor, final boolean isCenter, int value, final boolean isXOff, final double xoff, final PopupHelper.PopupClickListener clickListener, int maxCount, double center, boolean showCenter) {
        // Does nothing while a popup is showing or when the root view is not a ViewGroup.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View rootView = anchor.getRootView();
            if (rootView instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) rootView;
                View _popView = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popwind_layout, null);
                final AutoView listView = (AutoView) _popView.findViewById(R.id.auto_listview_drag);
                listView.setUpOrDown(isAboveAnchor, value, maxCount, isCenter, center);
                // INVISIBLE, unlike GONE, still takes part in layout, so the list gets measured
                // without being seen.
                _popView.setVisibility(View.INVISIBLE);
                parent.addView(_popView);
                PopupHelper.PopupShowTask showTask = new PopupHelper.PopupShowTask(parent, _popView, listView, clickListener, anchor, isAboveAnchor, value, isXOff, xoff, showCenter);
                // A newer request replaces one that is still pending and removes its invisible
                // view, so such views do not pile up on the root.
                if (pendingTask != null) {
                    PopupHelper.mainHandler.removeCallbacks(pendingTask);
                    pendingTask.parent.removeView(pendingTask.popView);
                }
                pendingTask = showTask;
                PopupHelper.mainHandler.removeCallbacks(showTask);
                PopupHelper.mainHandler.postDelayed(PopupHelper.pendingTask, 500L);
            }

        }
    }


    public static class PopupShowTask implements Runnable {
        public ViewGroup parent;
        public View popView;
        public AutoView listView;
        public PopupHelper.PopupClickListener clickListener;
        public View anchor;
        public boolean isCenter;
        public int value;
        public boolean isXOff;
        public double xoff;
        public boolean showCenter;

        public PopupShowTask(ViewGroup parent, View runView, AutoView listView, PopupHelper.PopupClickListener clickListener, View anchor, boolean isCenter, int value, boolean isXOff, double xoff, boolean showCenter) {
            this.parent = parent;
            this.popView = runView;
            this.listView = listView;
            this.anchor = anchor;
            this.clickListener = clickListener;
            this.isCenter = isCenter;
            this.value = value;
            this.isXOff = isXOff;
            this.xoff = xoff;
            this.showCenter = showCenter;
        }

        @Override
        public void run() {
            int[] dimen = this.listView.getContentSize();
            // Removed from the root before becoming the window's content, since a view can have
            // only one parent.
            this.parent.removeView(this.popView);
            this.popView.setVisibility(View.VISIBLE);
            setPopupWindow(new PopupWindow(this.popView, dimen[0], dimen[1], true));
            getPopupWindow().setTouchable(true);
            getPopupWindow().setOutsideTouchable(false);
            // A dismissal not started by the touch handler clears the statics and then notifies
            // the listener, so the listener must be non-null.
            getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPopup();
                    PopupHelper.PopupShowTask.getClickListener(PopupHelper.PopupShowTask.this).onClick();
                }
            });
            // Notifies first, then drops the dismiss listener so dismissPopup does not notify a
            // second time; returning false leaves the event to the touched views.
            this.popView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View view, MotionEvent event) {
                    PopupHelper.PopupShowTask.getClickListener(PopupHelper.PopupShowTask.this).onClick();
                    if (getPopupWindow() != null) {
                        getPopupWindow().setOnDismissListener(null);
                    }
                    dismissPopup();
                    return false;
                }
            });

            try {
                // Offsets are measured from the anchor's bottom-left corner. With isCenter the
                // popup sits just below the anchor; otherwise y is minus (popup height plus anchor
                // height), which puts its bottom at the anchor's top.
                if (this.isCenter) {
                    if (this.isXOff) {
                        double addx = this.xoff;
                        // An xoff of exactly 0.5 or -0.5 centers the popup on the anchor: a popup
                        // 300 wide over an anchor 100 wide gives -(200)/2 = -100. Any other xoff
                        // is a pixel offset, truncated to int.
                        if (Math.abs(addx) == 0.5D) {
                            addx = (double) (-(dimen[0] - this.anchor.getWidth()) / 2);
                        }

                        if (this.showCenter) {
                            // showCenter moves the popup left by half its width: addx 40 with
                            // width 300 gives 40 - 150 = -110.
                            getPopupWindow().showAsDropDown(this.anchor, (int) addx - dimen[0] / 2, 0);
                        } else {
                            getPopupWindow().showAsDropDown(this.anchor, (int) addx, 0);
                        }
                    } else {
                        // Aligns the right edges: an anchor 100 wide and a popup 300 wide give x =
                        // -200.
                        getPopupWindow().showAsDropDown(this.anchor, this.anchor.getWidth() - dimen[0], 0);
                    }
                } else if (this.isXOff) {
                    double addx = this.xoff;
                    if (Math.abs(addx) == 0.5D) {
                        addx = (double) (-(dimen[0] - this.anchor.getWidth()) / 2);
                    }

                    getPopupWindow().showAsDropDown(this.anchor, (int) addx, -(dimen[1] + this.anchor.getHeight()));
                } else {
                    getPopupWindow().showAsDropDown(this.anchor, this.anchor.getWidth() - dimen[0], -(dimen[1] + this.anchor.getHeight()));
                }
            } catch (Exception ignored) {
            }

        }

        public static PopupHelper.PopupClickListener getClickListener(PopupHelper.PopupShowTask task) {
            return task.clickListener;
        }
    }


    public interface PopupClickListener {
        void onClick();
    }
}
