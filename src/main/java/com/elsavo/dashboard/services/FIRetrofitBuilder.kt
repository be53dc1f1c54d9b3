/*
 * Builds and caches two Retrofit clients, one on URLS.BASE_URL and one on a fixed partner host.
 * Both share a kotlinx JSON converter and an OkHttp client set up by getClient. Each public getter
 * passes a Content-Type string to a private builder. On first use that builder adds a
 * header-stamping interceptor, builds the client and stores the Retrofit in its field, and later
 * calls return the stored instance. Only the main client's interceptor sends FCM_ID.
 */
package com.elsavo.dashboard.services

import android.content.Context
import android.os.Build
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.http.URLS
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.push.PushFirebaseMessagingService
import com.elsavo.retrofit.RetrofitBuilder
import com.elsavo.equity.service.network.TLSSocketFactory
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.Utils
import com.elsavo.utils.global.StringUtils
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import retrofit2.Converter
import retrofit2.Retrofit
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException

object FIRetrofitBuilder {
    /**
     * Null until the first getJsonAuthorizedApiRetrofitAdapter call, then reused for the life of
     * the process.
     */
    private var authorizedRetrofit: Retrofit? = null
    private var authorizedFIPRetrofit: Retrofit? = null
    private val kotlinXConverterFactory = getKotlinxSerialisationConverterFactory()

    /**
     * Because the result is cached, the context and requestType from the first call are the ones
     * every later request uses, whatever later callers pass.
     */
    private fun getAuthorizedApiRetrofitAdapter(context: Context, requestType: String): Retrofit {
        if (authorizedRetrofit != null) {
            return authorizedRetrofit!!
        }

        // Create an HTTP Client
        val httpClientBuilder = RetrofitBuilder.getHttpClientBuilder()
        // The lambda runs on each request, so the access token, device ID and FCM token are read
        // fresh every time, and a new token takes effect without rebuilding the client. addHeader
        // appends rather than replaces, so a Content-Type already on the request stays alongside
        // this one.
        httpClientBuilder.interceptors().add(Interceptor { chain ->
            val request = chain.request()
            val newRequestBuilder = request.newBuilder()
            newRequestBuilder.addHeader("did", Utils.getDeviceID(context))
                .addHeader("x-fi-access-token", MFDatastore.accessToken)
                .addHeader("Content-Type", requestType)
                .addHeader("OS", "ANDROID")
                .addHeader("OS_VERSION", Build.VERSION.RELEASE)
                .addHeader("BRAND_MODEL", Build.MODEL)
                .addHeader("cache-control", "no-cache")
                .addHeader("APP_PACKAGE_NAME", "com.example.app")
                .addHeader("APP_VERSION_CODE", "245")
                .addHeader("APP_VERSION_NAME", "7.7.14.1")
                .addHeader("FCM_ID", if (null == PushFirebaseMessagingService.getFCMToken()) "" else PushFirebaseMessagingService.getFCMToken())
            chain.proceed(newRequestBuilder.build())
        })
        val client = getClient(httpClientBuilder)

        // Create REST Adapter
        authorizedRetrofit = getRetrofit(client)
        return authorizedRetrofit!!
    }

    /**
     * Cached the same way as the main adapter, but the interceptor omits the FCM_ID header and the
     * Retrofit points at the partner base URL.
     */
    private fun getAuthorizedApiRetrofitAdapterFIP(context: Context, requestType: String): Retrofit {
        if (authorizedFIPRetrofit != null) {
            return authorizedFIPRetrofit!!
        }

        // create an HTTP Client
        val httpClientBuilder = RetrofitBuilder.getHttpClientBuilder()
        httpClientBuilder.interceptors().add(Interceptor { chain ->
            val request = chain.request()
            val newRequestBuilder = request.newBuilder()
            newRequestBuilder.addHeader("did", Utils.getDeviceID(context))
                .addHeader("x-fi-access-token", MFDatastore.accessToken)
                .addHeader("Content-Type", requestType)
                .addHeader("OS", "ANDROID")
                .addHeader("OS_VERSION", Build.VERSION.RELEASE)
                .addHeader("BRAND_MODEL", Build.MODEL)
                .addHeader("cache-control", "no-cache")
                .addHeader("APP_PACKAGE_NAME", "com.example.app")
                .addHeader("APP_VERSION_CODE", "245")
                .addHeader("APP_VERSION_NAME", "7.7.14.1")
            chain.proceed(newRequestBuilder.build())
        })
        val client = getClient(httpClientBuilder)
        authorizedFIPRetrofit = getRetrofitForFip(client)
        return authorizedFIPRetrofit!!
    }

    private fun getClient(httpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        var pinner: CertificatePinner? = null
        // Pinning is decided only when a client is built, so changing the preference after an
        // adapter is cached does not affect that adapter.
        val isPinningEnabled = Preferences.getInstance(MyApplication.getInstance()).isSslPinningEnabled
        if (isPinningEnabled) {
            // When no key is stored, the bundled default_public_key string is used as the pin.
            var pinValue = Preferences.getInstance(MyApplication.getInstance()).publicKey
            if (StringUtils.isStringEmpty(pinValue)) {
                pinValue = MyApplication.getInstance().getString(R.string.default_public_key)
            }
            // Only this one host is pinned, and requests to other hosts are not checked against
            // the key.
            pinner = CertificatePinner.Builder()
                .add("www.portal.example", pinValue)
                .build()
        }

        // Starts from OkHttp's MODERN_TLS spec and narrows it to TLS 1.2, and each branch below
        // builds the spec from this builder.
        val connectionSpecBuilder = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        connectionSpecBuilder.tlsVersions(TlsVersion.TLS_1_2).build()
        // If creating the TLS socket factory throws either caught exception, the builder keeps its
        // default socket factory.
        try {
            val tlsSocketFactory = TLSSocketFactory()
            val trustManager = tlsSocketFactory.systemDefaultTrustManager()
            httpClientBuilder.sslSocketFactory(tlsSocketFactory, trustManager)
        } catch (e: KeyManagementException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        // If attaching the pinner or building with it throws, the error is logged to Crashlytics
        // and the client is built without pinning.
        return if (isPinningEnabled) {
            try {
                httpClientBuilder.certificatePinner(pinner!!)
                    .connectionSpecs(listOf(connectionSpecBuilder.build()))
                    .build()
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                httpClientBuilder.connectionSpecs(listOf(connectionSpecBuilder.build())).build()
            }
        } else {
            httpClientBuilder.connectionSpecs(listOf(connectionSpecBuilder.build())).build()
        }
    }

    private fun getKotlinxSerialisationConverterFactory(): Converter.Factory {
        val contentType = "application/json; charset=utf-8".toMediaType()
        // ignoreUnknownKeys and coerceInputValues let responses with extra fields decode without
        // throwing, and the same goes for nulls in non-null fields that have defaults.
        // explicitNulls false leaves null properties out when encoding, while encodeDefaults still
        // writes default-valued ones.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = false
        }
        return json.asConverterFactory(contentType)
    }

    private fun getRetrofit(httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(URLS.BASE_URL)
            .addConverterFactory(kotlinXConverterFactory)
            .client(httpClient)
            .build()
    }

    private fun getRetrofitForFip(httpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://www.partner.portal.example")
            .addConverterFactory(kotlinXConverterFactory)
            .client(httpClient)
            .build()
    }

    /**
     * Every request on the main adapter carries a JSON Content-Type header.
     */
    fun getJsonAuthorizedApiRetrofitAdapter(context: Context): Retrofit {
        return getAuthorizedApiRetrofitAdapter(context, "application/json")
    }

    /**
     * Every request on the FIP adapter carries a form-urlencoded Content-Type header.
     */
    fun getJsonAuthorizedApiRetrofitAdapterFIP(context: Context): Retrofit {
        return getAuthorizedApiRetrofitAdapterFIP(context, "application/x-www-form-urlencoded")
    }
}
