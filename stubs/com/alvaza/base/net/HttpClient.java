// Stand-in for the video engine SDK (com.alvaza.base.net.HttpClient): a plain HTTP GET with query
// parameters; returns the body, or null on failure.
package com.alvaza.base.net;

import com.alvaza.base.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpClient {
    public static String get(String url, NameValuePair... params) {
        StringBuilder sb = new StringBuilder(url);
        try {
            for (int i = 0; params != null && i < params.length; i++) {
                sb.append(i == 0 && url.indexOf('?') < 0 ? '?' : '&')
                        .append(URLEncoder.encode(params[i].name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(params[i].value == null ? "" : params[i].value, "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return out.toString("UTF-8");
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
