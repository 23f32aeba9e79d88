/*
 * Shows a guide popup, at most once per PopType, with a pointer line aimed at an anchor view.
 * showGuide checks and sets a boolean in CacheStore keyed by the type's name, then builds the
 * popup and calls showPopUp. The constructor fills the width, optional image and text from the
 * PopType and makes the button dismiss the popup. showPop measures the content, puts the popup's
 * bottom at the anchor's vertical middle, and moves lineView horizontally under the anchor; for
 * TEST3 it also picks centred, left or right placement so the line stays near the anchor without
 * leaving the screen.
 */
package com.rd;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solnero.videoedit.rdapp.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.databinding.layout.PopPictureGuideBinding;
import app.ui.kit.CacheStore;
import app.ui.kit.ResourceHelper;
import app.ui.kit.WindowUtils;

public class PictureGuidePop extends NextShowPop<PopPictureGuideBinding> {

    public int popMargin = ResourceHelper.getDimensionPixelSize(R.dimen.q111);
    public int lineWidth = ResourceHelper.getDimensionPixelSize(R.dimen.q52);

    @Override
    public NextShow showPopUp(View anchor, PopType type) {
        showPop(anchor,type);

        return new NextShow(this);
    }



    public PictureGuidePop(Context context, PopType type) {
        super(LinearLayout.inflate(context, R.layout.pop_picture_guide, null));

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mDataBinding.contentView.setLayoutParams(new LinearLayout.LayoutParams(ResourceHelper.getDimensionPixelSize(type.width), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A picture value of 0 means the type has no image, so the whole image card is hidden
        // instead of showing an empty background.
        if (type.picture == 0) {
            mDataBinding.imageCard.setVisibility(View.GONE);
        } else {
            mDataBinding.guideImage.setBackgroundResource(type.picture);
        }
        mDataBinding.guideText.setText(type.text);
        mDataBinding.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    private void showPop(View anchor,PopType type) {
        // The popup is not laid out yet, so its content must be measured before its measured width
        // and height are read below.
        measureContentView();
        View contentView = anchor.getRootView();
        int location[] = new int[2];
        anchor.getLocationInWindow(location);
        int xOff = 0;
        int keyWidth = anchor.getMeasuredWidth();
        int keyHight = anchor.getMeasuredHeight();
        int x = location[0];
        int y = location[1];
        // This puts the popup's bottom edge at the anchor's midline: with y=500, content height
        // 300 and anchor height 100, yOff is 250 and the popup ends at 550.
        int yOff = y - getContentView().getMeasuredHeight() + keyHight / 2;
        int gravity = Gravity.TOP;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDataBinding.lineView.getLayoutParams();
        switch (type) {
            case IMAGE1:
            case IMAGE2:
                // Centres the line under the anchor, offset by popMargin: x=200, popMargin=40,
                // keyWidth=100, lineWidth=20 gives leftMargin 200.
                params.leftMargin = x - popMargin + (keyWidth - lineWidth) / 2;
                break;
            case TEST3:
                //防止越界

                int pop_mhight = getContentView().getMeasuredWidth();
                int screenW = WindowUtils.screenWidth;
                int line_left = x + (keyWidth - lineWidth) / 2;
                // leftX is the popup's left edge when centred. With screen width 1080 and popup
                // width 800, leftX is 140, the line's allowed range is 160 to 920, and a line
                // start outside that range switches to left or right placement.
                int leftX = (screenW - pop_mhight) / 2;
                int line_MinX = leftX + 20;
                int line_MaxX = screenW - line_MinX;
                int line_newWidth = keyWidth - ResourceHelper.getDimensionPixelSize(R.dimen.q38);
                if (line_left >= line_MinX && line_left <= line_MaxX) {
                    gravity = Gravity.TOP| Gravity.CENTER_HORIZONTAL;
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = x - leftX + (line_newWidth - lineWidth) / 2;
                } else if (line_left < line_MinX) {
                    gravity = Gravity.TOP| Gravity.LEFT;
                    params.gravity = Gravity.LEFT;
                    // With LEFT gravity, xOff counts from the screen's left edge, so the popup
                    // starts at the anchor's left edge.
                    xOff = x;
                    params.leftMargin = (line_newWidth - lineWidth) / 2;
                } else if (line_left > line_MaxX) {
                    gravity = Gravity.TOP| Gravity.RIGHT;
                    params.gravity = Gravity.RIGHT;
                    // With RIGHT gravity, xOff counts from the right edge, so the popup's right
                    // side sits line_newWidth past the anchor's x.
                    xOff = screenW - x - line_newWidth;
                    params.rightMargin = (line_newWidth - lineWidth) / 2;
                }
                break;

        }
        // The params object was changed in place; setting it again makes the view lay itself out
        // with the new margins and gravity.
        mDataBinding.lineView.setLayoutParams(params);

        showAtLocation(contentView, gravity, xOff, yOff);

    }


    public static NextShow showGuide(View anchor,PopType type){
        String guideShow = type.name();
        // Once the flag is set, later calls show nothing and return a NextShow built with null.
        if (CacheStore.getBoolean(guideShow, false)) {
            return new NextShow(null);
        } else {
            // The flag is stored before the popup is built, so it stays set even if showing does
            // not complete.
            CacheStore.putBoolean(guideShow, true);
            PictureGuidePop pop = new PictureGuidePop(anchor.getContext(),type);
            return pop.showPopUp(anchor,type);
        }
    }


}
