/*
 * Shows a guide popup with an animated image loaded by Glide, which closes on a tap on its
 * container, a touch outside or back.
 */
package com.dordavia.hundun.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding.layout.PopGifGuideBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rd.CstDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dordavia.R;

/**
 * gif 引导弹窗
 */
public class GifGuidePop extends CstDialog<PopGifGuideBinding> {
    public GifGuidePop(Context context, int margin) {
        super(context, LayoutInflater.from(context).inflate(R.layout.pop_gif_guide, null));

        mDataBinding.guideContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The cast requires the image's layout params to be LinearLayout ones; margin becomes its
        // bottom margin in pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDataBinding.gifImage.getLayoutParams();
        layoutParams.bottomMargin = margin;
        mDataBinding.gifImage.setLayoutParams(layoutParams);
        // Loads a drawable resource, shows default_cover until it is ready, crops it to fill the
        // view and caches its source data on disk.
        Glide.with(mDataBinding.gifImage).load(R.drawable.icon_notice_zuoyouhuamore)
                .apply(new RequestOptions().placeholder(R.drawable.default_cover).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()).into(mDataBinding.gifImage);
        // These two calls let back and an outside touch close the popup as well as the container
        // tap.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

    }
}
