/*
 * Turns any string into a lowercase hex MD5 name.
 */
package app.media.common.cache.store;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Cache keys: the MD5 hex of a string.
 */
public class CacheKeyHelper {

    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            // %032x pads with leading zeros, which BigInteger drops. Signum 1 keeps the digest
            // positive, so every key is 32 characters long.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(value.hashCode());
        }
    }
}
