/*
 * Signs a key-sorted copy of the arguments and serializes it as a JSON body.
 */
package app.net;

import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.ByteString;

/**
 * JSON body with a timestamp and a "datasign": the MD5 of the sorted key=value pairs.
 */
public class SignedRequest {

    public static RequestBody buildSigned(Map<String, Object> args) {
        TreeMap<String, Object> sorted = new TreeMap<>(args);
        sorted.put("timestamp", ServerTime.currentTime());
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // Example: args {b=2, a=1} plus the timestamp T join as a=1&b=2&timestamp=T. A fixed
            // suffix is then appended before hashing.
            builder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // datasign is added after the join, so it is not part of the signed text.
        sorted.put("datasign", ByteString.encodeUtf8(builder.append("YOUR_SIGN_SALT").toString()).md5().hex());
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(sorted));
    }
}
