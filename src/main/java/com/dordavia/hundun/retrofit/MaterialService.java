/*
 * Declares two form-encoded POST calls. The first argument gives each call's full address, and the
 * other two are sent as the form fields "type" and "os".
 */
package com.dordavia.hundun.retrofit;

import com.dordavia.hundun.retrofit.data.MaterialListBean;
import com.dordavia.hundun.retrofit.data.MaterialTypeListBean;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MaterialService {

    /**
     * 获取素材
     */
    @FormUrlEncoded
    @POST
    Flowable<MaterialListBean> getMaterialList(@Url String url, @Field("type") String deviceId, @Field("os") String productInfo);

    /**
     * Same request shape as getMaterialList; only the response type it parses differs.
     */
    @FormUrlEncoded
    @POST
    Flowable<MaterialTypeListBean> getMaterialTypeList(@Url String url, @Field("type") String deviceId, @Field("os") String productInfo);
}
