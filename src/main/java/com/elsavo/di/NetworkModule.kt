/*
 * Builds the networking objects for the onboarding API by hand: OkHttp clients with fixed timeouts
 * and an interceptor, Retrofit instances bound to a base URL and a converter factory, and
 * FIOnBoardAPIRetrofitInterface services created from them. No function caches anything, so each
 * call returns a new object. The caller wires them in order: client and converter first, then
 * Retrofit, then the interface, then FIOnBoardNetworkService and the repository. Preferences, push
 * preferences and the credential manager are also supplied here from a Context.
 */
package com.elsavo.di

import android.content.Context

import androidx.credentials.CredentialManager

import com.elsavo.MyApplication
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.data.FIOnBoardAPIRetrofitInterface
import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.data.OBInterceptorRefreshToken
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.push.PushPreferences
import com.elsavo.util.environmentSelection.UrlUtils
import com.elsavo.utils.Preferences

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit

object NetworkModule {

    /**
     * Retrofit generates the interface implementation from its annotations, and every call on the
     * result goes through the base URL and client held by the given Retrofit.
     */
    fun provideRestApiService(retrofit: Retrofit): FIOnBoardAPIRetrofitInterface {
        return retrofit.create(FIOnBoardAPIRetrofitInterface::class.java)
    }

    // Provides converter-factory that supports Kotlin serialization
    fun provideConverterFactory(): Converter.Factory {
        return FINetworkBuilder.getKotlinxSerialisationConverterFactoryNew()
    }

    //Provide dependencies for FI Work
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        // Level.BODY logs request and response headers together with their full bodies.
        return HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
    }

    /**
     * Each timeout is 40 seconds. callTimeout bounds the whole call including redirects and
     * retries, while the other three bound single connect, read and write steps.
     */
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient().newBuilder().apply {
            callTimeout(40, TimeUnit.SECONDS)
            connectTimeout(40, TimeUnit.SECONDS)
            readTimeout(40, TimeUnit.SECONDS)
            writeTimeout(40, TimeUnit.SECONDS)
            addInterceptor(OBInterceptorRefreshToken("application/json"))
            build()
        }.build()
    }

    /**
     * Configured like provideOkHttpClient but takes no arguments. Each call starts from a fresh
     * OkHttpClient, so this client has its own connection pool and dispatcher.
     */
    fun provideAuthenticatedOkHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder().apply {
            callTimeout(40, TimeUnit.SECONDS)
            connectTimeout(40, TimeUnit.SECONDS)
            readTimeout(40, TimeUnit.SECONDS)
            writeTimeout(40, TimeUnit.SECONDS)
            addInterceptor(OBInterceptorRefreshToken("application/json"))
            build()
        }.build()
    }

    fun provideBaseURL(): String {
        // Removes the segment "core" from MFRetrofitBuilder.serverUrl through UrlUtils, so this
        // base URL follows whatever server URL that builder holds at call time.
        return UrlUtils.removeSegmentFromUrl(MFRetrofitBuilder.serverUrl, "core")
    }

    /**
     * Retrofit.Builder.baseUrl throws IllegalArgumentException unless the URL's path ends in '/',
     * so the value from provideBaseURL must keep its trailing slash.
     */
    fun provideRetrofitClient(baseUrl:String, okHttpClient: OkHttpClient, converterFactory: Converter.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

    fun provideAuthenticatedRetrofitClient(baseUrl:String, okHttpClient: OkHttpClient, converterFactory: Converter.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

    fun provideCredentialManager(context: Context): CredentialManager{
        return CredentialManager.create(context)
    }

    /**
     * The three parameters share one type, so the compiler cannot catch a swap. They reach
     * FIOnBoardNetworkService in exactly the order given: main, authenticated, CDN.
     */
    fun provideFINetworkService(
        fiNetworkService: FIOnBoardAPIRetrofitInterface,
        authenticatedAPIInterface: FIOnBoardAPIRetrofitInterface,
        cdnAPIInterface: FIOnBoardAPIRetrofitInterface): FIOnBoardNetworkService {
        return FIOnBoardNetworkService(fiNetworkService, authenticatedAPIInterface, cdnAPIInterface)
    }

    fun provideFIRepository(fiNetworkService: FIOnBoardNetworkService): FIOnBoardingRepository {
        return FIOnBoardingRepository(fiNetworkService)
    }

    fun provideSharedPreferences(context: Context): Preferences {
        return Preferences.getInstance(context)
    }

    fun providePushNotificationSharedPreferences(context: Context): PushPreferences {
        return PushPreferences.getInstance(context)
    }

    fun getAuthenticatedFINetworkService(retrofit: Retrofit): FIOnBoardAPIRetrofitInterface {
        return retrofit.create(FIOnBoardAPIRetrofitInterface::class.java)
    }

    fun createToolRetrofit(): FIOnBoardAPIRetrofitInterface {
        // This client keeps OkHttp defaults (10-second connect, read and write timeouts, no call
        // timeout) and has no interceptor, unlike the other clients here.
        val okHttpClient =  OkHttpClient.Builder().build()
        return  Retrofit.Builder()
            .baseUrl(provideToolsBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(OBInjection.getKotlinxSerialisationConverterFactory())
            .build().create(FIOnBoardAPIRetrofitInterface::class.java)
    }


    /**
     * The base URL is fixed here, so only the client and converter vary. Paths on the interface
     * built from this Retrofit resolve against this host.
     */
    fun provideCDNRetrofitClient(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://cdn.app-host.example/")
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
    }

    fun provideCDNOkHttpClient(): OkHttpClient {
        return OkHttpClient().newBuilder().apply {
            callTimeout(40, TimeUnit.SECONDS)
            connectTimeout(40, TimeUnit.SECONDS)
            readTimeout(40, TimeUnit.SECONDS)
            writeTimeout(40, TimeUnit.SECONDS)
            addInterceptor(OBInterceptorRefreshToken("application/json"))
            build()
        }.build()
    }

    fun getCDNNetworkService(retrofit: Retrofit): FIOnBoardAPIRetrofitInterface {
        return retrofit.create(FIOnBoardAPIRetrofitInterface::class.java)
    }

    /**
     * Picks between the tools server URL stored in Preferences and a fixed host by a
     * case-insensitive comparison of two string literals. The Preferences value is non-null
     * asserted with !!.
     */
    fun provideToolsBaseUrl(): String {
        // Only the QA test build type reads the tools server URL from preferences
        return if ("release".equals("qa_test_release", true)) {
            Preferences.getInstance(MyApplication.getInstance()).toolsServerUrl!!
        } else {
            "https://api.app-host.example/"
        }
    }

}
