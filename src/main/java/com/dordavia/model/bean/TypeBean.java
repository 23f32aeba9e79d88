/*
 * One resource category with id, name and type strings, each readable and writable; nothing is
 * checked or derived.
 */
package com.dordavia.model.bean;

/**
 * 资源分类: {id, name, type}
 */
public class TypeBean {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
