/*
 * Carries a single string payload on top of whatever NetData already holds.
 */
package app.model.net;

import com.solnero.videoedit.common.data.NetData;

public class StringNetData extends NetData {
    public String data;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
