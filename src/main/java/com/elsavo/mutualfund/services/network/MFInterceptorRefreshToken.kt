/*
 * An OkHttp interceptor that adds a Content-Type header and the mutual-fund access token to each
 * request, first refreshing the token when MFAuthTokenTimerHandler says a refresh is due. All of
 * intercept runs inside synchronized(this), including the network call, so requests through one
 * instance are handled one at a time and none goes out while another is refreshing. A refresh logs
 * in through the unauthorized adapter, stores the new tokens in MFDatastore and OBDataStore, then
 * resets the timer. A 401 or 403 triggers one refresh and one retry, some 202 responses are
 * replaced with a fixed JSON body, and offline calls get a locally built code-0 response without
 * touching the network.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.MyApplication
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAuthLogin
import com.elsavo.mutualfund.services.network.request.MFLoginRequest
import com.elsavo.network.repository.OBDataStore
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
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
import java.io.IOException

internal class MFInterceptorRefreshToken(private val requestType: String) : Interceptor {

    /**
     * Blocks the calling thread until the login call finishes. If the refresh token and the
     * decrypt key are both empty, it does nothing, and a login result other than Success leaves
     * the stored tokens unchanged.
     */
    private fun fetchAuthenticationToken() {
        runBlocking {
            val refreshToken = MFDatastore.refreshToken
            val decryptKey = Utils.decryptKey()
            if (refreshToken.isNotEmpty() || decryptKey.isNotEmpty()) {
                val loginRequest =
                    if (Utils.decryptKey().isNotEmpty()) {
                        val mobileNo = Preferences.getInstance(MyApplication.getInstance()).getUsername();
                        MFLoginRequest(mobileNo, decryptKey)
                    } else {
                        MFLoginRequest(refreshToken)
                    }
                val networkService = MFNetworkService(
                    MFRetrofitBuilder.jsonUnAuthorizedApiRetrofitAdapter
                        .create(MFAPIRetrofitInterface::class.java)
                )
                val authYourSavingsLogin =
                    async { networkService.authLogin(loginRequest) }
                val result = authYourSavingsLogin.await()
                when (result) {
                    is MFResult.Success -> {
                        updateAuthToken(result.data)
                    }
                    else -> {}
                }

            }
        }
    }

    /**
     * The access and refresh tokens are overwritten together, and the access token is mirrored
     * into OBDataStore. The jti is written only when present, so a null jti leaves the earlier
     * value in place.
     */
    private fun updateAuthToken(authtonicationToken: MFAuthLogin) {
        with(MFDatastore) {
            accessToken = authtonicationToken.accessToken
            refreshToken = authtonicationToken.refreshToken
        }
        OBDataStore.updateAccessToken(authtonicationToken.accessToken)
        authtonicationToken.jti?.let {
            OBDataStore.updateJTIToken(it)
        }
        MFAuthTokenTimerHandler.reset()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The lock is held across chain.proceed, so a slow call delays every other request that
        // goes through this instance.
        return synchronized(this) {
            if (MFAuthTokenTimerHandler.isRefreshToken()) {
                MFAuthTokenTimerHandler.isRefreshToken()
                chain.request().url.toString()
                fetchAuthenticationToken()
            }

            if (FIConnectivityService.getInstance().isOnline()){
             // Add default Body
            val defaultBody: RequestBody =
                "{}".toRequestBody(requestType.toMediaTypeOrNull())
            val currRequest = chain.request()
            val originalRequestBody = currRequest.body
            val headers = currRequest.headers
            var bodyLength = 0L
            // contentLength() gives -1 when the length is unknown, so a body of unknown length
            // fails the > 0L checks below and is not re-attached.
            if (originalRequestBody != null) bodyLength = originalRequestBody.contentLength()
            // addHeader appends rather than replaces, so a request that already carries either
            // header sends both values.
            val requestBuilder = currRequest.newBuilder()
                .addHeader("Content-Type", requestType) // Content-Type from requestType
                .addHeader("x-fi-access-token", MFDatastore.accessToken)
            var contentTypeOverriden = false
            //Api Version Update 3.0.0
            if (currRequest.url.toString().contains("investor/nominees") &&
                (currRequest.method.equals("POST") || currRequest.method.equals("PUT"))) {
                var selectedApiVersion = ""

                val version = headers.get("x-api-version")
                // singleOrNull returns null when no entry matches or when more than one does. So
                // only exactly one "MF_NOMINEE_V3_ENABLE" entry selects 3.0.0, and two matching
                // entries fall back to 2.0.0.
                val lastExecutedMode  = MFDatastore.getworkflowForOTPS("MFNomineeV3Enable")?.singleOrNull { it == "MF_NOMINEE_V3_ENABLE" }
                when (lastExecutedMode){
                    "MF_NOMINEE_V3_ENABLE" -> {
                        selectedApiVersion = "3.0.0"
                    }
                    else -> {
                        selectedApiVersion = "2.0.0"
                    }
                }

                // The version is rewritten only when the request already has x-api-version, and a
                // request without the header keeps none.
                if (version != null) {
                    requestBuilder.removeHeader("x-api-version")
                    requestBuilder.addHeader("x-api-version", selectedApiVersion)
                }
            }

            // Re-attaches the original body for POST, PUT or DELETE with a known positive length.
            // contentTypeOverriden records this so the retry below can re-attach it the same way.
            if (currRequest.method.equals("POST") && bodyLength > 0L) {
                contentTypeOverriden = true
                requestBuilder.post(originalRequestBody ?: defaultBody)
            } else if (currRequest.method.equals("PUT") && bodyLength > 0L) {
                contentTypeOverriden = true
                requestBuilder.put(originalRequestBody ?: defaultBody)
            } else if (currRequest.method.equals("DELETE") && bodyLength > 0L) {
                contentTypeOverriden = true
                requestBuilder.delete(originalRequestBody ?: defaultBody)
            }
            val newRequest = requestBuilder.build()
            val mainResponse = chain.proceed(newRequest)
            val code = mainResponse.code
            if (code == 401 || code == 403) {
                // The first response is closed before the retry, because only the retried response
                // is handed back to the caller.
                mainResponse.close()
                try {
                    fetchAuthenticationToken()
                    // Retry request with new bearer key
                    val newAuthenticatedRequestBuilder = currRequest.newBuilder()
                        .addHeader("Content-Type", requestType)
                        .addHeader("x-fi-access-token", MFDatastore.accessToken)
                    if (contentTypeOverriden) {
                        newAuthenticatedRequestBuilder.method(currRequest.method, originalRequestBody ?: defaultBody)
                    }
                    val newAuthenticatedRequest = newAuthenticatedRequestBuilder.build()
                    // The retried response is returned whatever its code, so there is at most one
                    // refresh and retry per call.
                    return@synchronized chain.proceed(newAuthenticatedRequest)
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                    // Other exceptions are wrapped, because intercept declares only IOException.
                    throw if (e is IOException) e else IOException(e)
                }
            } else if (code == 202) {
                // For the tax and account-aggregator summary URLs, a 202 is replaced with a fixed
                // success body whose data is an empty object.
                if (chain.request().url.toString()
                        .contains("investor/dashboard/portfolio/tax") ||
                    chain.request().url.toString().contains("account-aggregator/summary")
                ) {
                    val response =
                        "{\"code\":202,\"desc\":\"data processing \",\"errors\":[],\"success\":true,\"type\":\"list\",\"name\":\"PortfolioDashboardTax\",\"data\":{}}"
                    return@synchronized Response.Builder()
                        .protocol(Protocol.HTTP_1_1)
                        .code(202)
                        .message("data processing")
                        .request(chain.request())
                        .body(response.toResponseBody("application/json; charset=utf-8".toMediaType()))
                        .build()
                }
            }
            // Every other status code passes through unchanged.
            return@synchronized mainResponse
        } else {
            // Offline requests never reach chain.proceed. Callers get code 0 with success false
            // and the no-connection message.
            val response =
                "{\"code\":0,\"desc\":\"No Internet connection. Please check and try again \",\"errors\":[],\"success\":false,\"type\":\"object\",\"name\":\"Login\",\"data\":\"\"}"
            return@synchronized Response.Builder()
                .protocol(Protocol.HTTP_1_1)
                .code(0)
                .message("No Internet connection. Please check and try again")
                .request(chain.request())
                .body(response.toResponseBody("application/json; charset=utf-8".toMediaType()))
                .build()
        }
        }
    }
}
