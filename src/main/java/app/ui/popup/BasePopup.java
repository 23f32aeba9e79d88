/*
 * PopupWindow base whose content view must come from an Activity. While the popup is shown, that
 * Activity's window is dimmed, and full opacity returns on any dismissal before the onDissmiss
 * hook runs. The show helpers anchor the popup to the Activity's content root at the centre,
 * bottom or left edge, each with its own animation style.
 */
package app.ui.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.telrolin.frame.R;

public class BasePopup extends PopupWindow
{
    public Activity mContext;
    public View parent;

    @SuppressLint("WrongConstant")
    public BasePopup(View contentView, int defaultWidth) {
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        // A transparent drawable, so the content view alone supplies the look.
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(defaultWidth);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast throws ClassCastException if the content view was inflated with a non-Activity
        // context.
        mContext= (Activity) contentView.getContext();
        parent = mContext.findViewById(android.R.id.content);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(()->{
            this.onDissmiss();
            backgroundAlpha(1f);
        });
    }

    @SuppressLint("WrongConstant")
    public BasePopup(View contentView) {
        // Dismisses on outside touches and uses full width with wrapped height.
        this(contentView, true, true);
    }

    /**
     * 设置 Activity 窗口的透明度
     * @param alpha 窗口透明度
     */
     public void backgroundAlpha(float alpha){
        // Alpha applies to the whole Activity window: 0.6 dims it, and 1 restores it.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = alpha;
        mContext.getWindow().setAttributes(params);
    }

    public void onDissmiss(){}

    @SuppressLint("WrongConstant")
    public BasePopup(View contentView, boolean match) {
        this(contentView, true, match);
    }

    @SuppressLint("WrongConstant")
    public BasePopup(View contentView, boolean dismissOnTouchOutside, boolean match) {
        setContentView(contentView);
        // When false, outside touches do not close the popup and it does not take focus.
        if (dismissOnTouchOutside){
            setOutsideTouchable(true);
            setFocusable(true);
        }
        setBackgroundDrawable(new ColorDrawable(0));
        // Full width with wrapped height suits top or bottom sheets. Wrapped width with full
        // height suits side panels.
        if (match){
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mContext= (Activity) contentView.getContext();
        parent = mContext.findViewById(android.R.id.content);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A later setOnDismissListener call replaces this one, so a replacement must restore the
        // alpha itself.
        setOnDismissListener(()->{
            this.onDissmiss();
            backgroundAlpha(1f);
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Forwards with zero offsets so both overloads share one path.
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
    }

    public void showCenter(){
        // Dims the Activity before showing, so the popup stands out.
        backgroundAlpha(0.6f);
        this.setAnimationStyle(R.style.CenterAnimStyle);
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void showFromBottom(){
        backgroundAlpha(0.6f);
        this.setAnimationStyle(R.style.BottomAnimStyle);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void showFromLeft(){
        backgroundAlpha(0.6f);
        this.setAnimationStyle(R.style.LeftDialogAnim);
        showAtLocation(parent, Gravity.LEFT, 0, 0);
    }


    public void showFromTop(){

    }
}
