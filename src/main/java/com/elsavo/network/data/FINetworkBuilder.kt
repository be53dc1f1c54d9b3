/*
 * Builds the Retrofit service for onboarding calls. A fresh OkHttp builder gets 30-second timeouts
 * and a Sentry interceptor, then OBInterceptorRefreshToken is added. getClient applies a TLS
 * socket factory, a TLS 1.2-only connection spec and, when the stored preference enables it, a
 * certificate pin for one host. The pin key comes from Preferences, or from a string resource when
 * the stored key is empty. Every call to getOnBoardAPIService builds a new client and Retrofit
 * instance.
 */
package com.elsavo.network.data

import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.equity.service.network.TLSSocketFactory
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Preferences
import com.elsavo.utils.global.StringUtils
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import io.sentry.android.okhttp.SentryOkHttpInterceptor

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import kotlinx.serialization.json.Json

import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

import retrofit2.Converter
import retrofit2.Retrofit

object FINetworkBuilder {

    /**
     * Returns the builder unchanged; it exists only to keep the builder chain.
     */
    private fun OkHttpClient.Builder.enableTls12OnPreLollipop(): OkHttpClient.Builder {
        return this
    }

    /**
     * Reads the pinning flag once and uses it both to build the pinner and to decide whether to
     * attach it.
     */
    private fun getClient(httpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        var okHttpClient: OkHttpClient
        val isSslPinningEnabled =
            Preferences.getInstance(MyApplication.getInstance()).isSslPinningEnabled
        var certificatePinner: CertificatePinner? = null

        if (isSslPinningEnabled) {
            var PUBLIC_KEY =
                Preferences.getInstance(MyApplication.getInstance()).getPublicKey()
            // An empty stored key falls back to the bundled default key, so pinning always has a
            // key to use.
            if (StringUtils.isStringEmpty(PUBLIC_KEY)) {
                PUBLIC_KEY =
                    MyApplication.getInstance().getString(R.string.default_public_key)
            }
            val pinnerName = "www.pinned-host.example"

            certificatePinner = CertificatePinner.Builder()
                .add(pinnerName, PUBLIC_KEY!!)
                .build()
        }

        // Allows only TLS 1.2 connections, using the modern cipher suites.
        val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .build()
        // If TLSSocketFactory cannot be created, the builder keeps OkHttp's default socket
        // factory.
        try {
            // Use TLSSocketFactory for the client's sockets
            val factory = TLSSocketFactory()
            httpClientBuilder.sslSocketFactory(factory, factory.systemDefaultTrustManager())
        } catch (e: KeyManagementException) {
        } catch (e: NoSuchAlgorithmException) {
        }
        if (isSslPinningEnabled) {
            // If building with the pinner throws, the error is logged and the client is built
            // again without pinning.
            try {
                okHttpClient = httpClientBuilder
                    .certificatePinner(certificatePinner!!)
                    .connectionSpecs(listOf(cs))
                    .build()
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
                okHttpClient = httpClientBuilder
                    .connectionSpecs(listOf(cs))
                    .build()
            }
        } else {
            okHttpClient = httpClientBuilder
                .connectionSpecs(listOf(cs))
                .build()
        }
        return okHttpClient
    }

    private fun getHttpClientBuilder(): OkHttpClient.Builder {
        val httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(SentryOkHttpInterceptor())

        return httpClientBuilder.enableTls12OnPreLollipop()

    }

    /**
     * Interceptors run in the order they were added: Sentry first, then the token refresh
     * interceptor.
     */
    private fun getRetrofit(baseUrl: String): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
            .client(getClient(getHttpClientBuilder().apply {
                this.addInterceptor(
                    OBInterceptorRefreshToken("application/json")
                )
            }))
            .addConverterFactory(getKotlinxSerialisationConverterFactoryNew())
            .baseUrl(baseUrl)
        return retrofitBuilder.build()
    }

    fun getKotlinxSerialisationConverterFactoryNew(): Converter.Factory {
        val contentType = "application/json; charset=utf-8".toMediaType()
        // Tolerant decoding: accepts non-strict JSON, drops unknown keys, and replaces nulls or
        // unknown enum values with property defaults. Encoding writes default values and leaves
        // out null fields.
        val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = false
        }
        return json.asConverterFactory(contentType)
    }

    fun getOnBoardAPIService(baseUrl: String): FIOnBoardAPIRetrofitInterface {
        return FINetworkBuilder
            .getRetrofit(baseUrl)
            .create(FIOnBoardAPIRetrofitInterface::class.java)
    }

}
