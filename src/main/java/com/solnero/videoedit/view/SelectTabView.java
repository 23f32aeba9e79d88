/*
 * Tab that swaps between a static image and a Lottie animation depending on selection. initView
 * inflates the layout and starts with the animation hidden. setData supplies the image, the
 * animation and the asset folder, and updateAnimation replaces and restarts the animation.
 * setSelected toggles which of the two is visible and starts or cancels playback.
 */
package com.solnero.videoedit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.solnero.videoedit.R;

public class SelectTabView extends FrameLayout {
    public ImageView normalView;
    public LottieAnimationView checkView;

    public SelectTabView(Context context) {
        super(context);
        initView();
    }

    public SelectTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_selecttab, this);
        normalView = findViewById(R.id.normal_view);
        checkView = findViewById(R.id.check_view);
        // Hiding the animation at start means an unselected tab shows only normalView, matching
        // the selected == false branch.
        checkView.setVisibility(GONE);
    }

    /**
     * Exceptions from the image or animation loaders are caught and logged, so a bad resource or
     * path leaves the previous content in place instead of crashing.
     */
    public void setData(int normal, String checkAnim, String checkAssets) {
        try {
            normalView.setImageResource(normal);
            checkView.setAnimation(checkAnim);
            checkView.setImageAssetsFolder(checkAssets);
        } catch (Exception ex) {
            Log.e("", "setData: ", ex);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        boolean old = isSelected();
        super.setSelected(selected);
        // Only a real change of state swaps the views, so re-selecting an already selected tab
        // does not restart the animation.
        if (old == selected) {
            return;
        }

        // Selected shows only checkView and unselected shows only normalView. Speed 2 is set only
        // on the branch where checkView.isAnimating() is false.
        if (selected) {
            checkView.setVisibility(VISIBLE);
            if (!checkView.isAnimating()) {
                checkView.playAnimation();
                checkView.setSpeed(2);
            }
            normalView.setVisibility(GONE);
        } else {
            checkView.setVisibility(GONE);
            // Cancelling on deselect stops playback, so the next selection passes the isAnimating
            // check and plays again.
            checkView.cancelAnimation();
            normalView.setVisibility(VISIBLE);
        }

    }

    /**
     * Cancels any running animation, loads the new one from filePath and plays it at normal speed,
     * whether or not the tab is selected.
     */
    public void updateAnimation(String filePath) {
        try {
            checkView.cancelAnimation();
            checkView.setAnimation(filePath);
            checkView.playAnimation();
            checkView.setSpeed(1);
        } catch (Exception ex) {
            Log.e("TAG", "updateAnim: ", ex);
        }
    }
}
