// Stand-in for the carrier one-key login's com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate: binds a custom login-page layout.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
