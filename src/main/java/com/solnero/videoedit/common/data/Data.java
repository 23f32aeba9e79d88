/*
 * Generic response envelope that maps the JSON keys code, message and data onto status, msg and
 * result, and exposes them through IData. Status 10000 marks success, both for isSuccess and for
 * both successData factories. emptyData sets 1002, which isSuccess treats as failure.
 */
package com.solnero.videoedit.common.data;

import com.google.gson.annotations.SerializedName;

public class Data<T> implements IData<T>
{
    /**
     * A primitive int, so a response without code deserializes to 0 and isSuccess returns false.
     */
    @SerializedName("code")
    public int status;
    @SerializedName("message")
    public String msg;
    @SerializedName("data")
    public T result;

    /**
     * Produces a failed envelope whose result and message stay null.
     */
    public static <T> Data<T> emptyData()
    {
        final Data<T> tData = new Data<>();
        tData.setStatus(1002);
        return tData;
    }

    public static <T> Data<T> successData(T data)
    {
        final Data<T> tData = new Data<>();
        tData.setStatus(10000);
        tData.setResult(data);
        return tData;
    }

    public static <T> Data<T> successData(T data, String msg)
    {
        final Data<T> tData = new Data<>();
        tData.setStatus(10000);
        tData.setMsg(msg);
        tData.setResult(data);
        return tData;
    }

    @Override
    public int getCode()
    {
        return getStatus();
    }

    @Override
    public T getData()
    {
        return getResult();
    }

    @Override
    public String getMessage()
    {
        return getMsg();
    }

    public String getMsg()
    {
        return msg;
    }

    public T getResult()
    {
        return result;
    }

    public int getStatus()
    {
        return status;
    }

    @Override
    public boolean isSuccess()
    {
        return getStatus() == 10000;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public void setResult(T result)
    {
        this.result = result;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
