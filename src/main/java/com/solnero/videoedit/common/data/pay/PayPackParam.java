package com.solnero.videoedit.common.data.pay;

/**
 * What the buyer chose: price, product id, suit (plan) id and pack type.
 */
public class PayPackParam {
    public static final int PARM_TYPE_1 = 1;

    public float price;
    public int productId;
    public int suitId;
    public int type;

    public PayPackParam(float price, int productId, int suitId, int type) {
        this.price = price;
        this.productId = productId;
        this.suitId = suitId;
        this.type = type;
    }
}
