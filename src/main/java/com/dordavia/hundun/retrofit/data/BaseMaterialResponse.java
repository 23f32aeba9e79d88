/*
 * Common fields of material responses; ok() tests the success code.
 */
package com.dordavia.hundun.retrofit.data;

/**
 * 素材接口返回基类: code 10000 = success.
 */
public class BaseMaterialResponse {
    public int code;
    public String msg;

    public boolean ok() {
        return code == 10000;
    }
}
