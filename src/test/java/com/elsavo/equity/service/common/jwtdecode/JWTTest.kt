/*
 * Builds compact tokens from JSON payloads and checks that JWT reads iat and exp as dates, returns
 * null for a missing claim and rejects a string without three dot-separated parts.
 */
package com.elsavo.equity.service.common.jwtdecode

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The token refresh timer (TimerHandler) reads iat/exp from the access token through JWT. */
@RunWith(RobolectricTestRunner::class)
class JWTTest {

    private fun token(payload: String): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        // Each part is encoded as base64url with no padding and no line breaks, as in a compact
        // token.
        val part = { s: String -> Base64.encodeToString(s.toByteArray(), flags) }
        return part("""{"alg":"HS256","typ":"JWT"}""") + "." + part(payload) + ".c2lnbmF0dXJl"
    }

    @Test
    fun readsIssuedAtAndExpiryInSeconds() {
        val jwt = JWT(token("""{"sub":"client-1","iat":1000,"exp":4600}"""))
        // The claims are in seconds and Date.time is in milliseconds, so iat 1000 reads as
        // 1,000,000.
        assertEquals(1_000_000L, jwt.issuedAt.time)
        assertEquals(4_600_000L, jwt.expiresAt.time)
    }

    @Test
    fun missingClaimIsNull() {
        assertNull(JWT(token("""{"sub":"client-1"}""")).expiresAt)
    }

    @Test(expected = IllegalArgumentException::class)
    fun tokenWithoutThreePartsIsRejected() {
        JWT("not-a-token")
    }
}
