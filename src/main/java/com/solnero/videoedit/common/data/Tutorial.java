/*
 * Plain holder for two strings, title and label, each public and also reachable through a getter
 * and setter.
 */
package com.solnero.videoedit.common.data;

public class Tutorial {
    public String title;
    public String label;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
