package app.base.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A PopupWindow over a data-bound layout, full width, closed by a touch outside.
 */
public class BasePopup<DB extends ViewDataBinding> extends PopupWindow {
    public DB binding;

    public BasePopup(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        binding = DataBindingUtil.bind(contentView);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Dims (alpha below 1) or restores the window of the activity the popup belongs to.
     */
    public void setBackgroundAlpha(float alpha) {
        if (getContentView().getContext() instanceof Activity) {
            Window window = ((Activity) getContentView().getContext()).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
