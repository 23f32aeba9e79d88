/*
 * Reply holding a code and a list of resources; only the list is readable.
 */
package com.dordavia.model.bean;

import java.util.List;

/**
 * 资源列表: {code, data:[DataBean]}
 */
public class AppData {
    private int code;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
