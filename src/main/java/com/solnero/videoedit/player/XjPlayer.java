/*
 * Common base for the app's players: a JzvdStd that inflates an app layout. Subclasses override
 * getLayoutId to swap in their own layout while keeping JzvdStd's behaviour.
 */
package com.solnero.videoedit.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.solnero.videoedit.R;

public class XjPlayer extends JzvdStd {

    public XjPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XjPlayer(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_xj_player;
    }
}
