/*
 * Lazily creates one shared instance, using double-checked locking on a volatile field. The
 * instance captures the menu intercept when it is constructed, serves device id and product info
 * from that intercept, and returns a fixed OS string.
 */
package com.dordavia.hundun.retrofit;

import com.rd.AppSdkUtil;
import com.rd.IRdIntercept;

/**
 * 用于每次接口调用需要的公共参数
 */
public class PublicRequestParams {

    public volatile static PublicRequestParams singleton = null;
    public IRdIntercept intercept;

    public static PublicRequestParams getInstance() {
        if (singleton == null) {
            synchronized (PublicRequestParams.class) {
                if (singleton == null) {
                    singleton = new PublicRequestParams();
                }
            }
        }
        return singleton;
    }

    /**
     * The intercept is read only once. If it is null at this point, every later getDeviceId or
     * getProductInfo call throws.
     */
    public PublicRequestParams() {
        intercept = AppSdkUtil.getInstance().getMenuIntercept();
    }

    public String getDeviceId() {
        return intercept.getDeviceIDIntercept();
    }

    public String getProductInfo() {
        return intercept.getProductInfoIntercept();
    }

    public String getDeviceOs() {
        return "android";
    }
}
