/*
 * Builds a reusable settings row with an icon, a title, right-hand text, a navigation arrow and an
 * optional divider, all set from XML attributes. The two-argument constructor inflates the row
 * layout into this ConstraintLayout, finds the child views and applies the
 * RectificationCommItemView styleable values. The accessors then read or change the title view and
 * the right-hand text.
 */
package com.hd.rectificationlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hd.rectificationlib.R;

public class RectificationCommItemView extends ConstraintLayout {

    public TextView titleView;
    public TextView rightView;

    /**
     * This constructor inflates no layout, so titleView and rightView stay null for rows built
     * this way, and the accessors below dereference them.
     */
    public RectificationCommItemView(Context context) {
        super(context);
    }

    public void setItem_right(String right_text) {
        rightView.setText(right_text);
    }

    public String getRightText() {
        return rightView.getText().toString();
    }

    public TextView getTitle_text() {
        return titleView;
    }

    public RectificationCommItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the row's children directly, so the
        // findViewById calls that follow search inside this view.
        View.inflate(context, R.layout.rectification_comm_item_view, this);

        ImageView img_icon = findViewById(R.id.item_image);
        ImageView img_nav = findViewById(R.id.img_nav);
        titleView = findViewById(R.id.item_title);
        rightView = findViewById(R.id.item_right);
        View cutRuleView = findViewById(R.id.cut_off_rule);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectificationCommItemView);

        String title_text = typedArray.getString(R.styleable.RectificationCommItemView_title_text);
        String right_text = typedArray.getString(R.styleable.RectificationCommItemView_right_text);
        Drawable right_icon = typedArray.getDrawable(R.styleable.RectificationCommItemView_right_icon);
        Drawable icon = typedArray.getDrawable(R.styleable.RectificationCommItemView_icon);
        // The default is false, so the divider is hidden unless show_rule is set to true.
        boolean isShowRule = typedArray.getBoolean(R.styleable.RectificationCommItemView_show_rule, false);

        if (isShowRule) {
            cutRuleView.setVisibility(VISIBLE);
        }else{
            cutRuleView.setVisibility(GONE);
        }

        // A supplied right_icon becomes the arrow's background; otherwise the bundled
        // rectification_icon_youj mipmap is used.
        if (right_icon != null) {
            img_nav.setBackground(right_icon);
        }else{
            img_nav.setBackgroundResource(R.mipmap.rectification_icon_youj);
        }

        // icon, title_text and right_text are applied even when the attribute is absent, and a
        // null value clears the image or text.
        img_icon.setImageDrawable(icon);
        titleView.setText(title_text);
        rightView.setText(right_text);

        // This is called after every attribute has been read, and the TypedArray must not be
        // touched afterwards.
        typedArray.recycle();
    }
}
