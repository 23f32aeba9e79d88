/*
 * One resource item read from a reply: id, name, file, cover and update time, all with getters
 * only and no setters.
 */
package com.dordavia.model.bean;

/**
 * 一个资源: {id, name, file, cover, updatetime}
 */
public class DataBean {
    private String id;
    private String name;
    private String file;
    private String cover;
    private long updatetime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public String getCover() {
        return cover;
    }

    public long getUpdatetime() {
        return updatetime;
    }
}
