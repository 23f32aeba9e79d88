/*
 * Adapts MaterialRepo onto MaterialService. The first argument becomes the request URL, the second
 * becomes the "type" form field, and the fixed string "android" becomes the "os" field.
 */
package com.dordavia.hundun.retrofit;

import com.dordavia.hundun.retrofit.data.MaterialListBean;
import com.dordavia.hundun.retrofit.data.MaterialTypeListBean;

import io.reactivex.Flowable;

public class MaterialRepoImpl implements MaterialRepo {

    public MaterialService materialService;

    public MaterialRepoImpl(MaterialService materialService) {
        this.materialService = materialService;
    }

    @Override
    public Flowable<MaterialListBean> getMaterialList(String deviceId, String productInfo) {
        // The names do not match the service: deviceId is used as the URL and productInfo as the
        // type.
        return materialService.getMaterialList(deviceId, productInfo, "android");
    }

    @Override
    public Flowable<MaterialTypeListBean> getMaterialTypeList(String deviceId, String productInfo) {
        return materialService.getMaterialTypeList(deviceId, productInfo, "android");
    }
}
