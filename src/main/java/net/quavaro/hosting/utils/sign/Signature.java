/*
 * Builds a request signature: an MD5 digest over a map's non-empty entries in key order, written
 * as 32 upper-case hex digits.
 */
package net.quavaro.hosting.utils.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class Signature {

    /**
     * Upper-case MD5 hex of the entries sorted by key and joined as "k1=v1&k2=v2". Entries with
     * a null or empty value are left out.
     */
    public static String getSign(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy orders keys as Strings, so {timeStamp=1700, nonceStr=ab} is joined as
        // nonceStr=ab&timeStamp=1700 whatever order the caller's map iterates in.
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (entry.getValue() == null || "".equals(entry.getValue().toString())) {
                continue;
            }
            // The separator goes in only once something has been written, so skipped entries leave
            // no stray '&'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
