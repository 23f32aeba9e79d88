/*
 * Signs a request string with the lowercase hex MD5 of its UTF-8 bytes, always 32 characters, and
 * rethrows any failure unchecked.
 */
package sign;

import java.security.MessageDigest;

/**
 * 接口参数签名：拼接串的 md5（小写十六进制）
 */
public class SignUtils {

    public static String sign(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two zero-padded hex digits, so 0x05 gives 05 rather than 5.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // A null data fails inside the try as well, so it also comes out wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
