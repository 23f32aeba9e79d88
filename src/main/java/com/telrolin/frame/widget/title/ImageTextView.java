/*
 * A LinearLayout that builds its own ImageView and TextView in code and centres them with gravity.
 * It lays them out in the layout's orientation, which is horizontal unless attrs set another.
 * Callers fill or hide each child through the public fields or the getters.
 */
package com.telrolin.frame.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon followed by a text; either may be left empty.
 */
public class ImageTextView extends LinearLayout {
    public ImageView imageView;
    public TextView textView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. The image is added before the text, so it comes first:
     * on the left when horizontal.
     */
    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        textView = new TextView(context);
        addView(imageView);
        addView(textView);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
