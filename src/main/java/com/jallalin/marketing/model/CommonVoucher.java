/*
 * Carries a voucher ID and a failure text as two public string fields; the accessors only read or
 * write them, and both stay null until set.
 */
package com.jallalin.marketing.model;

import androidx.annotation.Keep;

/**
 * 通用的返回内容优惠券
 */
@Keep
public class CommonVoucher {

    /**
     * 优惠券ID
     */
    public String voucherId;
    /**
     * 无法使用的原因
     */
    public String fail;


    public String getFail() {
        return fail;
    }

    public String getVoucherId() {
        return voucherId;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public void setVoucherId(String voucherId) {
        this.voucherId = voucherId;
    }
}
