/*
 * Assembles the full onboarding network graph from NetworkModule without a DI container, and
 * offers a JSON converter factory and a repository built on that graph. getNetworkService creates
 * three OkHttp clients, three Retrofit instances and three API interfaces on every call, all
 * sharing one converter factory. It hands the interfaces to FIOnBoardNetworkService in the order
 * main, authenticated, CDN.
 */
package com.elsavo.di

import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.mock.getJson
import com.elsavo.network.repository.FIOnBoardingRepository
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Converter

object OBInjection {
    /**
     * Nothing is cached. Each call, including the one inside every getEquityRepository call,
     * builds new clients, each with its own connection pool.
     */
    fun getNetworkService(): FIOnBoardNetworkService {
        val networkModule = NetworkModule
        val baseURL = networkModule.provideBaseURL()
        val cdnOkHttpClient = networkModule.provideCDNOkHttpClient()
        val authOkHttpClient = networkModule.provideAuthenticatedOkHttpClient()
        val okHttpClient = networkModule.provideOkHttpClient(networkModule.provideLoggingInterceptor())
        val converterFactory = networkModule.provideConverterFactory()

        val cdnRetrofit = networkModule.provideCDNRetrofitClient(cdnOkHttpClient, converterFactory)
        val authRetrofit = networkModule.provideAuthenticatedRetrofitClient(baseURL, authOkHttpClient, converterFactory)
        val retrofit = networkModule.provideRetrofitClient(baseURL, okHttpClient, converterFactory)

        val apiService = networkModule.provideRestApiService(retrofit)
        val authApiService = networkModule.getAuthenticatedFINetworkService(authRetrofit)
        val cdnService = networkModule.getCDNNetworkService(cdnRetrofit)

        return FIOnBoardNetworkService(apiService, authApiService, cdnService)
    }

    fun getKotlinxSerialisationConverterFactory(): Converter.Factory {
        // The factory uses this media type as the Content-Type of the request bodies it
        // serialises, while getJson supplies the Json configuration.
        val contentType = "application/json; charset=utf-8".toMediaType()
        return getJson().asConverterFactory(contentType)
    }

    fun getEquityRepository(): FIOnBoardingRepository {
        return FIOnBoardingRepository(getNetworkService())
    }
}
