/*
 * Image view that plays a short shrink-and-return bounce when it becomes selected. setSelected
 * compares the old and new states, and only a change to selected starts playSelectAnimation. That
 * method builds one AnimatorSet on first use and restarts it afterwards.
 */
package com.solnero.videoedit.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectImageView extends AppCompatImageView {

    public AnimatorSet scaleAnimator;

    public SelectImageView(Context context) {
        super(context);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void playSelectAnimation(){
        // The set is created once and reused. It scales both axes together from 1 down to 0.8 and
        // back to 1 over 200 ms.
        if(scaleAnimator == null) {
            scaleAnimator = new AnimatorSet();
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this, "scaleX", 1, 0.8f, 1);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this, "scaleY", 1, 0.8f, 1);
            scaleAnimator.playTogether(scaleXAnim, scaleYAnim);
            scaleAnimator.setDuration(200);
        }
        scaleAnimator.start();
    }

    @Override
    public void setSelected(boolean selected) {
        // The old state is read before super changes it, so repeated calls with the same value
        // play nothing, and deselecting never animates.
        boolean old = isSelected();
        super.setSelected(selected);
        if(old == selected){
            return;
        }
        if(selected){
            playSelectAnimation();
        }

    }
}
