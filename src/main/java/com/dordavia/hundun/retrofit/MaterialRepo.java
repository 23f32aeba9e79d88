package com.dordavia.hundun.retrofit;

import com.dordavia.hundun.retrofit.data.MaterialListBean;
import com.dordavia.hundun.retrofit.data.MaterialTypeListBean;

import h.b.i_2;

public interface MaterialRepo {
    /**
     * The first argument is the request URL in MaterialRepoImpl.
     */
    i_2<MaterialListBean> getMaterialList(String deviceId, String productInfo);

    i_2<MaterialTypeListBean> getMaterialTypeList(String deviceId, String productInfo);
}
