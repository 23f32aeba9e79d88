/*
 * Paged network response that lists UserTaskBean entries with a has_more flag kept as a string.
 */
package com.solnero.videoedit.common.data;

import java.util.ArrayList;
import java.util.List;

public class UserTask extends NetData {
    public List<UserTaskBean> data;
    public String has_more;
    public List<UserTaskBean> taskList;

    public List<UserTaskBean> getData() {
        return data;
    }

    public String getHas_more() {
        return has_more;
    }

    /**
     * Success means the inherited code equals 10000.
     */
    @Override
    public boolean isSuccess() {
        return getCode() == 10000;
    }

    // Appends to the current list instead of replacing it
    public void setData(List<UserTaskBean> data) {
        // Gson fills data directly by reflection, so appending happens only through explicit
        // calls. A null argument makes addAll throw NullPointerException.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.addAll(data);
    }

    public void setHas_more(String has_more) {
        this.has_more = has_more;
    }

    @Override
    public String toString() {
        return "UserTask{" +
                "data=" + data +
                ", has_more='" + has_more + '\'' +
                '}';
    }
}
