/*
 * Describes one feature entry: an icon, a name, a type code and optional tracking data. The
 * setters return this so calls can be chained after a constructor. Equality and hashing use only
 * type, so two items with the same type but different names are equal, for example in a set or in
 * a list's indexOf.
 */
package com.solnero.videoedit.home;

import com.solnero.sensors.bean.HdClick;

/**
 * 首页/工具页的功能入口，type 由 JumpRouter 分发
 */
public class HomeItem {
    private int icon;
    private String name;
    private int type;
    private String eventId;
    private String hdEvevt;
    private String delayHdEvent;
    private HdClick hdClick;

    /**
     * Leaves icon at 0 and name null, which is enough for lookups, since equality matches on type
     * alone.
     */
    public HomeItem(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, so any two items built with this constructor are equal to each other.
     */
    public HomeItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public HomeItem(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public HomeItem setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public String getEventId() {
        return eventId;
    }

    public HomeItem setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getHdEvevt() {
        return hdEvevt;
    }

    public HomeItem setHdEvevt(String hdEvevt) {
        this.hdEvevt = hdEvevt;
        return this;
    }

    public HomeItem setDelayHdEvent(String delayHdEvent) {
        this.delayHdEvent = delayHdEvent;
        return this;
    }

    public HdClick getHdClick() {
        return hdClick;
    }

    public HomeItem setHdClick(HdClick hdClick) {
        this.hdClick = hdClick;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HomeItem && ((HomeItem) o).type == type;
    }

    @Override
    public int hashCode() {
        // Returns type itself, which keeps it consistent with equals: every item of type 5 hashes
        // to 5.
        return type;
    }
}
