/*
 * Audio-style variant of XjVideoPlayer with its own layout and a title text view whose text
 * callers can set.
 */
package com.solnero.videoedit.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solnero.videoedit.R;

public class XjMp3Player extends XjVideoPlayer {
    public TextView titleText;

    public XjMp3Player(Context context) {
        super(context);
    }

    public XjMp3Player(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xj_mp3_player;
    }

    @Override
    public void init(Context context) {
        // super.init inflates the layout first, so the title lookup works. titleText has no
        // initializer, so a value set here during the super constructor is not overwritten
        // afterwards.
        super.init(context);
        titleText = findViewById(R.id.title_text);
    }

    public void setTitleString(String title) {
        // If the layout has no title_text view, the title is silently not shown.
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}
