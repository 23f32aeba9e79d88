/*
 * Response carrying an order number, a gateway string and a nested object of payment parameters,
 * on top of NetData's code and message. It extends raw NetData, so getData() returns null.
 */
package com.solnero.videoedit.common.data.pay;

import com.google.gson.annotations.SerializedName;
import com.solnero.videoedit.common.data.NetData;

public class PayResultBean extends NetData {
    public String orderno;
    public WxPayResult payappurl;
    public String paygateway;

    public String getOrderno() {
        return orderno;
    }

    public WxPayResult getPayappurl() {
        return payappurl;
    }

    public String getPaygateway() {
        return paygateway;
    }

    /**
     * Every value here, even timestamp, is a String with only a getter, so it stays exactly as it
     * was filled in.
     */
    public static class WxPayResult {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * package is a Java keyword, so Gson maps the JSON key "package" onto wxPackage instead.
         */
        @SerializedName("package")
        public String wxPackage;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getWxPackage() {
            return wxPackage;
        }

        public String getSign() {
            return sign;
        }
    }
}
