/*
 * Reply holding a status code and a list of categories, both read-only here.
 */
package com.dordavia.model.bean;

import java.util.List;

/**
 * 分类列表: {code, data:[TypeBean]}
 */
public class TypeData {
    private int code;
    private List<TypeBean> data;

    public int getCode() {
        return code;
    }

    public List<TypeBean> getData() {
        return data;
    }
}
