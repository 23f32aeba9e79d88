// Stand-in for the video engine SDK (com.alvaza.base.http.NameValuePair): an HTTP parameter.
package com.alvaza.base.http;

public class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
