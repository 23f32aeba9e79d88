package com.solnero.videoedit.common.data;

import java.util.List;

/**
 * One page of a list and the page size it was asked with.
 */
public class ListData<T> {
    public List<T> list;
    public int pageSize;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
