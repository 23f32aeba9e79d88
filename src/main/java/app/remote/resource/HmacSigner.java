/*
 * Produces a Base64 HMAC-SHA1 signature of a string using a string key, both encoded as UTF-8.
 */
package app.remote.resource;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {


    public static final String HMAC_ALGORITHM = "HmacSHA1";

    /**
     * Returns the signature on a single line because of NO_WRAP. If the algorithm, key or encoding
     * is rejected, it returns null and prints the exception instead of throwing it.
     */
    public static String hmacSha1Base64(String contents, String key) {
        byte[] bytes = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), HMAC_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            mac.init(signingKey);
            bytes = Base64.encode(mac.doFinal(contents.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (bytes != null)
            return new String(bytes);
        else
            return null;
    }

}
