/*
 * Holds the merged result: the filtered type list, plus materials grouped by type name in
 * type-list order.
 */
package com.dordavia.hundun.retrofit.data;

import java.util.LinkedHashMap;
import java.util.List;

public class MaterialResult {
    public LinkedHashMap<String, List<MaterialListBean.DataBean>> materialList;
    public List<MaterialTypeListBean.DataBean> typeList;

    public LinkedHashMap<String, List<MaterialListBean.DataBean>> getMaterialList() {
        return materialList;
    }

    public List<MaterialTypeListBean.DataBean> getTypeList() {
        return typeList;
    }


    public void setMaterialList(LinkedHashMap<String, List<MaterialListBean.DataBean>> materialList) {
        this.materialList = materialList;
    }

    public void setTypeList(List<MaterialTypeListBean.DataBean> typeList) {
        this.typeList = typeList;
    }

    /**
     * Needs a non-empty type list and exactly one material group per type. For example, 3 types
     * with only 2 groups fails, and so does a null map.
     */
    public boolean ok() {
        return null != typeList && null != materialList && typeList.size() != 0 && typeList.size() == materialList.size();
    }
}
