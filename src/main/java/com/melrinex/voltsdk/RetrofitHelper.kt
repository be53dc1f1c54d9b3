/*
 * Provides the staging base URL and a Retrofit that converts JSON bodies with Gson.
 */
package com.melrinex.voltsdk

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {
    val BASE_URL = "https://api.staging.lendingpartner.example"

    /**
     * The getter builds a fresh Retrofit on every read.
     */
    val instance: Retrofit
        get() =
            Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
}
