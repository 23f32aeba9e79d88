package app.util3;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class UnboundedLayoutManager extends LinearSmoothScroller {
    public UnboundedLayoutManager(Context context) {
        super(context);
    }

    /**
     * Both overrides return -1 unconditionally, ignoring the superclass.
     */
    @Override
    public int j() {
        return -1;
    }

    @Override
    public int i() {
        return -1;
    }
}
