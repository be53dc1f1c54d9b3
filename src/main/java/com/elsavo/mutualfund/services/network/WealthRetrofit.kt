/*
 * Builds Retrofit clients for two services from base URLs held by MFRetrofitBuilder, removing a
 * "/core" suffix from each. Both clients share logging switched off, a refresh-token interceptor
 * and the kotlinx converter; only the wealth client also adds an Origin header. The
 * wealthAPIService getter calls wealthRetrofit, so each read creates a new OkHttpClient and
 * Retrofit instance.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.accountaggregator.dashboard.data.network.WealthRetrofitInterface
import com.elsavo.http.URLS
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit


fun wealthRetrofit(): WealthRetrofitInterface {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.NONE

    val baseUrl = MFRetrofitBuilder.serverUrl
    // A base URL ending in "/core", such as ".../api/core", becomes ".../api"; any other URL is
    // used unchanged.
    val correctedBaseUrl = if (baseUrl.endsWith("/core")) {
        baseUrl.replace("/core", "")
    } else baseUrl

    // Adds the server origin (without trailing slash) to every request
    val interceptor = Interceptor { chain ->
        val request = chain.request().newBuilder()
            .addHeader("Origin", URLS.getServerUrl().removeSuffix("/"))
            .build()
        chain.proceed(request)
    }
    // OkHttp runs application interceptors in the order they are added, so the logger and the
    // refresh-token interceptor see the request before the Origin header is attached.
    val httpClientBuilder = OkHttpClient.Builder()
        .addInterceptor(logging)
        .addInterceptor(MFInterceptorRefreshToken("application/json"))
        .addInterceptor(interceptor)

    val okHttpClient: OkHttpClient = httpClientBuilder.build()
    val retrofit = Retrofit.Builder()
        .baseUrl(correctedBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(MFRetrofitBuilder.kotlinXConverterFactory)
        .build()
    return retrofit.create(WealthRetrofitInterface::class.java)
}

 fun createMelriNexRetrofit(): MFAPIRetrofitInterface {
    val logging = HttpLoggingInterceptor()
    logging.level = HttpLoggingInterceptor.Level.NONE
     // Unlike wealthRetrofit, this client reads getBASE_URL() and adds no Origin header.
     val baseUrl = MFRetrofitBuilder.getBASE_URL()
     val correctedBaseUrl = if (baseUrl.endsWith("/core")) {
         baseUrl.replace("/core", "")
     } else baseUrl
    val httpClientBuilder = OkHttpClient.Builder()
        .addInterceptor(logging)
        .addInterceptor(MFInterceptorRefreshToken("application/json"))

    val okHttpClient: OkHttpClient = httpClientBuilder.build()
    val retrofit = Retrofit.Builder()
        .baseUrl(correctedBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(MFRetrofitBuilder.kotlinXConverterFactory)
        .build()
    return retrofit.create(MFAPIRetrofitInterface::class.java)
}
val wealthAPIService: WealthRetrofitInterface
    get() = wealthRetrofit()
