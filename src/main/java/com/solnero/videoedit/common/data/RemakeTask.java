/*
 * Response that adds one task_id string to NetData's code, message and isSuccess check.
 */
package com.solnero.videoedit.common.data;

public class RemakeTask extends NetData {
    public String task_id;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }
}
