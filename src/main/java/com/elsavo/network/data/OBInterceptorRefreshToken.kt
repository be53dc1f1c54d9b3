/*
 * Sends each call with a Content-Type header. It first logs in again with the stored refresh token
 * when the token timer asks for it. On a 401 or 403 it refreshes and retries once. When the
 * connectivity check reports offline, it makes no network call and returns a built response with
 * code 0. The whole body runs under synchronized(this), so calls through one instance, including
 * the blocking refresh, run one at a time.
 */
package com.elsavo.network.data

import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.mutualfund.services.network.MFAPIRetrofitInterface
import com.elsavo.mutualfund.services.network.MFAuthTokenTimerHandler
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.request.MFLoginRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.repository.OBDataStore
import com.elsavo.utils.CrashlyticsUtils

import java.io.IOException

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * requestType serves both as the Content-Type header value and as the media type of the "{}" body
 * built in intercept.
 */
class OBInterceptorRefreshToken(private val requestType: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Set only when a POST, PUT or DELETE keeps a body of positive length; it decides whether
        // the retry attaches that body again.
        var entityData = false
        // While one call refreshes or waits on the server, other calls on this instance wait at
        // this lock.
        synchronized(this) {
            // Refresh before the first attempt; fetchAuthenticationToken returns only after the
            // login call has finished.
            if (MFAuthTokenTimerHandler.isRefreshToken()) {
                MFAuthTokenTimerHandler.isRefreshToken()
                chain.request().url.toString()
                fetchAuthenticationToken()
            }
            if (FIConnectivityService.getInstance().isOnline()) {
                // toMediaTypeOrNull yields null when requestType is not a valid media type, which
                // leaves this body untyped.
                val requestBody: RequestBody = "{}".toRequestBody(requestType.toMediaTypeOrNull())
                val request = chain.request()
                val bodyBuilder = request.body
                // contentLength() returns -1 when the length is unknown, so such bodies skip the
                // branches below, as empty ones do.
                val contentLength = if (bodyBuilder != null) bodyBuilder.contentLength() else 0L
                val requestBuilder = request.newBuilder()
                    .addHeader("Content-Type", requestType)
                // Only these three methods with a positive length get their body set again; other
                // requests change only by the added header.
                if (request.method == "POST" && contentLength > 0) {
                    requestBuilder.post(bodyBuilder ?: requestBody)
                    entityData = true
                } else if (request.method == "PUT" && contentLength > 0) {
                    requestBuilder.put(bodyBuilder ?: requestBody)
                    entityData = true
                } else if (request.method == "DELETE" && contentLength > 0) {
                    requestBuilder.delete(bodyBuilder ?: requestBody)
                    entityData = true
                }
                val initialResponse = chain.proceed(requestBuilder.build())
                // Both codes lead to one refresh and one retry, and the retry's response is
                // returned whatever its code.
                if (initialResponse.code == 401 || initialResponse.code == 403) {
                    // The first response is closed before proceed is called a second time, which
                    // frees its connection.
                    initialResponse.close()
                    fetchAuthenticationToken()
                    try {
                        val newRequestBuilder = request.newBuilder()
                        // Retry with the original method so PUT/DELETE bodies are not sent as POST
                        if (entityData) newRequestBuilder.method(
                            request.method,
                            bodyBuilder ?: requestBody
                        )
                        return chain.proceed(newRequestBuilder.build())
                    } catch (e: Exception) {
                        CrashlyticsUtils.logHandledException(e)
                        // Any other failure is wrapped so that it leaves through the IOException
                        // declared on intercept.
                        throw if (e is IOException) e else IOException(e)
                    }
                }
                // Only responses that were not retried reach analytics.
                handleCleverTapError(initialResponse)
                return initialResponse
            } else {
                // The body copies the server's envelope, so decoders read code 0 and success false
                // as they would from a server error.
                return Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .code(0)
                    .message("No Internet connection. Please check and try again")
                    .request(chain.request())
                    .body(
                        "{\"code\":0,\"desc\":\"No Internet connection. Please check and try again \",\"errors\":[],\"success\":false,\"type\":\"object\",\"name\":\"Login\",\"data\":\"\"}"
                            .toResponseBody("application/json; charset=utf-8".toMediaType())
                    )
                    .build()
            }
        }
    }

    private fun handleCleverTapError(initialResponse: Response) {
        // For example, 404 and 500 are reported and 200 and 400 are not; 401 and 403 returned
        // earlier never reach this point.
        if (initialResponse.code != 200 && initialResponse.code != 400) {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.FrontEndError(
                    errorType = "api_error",
                    errorCode = "${initialResponse.code}",
                    errorMessage = initialResponse.message,
                    apiEndPoint = initialResponse.request.url.toString(),
                )
            )
        }
    }

    // Blocks the calling thread until the refresh-token login call completes
    private fun fetchAuthenticationToken() {
        runBlocking {
            // With an empty refresh token no login happens, no token changes and the timer is not
            // reset.
            if (MFDatastore.refreshToken.length > 0) {
                val requestReqFresh = MFLoginRequest(MFDatastore.refreshToken)
                val networkService = MFNetworkService(
                    MFRetrofitBuilder.jsonUnAuthorizedApiRetrofitAdapter.create(
                        MFAPIRetrofitInterface::class.java
                    )
                )
                // Starting async and awaiting it at once runs the login inside runBlocking and
                // waits for it to finish.
                val deferredResponse = async {
                    networkService.authLogin(requestReqFresh)
                }
                val response = deferredResponse.await()
                // Any non-success result is dropped and the old tokens stay.
                if (response is MFResult.Success) {
                    updateAuthToken(response.data)
                }
            }
        }
    }

    private fun updateAuthToken(mfAuthLogin: MFAuthLogin) {
        MFDatastore.accessToken = mfAuthLogin.accessToken
        MFDatastore.refreshToken = mfAuthLogin.refreshToken
        // The JTI store is updated only when the login response carries a jti.
        mfAuthLogin.jti?.apply { OBDataStore.updateJTIToken(this) }
        OBDataStore.updateAccessToken(mfAuthLogin.accessToken)
        MFAuthTokenTimerHandler.reset()
    }

}
