/*
 * Holds one media item of the user's works: its path, name and cover, two time strings and a
 * linked UserTaskBean. Each is read and written through plain accessors with no checks.
 */
package com.solnero.videoedit.common.data.works;

import com.solnero.videoedit.common.data.UserTaskBean;

public class Media {
    public String path;
    public String name;
    public String cover;
    /**
     * time and createTime are kept as strings; no format is parsed or checked here.
     */
    public String time;
    public String createTime;
    public UserTaskBean userTaskBean;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public UserTaskBean getUserTaskBean() {
        return userTaskBean;
    }

    public void setUserTaskBean(UserTaskBean userTaskBean) {
        this.userTaskBean = userTaskBean;
    }
}
