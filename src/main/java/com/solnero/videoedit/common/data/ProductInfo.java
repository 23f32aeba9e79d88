/*
 * Network response holding productinfo and a status, both plain strings mapped by field name.
 */
package com.solnero.videoedit.common.data;

public class ProductInfo extends NetData {
    public String productinfo;
    /**
     * Text value. This class does not parse or check it.
     */
    public String status;


    public String getProductinfo() {
        return productinfo;
    }

    public String getStatus() {
        return status;
    }

    public void setProductinfo(String productinfo) {
        this.productinfo = productinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
