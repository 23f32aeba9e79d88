/*
 * A plain holder for one resource sort: id, names, app key, type, icon strings and update time are
 * stored and read back unchanged, and the items loaded for the sort are attached with setDataList.
 */
package com.dordavia.model;

/**
 * 分类: one sort (tab) of a resource list, with its checked and unchecked icons.
 */
public class ISortApi {
    private String id;
    private String name;
    private String nameEn;
    private String appkey;
    private String type;
    private String icon;
    private String iconChecked;
    private String iconUnchecked;
    private String updatetime;
    /**
     * Items of any type; there is only a setter, so this class never reads the list back.
     */
    private java.util.List<?> dataList;

    public ISortApi() {
    }

    /**
     * Builds a sort from its id and two icons only; name, type, app key and the other strings stay
     * null.
     */
    public ISortApi(String id, String iconChecked, String iconUnchecked) {
        this.id = id;
        this.iconChecked = iconChecked;
        this.iconUnchecked = iconUnchecked;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getNameEn() { return nameEn; }
    public void setNameEn(String nameEn) { this.nameEn = nameEn; }
    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getIconChecked() { return iconChecked; }
    public void setIconChecked(String iconChecked) { this.iconChecked = iconChecked; }
    public String getIconUnchecked() { return iconUnchecked; }
    public void setIconUnchecked(String iconUnchecked) { this.iconUnchecked = iconUnchecked; }
    public String getUpdatetime() { return updatetime; }
    public void setUpdatetime(String updatetime) { this.updatetime = updatetime; }

    /** The items loaded for this sort. */
    public void setDataList(java.util.List<?> dataList) { this.dataList = dataList; }
}
