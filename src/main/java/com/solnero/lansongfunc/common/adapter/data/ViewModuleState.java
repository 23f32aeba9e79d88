/*
 * Lists four view states with assigned ints; ordinal() follows declaration order (EMPTY is 2),
 * while getValue() returns EMPTY's 0.
 */
package com.solnero.lansongfunc.common.adapter.data;

/**
 * view模块的状态
 *
 */
public enum ViewModuleState {

    /**
     * 正在加载
     */
    LOADING(1),

    /**
     * 加载失败
     */
    FAIL(2),

    /**
     * 空白页
     */
    EMPTY(0),

    /**
     * 加载成功
     */
    SUCCESS(3);


    public int value;

    ViewModuleState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
