/*
 * Gson maps the response's data array into DataBean entries, each a category with an id, a name
 * and a count, all kept as strings.
 */
package com.dordavia.hundun.retrofit.data;

import java.util.List;

/**
 * 素材分类列表
 */
public class MaterialTypeListBean extends BaseMaterialResponse {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String name;
        public String count;

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
