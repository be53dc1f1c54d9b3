/*
 * An OkHttp interceptor that rebuilds each request with a content type, the access token and
 * route-dependent headers, then sends it. On a 401 or 403 it fetches a new token pair with the
 * stored refresh token. When that returns 200, it saves the tokens, resets the session timer, and
 * rebuilds and resends the request once.
 */
package com.elsavo.equity.service.network

import com.elsavo.MyApplication
import com.elsavo.equity.scenes.model.AuthenticationResponse
import com.elsavo.equity.service.common.TimerHandler
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.network.repository.OBDataStore
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class InterceptorRefreshToken(private val requestType: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Locking on this instance serializes calls through this interceptor, so concurrent
        // refused requests refresh one after another, each running its own refresh.
        synchronized(this) {
            val request: Request = createNewRequest(chain.request())
            val response: Response = chain.proceed(request)

            if (response.code == 401 || response.code == 403) {
                val refreshToken: retrofit2.Response<AuthenticationResponse> = fetchAuthenticationToken()
                // A 200 with a null body still retries, using whatever token MFDatastore already
                // holds.
                if (refreshToken.code() == 200) {
                    refreshToken.body()?.let {
                        updateAuthenticationToken(it)
                    }
                    // Closed before the retry so its connection is released. Without a new token
                    // the refused response is returned as it is, its body unread.
                    response.close()
                    // Rebuilt from the original chain request rather than the first rebuilt one,
                    // so the headers are added afresh and carry the new access token instead of
                    // being appended twice.
                    val newRequest: Request = createNewRequest(chain.request())
                    return chain.proceed(newRequest)
                }
            }
            return response
        }
    }

    private fun createNewRequest(fromRequest: Request): Request {
        val url: String = fromRequest.url.toString()
        val body: RequestBody? = fromRequest.body
        val defaultBody: RequestBody = "{}".toRequestBody(requestType.toMediaTypeOrNull())
        // newBuilder already copies the method and body, so the when below only re-sets a body of
        // known positive length; -1 (unknown) or 0 leaves the copy as it is.
        val bodyLength: Long = body?.contentLength() ?: 0L

        val newRequest: Request.Builder = fromRequest.newBuilder()
            .addHeader("Content-Type", requestType)
            .addHeader("x-fi-access-token", MFDatastore.accessToken)

        // Nominee updates via PUT are sent without an API version header
        if (fromRequest.url.encodedPath != "/core/investor/nominees" || !fromRequest.method.equals("PUT", ignoreCase = true)) {
            // Example: a URL containing holdings-book but not pledge gets 2.0; a URL containing
            // both, or neither, gets 1.0.0.
            val apiVersion = if (url.contains("holdings-book") && !url.contains("pledge")) "2.0" else "1.0.0"
            newRequest.addHeader("x-api-version", apiVersion)
        }

        if (url.contains("cart")) {
            newRequest.addHeader("channel-id", "11")
        }

        when (fromRequest.method) {
            "PUT" -> if (bodyLength > 0) newRequest.put(body ?: defaultBody)
            "POST" -> if (bodyLength > 0) newRequest.post(body ?: defaultBody)
            "DELETE" -> if (bodyLength > 0) newRequest.delete(body ?: defaultBody)
        }

        return newRequest.build()
    }

    /**
     * Runs synchronously on the interceptor's thread and tries once more if the first reply is not
     * 200; the second reply is returned whatever its code, and an IOException from execute
     * propagates out of intercept.
     */
    private fun fetchAuthenticationToken(): retrofit2.Response<AuthenticationResponse> {
        val refreshToken: String = MFDatastore.refreshToken
        val params: MutableMap<String, String> = HashMap()
        params["emailId"] = ""
        params["password"] = ""
        params["grantType"] = "refresh_token"
        params["refreshToken"] = refreshToken

        var refreshTokenResponse: retrofit2.Response<AuthenticationResponse> =
            EquityService(MyApplication.getInstance()).unauthorizedApiService.authenticateUser(params).execute()

        if (refreshTokenResponse.code() != 200) {
            refreshTokenResponse = EquityService(MyApplication.getInstance()).unauthorizedApiService.authenticateUser(params).execute()

        }

        return refreshTokenResponse
    }

    private fun updateAuthenticationToken(body: AuthenticationResponse) {
        body.jti?.let { OBDataStore.updateJTIToken(it) }
        updateAuthToken(body)
        TimerHandler.reset()
    }

    /**
     * A null field leaves the stored value unchanged, so a reply without a new refresh token keeps
     * the old one.
     */
    private fun updateAuthToken(authToken: AuthenticationResponse) {
        authToken.accessToken?.let {
            MFDatastore.accessToken = it
            OBDataStore.updateAccessToken(it)
        }

        authToken.refreshToken?.let { MFDatastore.refreshToken = it }
    }
}
