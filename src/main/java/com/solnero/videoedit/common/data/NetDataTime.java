/*
 * Network response carrying utctime, boxed as Long so that a missing value stays null.
 */
package com.solnero.videoedit.common.data;

public class NetDataTime extends NetData
{
    public Long utctime;

    public Long getUtctime()
    {
        return utctime;
    }

    public void setUtctime(Long utctime)
    {
        this.utctime = utctime;
    }
}
