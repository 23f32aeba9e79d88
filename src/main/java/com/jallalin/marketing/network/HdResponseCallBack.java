package com.jallalin.marketing.network;

import androidx.annotation.Keep;

/**
 * 自定义网络请求回调接口
 *
 */
@Keep
public interface HdResponseCallBack<T> {

    /**
     * 网络返回数据
     * @param response 结果
     */
    void onResponse(HdResponse<T> response);
}
