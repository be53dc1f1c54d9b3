// Stand-in for the repackaged Apache Commons Codec Base64 (android.org.apache.commons.codec,
// in no library served here) with the members the app calls, on java.util.Base64. As in Commons
// Codec, decoding is lenient: URL-safe and standard alphabets both decode, characters outside the
// alphabet are skipped and missing padding is tolerated; encodeBase64String does not chunk;
// encodeBase64URLSafeString writes the URL-safe alphabet without padding.
package android.org.apache.commons.codec.binary;

import java.nio.charset.StandardCharsets;

public class Base64 {
    public static byte[] decodeBase64(String s) {
        return s == null ? null : decodeBase64(s.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decodeBase64(byte[] data) {
        if (data == null) return null;
        StringBuilder clean = new StringBuilder(data.length);
        for (byte b : data) {
            char c = (char) (b & 0xFF);
            if (c == '-') c = '+';
            else if (c == '_') c = '/';
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '+' || c == '/') clean.append(c);
        }
        if (clean.length() % 4 == 1) clean.setLength(clean.length() - 1);
        return java.util.Base64.getDecoder().decode(clean.toString().getBytes(StandardCharsets.US_ASCII).length == 0
                ? new byte[0] : padded(clean));
    }

    private static byte[] padded(StringBuilder s) {
        while (s.length() % 4 != 0) s.append('=');
        return s.toString().getBytes(StandardCharsets.US_ASCII);
    }

    public static String encodeBase64String(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] encodeBase64(byte[] data) {
        return data == null ? null : java.util.Base64.getEncoder().encode(data);
    }

    public static String encodeBase64URLSafeString(byte[] data) {
        return data == null ? null : java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}
