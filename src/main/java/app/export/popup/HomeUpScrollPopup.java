/*
 * Full-width popup that plays a bundled animation and, when shown, sits above its anchor view;
 * dismissing it pauses the animation.
 */
package app.export.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solnero.videoedit.R;

import app.ui.binding.PopHomeUpScrollBinding;
import app.ui.kit.ResourceHelper;
import app.ui.popup.BindingPopup;

public class HomeUpScrollPopup extends BindingPopup<PopHomeUpScrollBinding> {

    public View anchorView;
    public HomeUpScrollPopup(Context context, View anchorView) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_home_up_scroll, null));
        this.anchorView = anchorView;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the popup is not focusable, so the window
        // beneath keeps key input.
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(true);
        setFocusable(false);

        mDataBinding.animation.setAnimation("shanghua.json");
        mDataBinding.animation.playAnimation();
    }

    private void showAboveView(View view, int xOff, int yOff) {
        if (view == null) {
            return;
        }

        // showAsDropDown places the popup below the anchor, so this negative offset lifts it by
        // the anchor's measured height plus the dimension. For example, 120 px and 300 px give
        // -420. The anchor must already be measured.
        showAsDropDown(view, xOff, 0 - (view.getMeasuredHeight() + ResourceHelper.getDimensionPixelSize(com.dordavia.R.dimen.q380)));
    }

    @Override
    public void onDissmiss() {
        super.onDissmiss();
        mDataBinding.animation.pauseAnimation();
    }

    @Override
    public void showFromBottom() {
        showAboveView(anchorView, 0,0);
    }
}
