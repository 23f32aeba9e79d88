// Stand-in for the carrier one-key login's com.mobile.auth.gatewayauth.PnsReporter: SDK logging switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
