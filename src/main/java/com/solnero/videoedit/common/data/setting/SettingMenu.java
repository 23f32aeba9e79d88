/*
 * Holds one row of a settings menu. Each of the seven public fields has a getter and a setter that
 * read or write it unchanged, with no checks.
 */
package com.solnero.videoedit.common.data.setting;

public class SettingMenu {
    public String menuName;
    /**
     * menuType, icon and bottomStyle are plain ints with no range checked here; the reader of the
     * row decides what each value means.
     */
    public int menuType;
    public int icon;
    public int bottomStyle;
    public String subHint;
    public String umEventId;
    public String menuRoute;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBottomStyle() {
        return bottomStyle;
    }

    public void setBottomStyle(int bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    public String getSubHint() {
        return subHint;
    }

    public void setSubHint(String subHint) {
        this.subHint = subHint;
    }

    public String getUmEventId() {
        return umEventId;
    }

    public void setUmEventId(String umEventId) {
        this.umEventId = umEventId;
    }

    public String getMenuRoute() {
        return menuRoute;
    }

    public void setMenuRoute(String menuRoute) {
        this.menuRoute = menuRoute;
    }
}
