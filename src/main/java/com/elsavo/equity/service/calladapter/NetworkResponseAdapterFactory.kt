/*
 * Adapts Retrofit calls declared to return NetworkResponse<T> so that every outcome, including
 * HTTP errors and thrown exceptions, reaches the caller as a successful Response holding a
 * NetworkResponse. The factory checks the return type, takes T, and looks up a body converter for
 * T to parse error bodies. NetworkResponseAdapter reports T as the response type and wraps each
 * call in NetworkResponseCall. That wrapper delegates every Call operation and turns each response
 * or throwable into Success, Failure, ApiError or NetworkError.
 */
package com.elsavo.equity.service.calladapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Serves suspend functions declared as `suspend fun x(): NetworkResponse<T>`; Retrofit asks for
 * a Call<NetworkResponse<T>> there. Other return types are left to the next factory.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit to ask the next registered call adapter factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java) return null
        // A raw NetworkResponse with no type argument fails when the service method is built, not
        // at call time.
        check(responseType is ParameterizedType) { "NetworkResponse must be parameterized as NetworkResponse<T>" }
        val bodyType = getParameterUpperBound(0, responseType)
        // The error converter parses error bodies as the same type T that successful bodies use.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, bodyType, annotations)
        return NetworkResponseAdapter(bodyType, errorConverter)
    }
}

class NetworkResponseAdapter(
    private val bodyType: Type,
    private val errorConverter: Converter<ResponseBody, Any>
) : CallAdapter<Any, Call<NetworkResponse<Any>>> {
    /**
     * Retrofit parses successful bodies as T and never sees the NetworkResponse wrapper.
     */
    override fun responseType(): Type = bodyType

    override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = NetworkResponseCall(call, errorConverter)
}

class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val errorConverter: Converter<ResponseBody, Any>
) : Call<NetworkResponse<Any>> {

    override fun enqueue(callback: Callback<NetworkResponse<Any>>) {
        delegate.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // onFailure on the outer callback is never called; every result arrives through
                // onResponse.
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(t)))
            }
        })
    }

    /**
     * Any Throwable from the synchronous call is caught and mapped, so execute never throws.
     */
    override fun execute(): Response<NetworkResponse<Any>> = try {
        Response.success(toNetworkResponse(delegate.execute()))
    } catch (t: Throwable) {
        Response.success(toNetworkResponse(t))
    }

    private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any> {
        val code = response.code()
        if (response.isSuccessful) {
            val body = response.body()
            // A 2xx response with a null body, such as a 204, becomes ApiError carrying the HTTP
            // status message.
            return if (body != null) NetworkResponse.Success(body) else NetworkResponse.ApiError<Any>(response.message(), code)
        }
        val error = response.errorBody()
        // contentLength is -1 when the length is unknown, so such bodies are still parsed; only a
        // missing or zero-length body skips conversion.
        val errorBody = if (error == null || error.contentLength() == 0L) null else try {
            errorConverter.convert(error)
        } catch (ex: Exception) {
            null
        }
        // An empty error body, or one the converter rejects, becomes ApiError with the status
        // message and code.
        return if (errorBody != null) NetworkResponse.Failure(errorBody, code) else NetworkResponse.ApiError<Any>(response.message(), code)
    }

    /**
     * IOException means the exchange did not complete; any other throwable becomes ApiError with
     * code 0.
     */
    private fun toNetworkResponse(t: Throwable): NetworkResponse<Any> = when (t) {
        is IOException -> NetworkResponse.NetworkError<Any>(t.message ?: t.toString())
        else -> NetworkResponse.ApiError<Any>(t.message ?: t.toString(), 0)
    }

    /**
     * The clone wraps a clone of the delegate, so it is a fresh call that can be run again.
     */
    override fun clone(): Call<NetworkResponse<Any>> = NetworkResponseCall(delegate.clone(), errorConverter)

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
