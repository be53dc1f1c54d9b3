/*
 * Retrofit endpoints for three JSON search data sets; each has a GET that returns the body as a
 * String and a HEAD that returns only the headers, so a caller can inspect a file without
 * downloading it.
 */
package com.elsavo.equity.service.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Streaming

interface EquitySearchApi {

    @GET("CDSzipped.json")
    @Streaming
    fun getCDSSearchData(): Call<String>

    @HEAD("CDSzipped.json")
    fun getCDSSearchDataInfo() : Call<Void>

    @GET("CASHzipped.json")
    fun getEquitySearchData(): Call<String>

    @HEAD("CASHzipped.json")
    fun getCashSearchDataInfo() : Call<Void>

    @GET("FNOzipped.json")
    @Streaming
    fun getFnoSearchData(): Call<String>

    @HEAD("FNOzipped.json")
    fun getFnoSearchDataInfo() : Call<Void>

}
