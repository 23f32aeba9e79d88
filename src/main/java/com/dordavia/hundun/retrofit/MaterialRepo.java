/*
 * Declares the two material queries, the list and the type list, each taking the same two strings
 * and returning a Flowable of the parsed response.
 */
package com.dordavia.hundun.retrofit;

import com.dordavia.hundun.retrofit.data.MaterialListBean;
import com.dordavia.hundun.retrofit.data.MaterialTypeListBean;

import io.reactivex.Flowable;

public interface MaterialRepo {
    Flowable<MaterialListBean> getMaterialList(String deviceId, String productInfo);

    Flowable<MaterialTypeListBean> getMaterialTypeList(String deviceId, String productInfo);
}
