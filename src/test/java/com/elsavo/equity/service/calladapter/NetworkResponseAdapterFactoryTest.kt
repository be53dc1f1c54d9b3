/*
 * Runs a Retrofit suspend call through NetworkResponseAdapterFactory, with an OkHttp interceptor
 * that makes up each reply. It checks that a 200 body, a 400 error envelope, a 502 with an empty
 * body and a thrown IOException each map to their own NetworkResponse branch.
 */
package com.elsavo.equity.service.calladapter

import com.elsavo.equity.service.model.WatchListRenameResponse
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.http.GET

/** The equity API's suspend calls answer NetworkResponse<T>: each server outcome maps to one branch. */
class NetworkResponseAdapterFactoryTest {

    /**
     * The service has one method, and its return type of NetworkResponse<WatchListRenameResponse>
     * is what makes Retrofit ask the factory for an adapter.
     */
    private interface Api {
        @GET("watchlist/rename")
        suspend fun rename(): NetworkResponse<WatchListRenameResponse>
    }

    // The request never leaves the process: the interceptor answers it.
    private fun api(answer: (Interceptor.Chain) -> Response): Api {
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { answer(it) }).build()
        // The base URL is never contacted. Json is lenient and ignores unknown keys, so the test
        // bodies need only the fields that are checked.
        return Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(Json { isLenient = true; ignoreUnknownKeys = true }
                .asConverterFactory("application/json; charset=utf-8".toMediaType()))
            .build().create(Api::class.java)
    }

    /**
     * reply builds a response tied to the chain's own request, with the given status, a matching
     * message and a JSON body.
     */
    private fun reply(chain: Interceptor.Chain, code: Int, json: String) = Response.Builder()
        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("status $code")
        .body(json.toResponseBody("application/json".toMediaType())).build()

    @Test
    fun successBodyIsParsed() = runBlocking {
        val result = api { reply(it, 200, """{"success":true,"desc":"Renamed"}""") }.rename()
        assertTrue(result is NetworkResponse.Success)
        assertEquals("Renamed", (result as NetworkResponse.Success).body.desc)
    }

    @Test
    fun errorStatusWithEnvelopeIsFailureWithItsMessage() = runBlocking {
        // A 400 with a parseable error envelope becomes Failure, carrying the status code and the
        // parsed body, and errorMessage returns the desc of its error.
        val result = api { reply(it, 400, """{"success":false,"errors":[{"code":"W1","desc":"Name taken"}]}""") }.rename()
        assertTrue(result is NetworkResponse.Failure)
        result as NetworkResponse.Failure
        assertEquals(400, result.code)
        assertEquals("Name taken", result.body.errorMessage())
    }

    @Test
    fun errorStatusWithoutBodyIsApiError() = runBlocking {
        // With an empty body, the 502 maps to ApiError and still carries its code.
        val result = api { reply(it, 502, "") }.rename()
        assertTrue(result is NetworkResponse.ApiError)
        assertEquals(502, (result as NetworkResponse.ApiError).code)
    }

    @Test
    fun lostConnectionIsNetworkError() = runBlocking {
        // The interceptor throws before any response exists, and the result is NetworkError rather
        // than an exception thrown from rename.
        val result = api { throw IOException("connection reset") }.rename()
        assertTrue(result is NetworkResponse.NetworkError)
    }
}
