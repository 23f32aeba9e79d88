/*
 * Contract for response envelopes: status code, payload, message and a success test.
 */
package com.solnero.videoedit.common.data;

public interface IData<T>
{
    public int getCode();

    public T getData();

    public String getMessage();

    public boolean isSuccess();
}
