/*
 * Displays a list of strings as one text, joining the entries with newline characters so each sits
 * on its own row; a null list clears the view.
 */
package com.dordavia.demo.zishuo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of lines, one per row.
 */
public class ListTextView extends TextView {

    public ListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStringList(List<String> list) {
        setText(list == null ? "" : TextUtils.join("\n", list));
    }
}
