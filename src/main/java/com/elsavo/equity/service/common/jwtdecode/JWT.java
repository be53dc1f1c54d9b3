package com.elsavo.equity.service.common.jwtdecode;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Reads the claims of a JSON Web Token without checking its signature. The token must have three
 * dot-separated parts whose payload is base64url-encoded JSON; otherwise the constructor throws
 * IllegalArgumentException.
 */
public class JWT {
    private final JSONObject payload;

    public JWT(String token) {
        if (token == null) {
            throw new IllegalArgumentException("The token is null");
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            throw new IllegalArgumentException("The token was expected to have 3 parts, but got " + parts.length);
        }
        try {
            byte[] bytes = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            payload = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            throw new IllegalArgumentException("The token's payload is not valid JSON", e);
        }
    }

    /** The "iat" claim, or null when absent. */
    public Date getIssuedAt() {
        return getDate("iat");
    }

    /** The "exp" claim, or null when absent. */
    public Date getExpiresAt() {
        return getDate("exp");
    }

    // NumericDate claims are seconds since the epoch.
    private Date getDate(String claim) {
        if (!payload.has(claim) || payload.isNull(claim)) {
            return null;
        }
        return new Date(payload.optLong(claim) * 1000L);
    }
}
