package app.util3;

import android.content.Context;

import c.y.a.q;

public class UnboundedLayoutManager extends q {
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
