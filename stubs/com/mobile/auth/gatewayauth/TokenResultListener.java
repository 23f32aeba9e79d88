// Stand-in for the carrier one-key login's com.mobile.auth.gatewayauth.TokenResultListener: results as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
