/*
 * An AppCompatImageView that passes every drawable given to setImageDrawable through
 * ImageUtils.tintDrawable with imageColor. The two-argument constructor reads imageColor from the
 * image_color styleable attribute and then re-applies any drawable already set from XML so that it
 * gets the styled color.
 */
package com.solnero.lansongfunc.common.views.images;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.util2.ImageUtils;

import com.lansosdk.videoeditor.R;

public class ColorImageView extends AppCompatImageView {

    /**
     * Default tint, also the fallback when image_color is absent; assigning a new value later does
     * not retint the drawable already shown.
     */
    public int imageColor = 55430;

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(ImageUtils.tintDrawable(drawable, imageColor));
    }

    public ColorImageView(@NonNull Context context) {
        super(context);
    }

    public ColorImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorImageView);
        imageColor = typedArray.getColor(R.styleable.ColorImageView_image_color, 55430);
        typedArray.recycle();
        // The superclass constructor may already have set an XML src through the override above,
        // before imageColor held the styled value (field initializers run only after super
        // returns), so setting it again applies imageColor.
        if (getDrawable() != null) {
            setImageDrawable(getDrawable());
        }
    }
}
