/*
 * Player view that adds nothing to XjPlayer, so it uses XjPlayer's layout and behaviour unchanged.
 */
package com.solnero.videoedit.player;

import android.content.Context;
import android.util.AttributeSet;

public class AePlayer extends XjPlayer {
    public AePlayer(Context context) {
        super(context);
    }

    public AePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
