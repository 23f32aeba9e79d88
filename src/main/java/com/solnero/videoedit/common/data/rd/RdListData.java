/*
 * Generic holder for a list of T under the field data, which is null until set.
 */
package com.solnero.videoedit.common.data.rd;

import java.util.List;

public class RdListData<T> {
    public List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
