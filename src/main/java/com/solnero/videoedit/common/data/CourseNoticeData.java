/*
 * Network response that adds a last_update timestamp, a primitive long that reads 0 when absent.
 */
package com.solnero.videoedit.common.data;

public class CourseNoticeData extends NetData {
    public long last_update;

    public long getLast_update() {
        return last_update;
    }

    public void setLast_update(long last_update) {
        this.last_update = last_update;
    }
}
