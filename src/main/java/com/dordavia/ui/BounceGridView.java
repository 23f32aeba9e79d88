/*
 * A GridView subclass that adds nothing: both constructors just pass their arguments to GridView.
 */
package com.dordavia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The pickers' media grid.
 */
public class BounceGridView extends GridView {
    public BounceGridView(Context context) {
        super(context);
    }

    public BounceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
