/*
 * Response that adds one paypack string to NetData's code and message.
 */
package com.solnero.videoedit.common.data.pay;

import com.solnero.videoedit.common.data.NetData;

public class PayPack extends NetData {
    public String paypack;

    public String getPaypack() {
        return paypack;
    }
}
