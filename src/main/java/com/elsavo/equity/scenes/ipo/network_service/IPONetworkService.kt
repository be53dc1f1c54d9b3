/*
 * Wraps the IPO calls on the Retrofit interface so that callers get an MFResult instead of a
 * thrown exception or a raw Response. Each public method calls the interface and turns any
 * exception into a NetworkError. It then passes the Response to a shared response-handling
 * delegate and unwraps the inner data field, mapping a missing payload to a ParsingError. The only
 * state is the interface and the delegate, which is built once per service instance. verifyUPI is
 * the exception: a missing payload there yields null rather than a failure.
 */
package com.elsavo.equity.scenes.ipo.network_service

import com.elsavo.equity.scenes.ipo.retrofit_interface.IPOAPIRetrofitInterface
import com.elsavo.equity.service.model.IPOResponse
import com.elsavo.equity.service.model.IPOStockListResponse
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.equity.service.model.IPOTransactionRequest
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.mutualfund.services.network.response.ValidateVpa

import java.io.IOException

import retrofit2.Response

class IPONetworkService(private val apiInterface: IPOAPIRetrofitInterface) {
    suspend fun fetchIPOStockList(): MFResult<IPOStockListResponse, MFNetworkError> {
        val response = try {
            apiInterface.fetchIPOStockList()
        } catch (e: IOException) {
            // Both catch branches build the same NetworkError. The fallback text is used only when
            // the exception carries no message, so an IOException with a null message becomes
            // NetworkError("IOException").
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        // A Failure from the delegate is returned unchanged. On Success the body's data field may
        // still be null, and the elvis with return leaves the whole function with a ParsingError
        // instead of wrapping null.
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError()))
        }
    }

    /**
     * Declared below the first method but still initialised at construction, so it exists before
     * any suspend call runs. Every method shares this one instance.
     */
    private val delegate = MFResponseHandleDelegationImpl()

    /**
     * The bound on T lets any response type that extends MFNetworkResponse go through the same
     * delegate. The result type is whatever the delegate's processResponse returns.
     */
    fun <T : MFNetworkResponse> processResponse(response: Response<T>) =
        delegate.processResponse(response)

    /**
     * The access token goes to the interface unchanged; this service does not check it or add a
     * prefix.
     */
    suspend fun updateIPOTransaction(accessToken: String, request: IPOTransactionRequest): MFResult<IPOResponse, MFNetworkError> {
        val response = try {
            apiInterface.updateIPOTransaction(accessToken, request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError()))
        }
    }

    suspend fun cancelIPO(accessToken: String, transactionID: String, clientId: String): MFResult<IPOResponse, MFNetworkError> {
        val response = try {
            apiInterface.cancelIPO(accessToken, transactionID, clientId)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
        return when (val result = processResponse(response)) {
            is MFResult.Failure -> result
            is MFResult.Success ->  MFResult.Success(result.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError()))
        }
    }

    suspend fun fetchIPOTransaction(accessToken: String): MFResult<List<IPOTransactionListResponse>, MFNetworkError>{
        val response = try {
            apiInterface.fetchIPOTransaction(accessToken)
        }catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)){
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // This is the same null check as the elvis used in the other methods, written as
                // an explicit branch.
                val data = result.data.data
                if (data == null){
                    MFResult.Failure(MFNetworkError.ParsingError())
                }else{
                    MFResult.Success(data)
                }
            }
        }
    }

    /**
     * The nullable return type exists only because of the Success branch below. Network and
     * delegate failures still come back as a non-null Failure.
     */
    suspend fun verifyUPI(request: ValidateVpaRequest): MFResult<ValidateVpa, MFNetworkError>? {
        val response = try {
            apiInterface.verifyUPI(request)
        }catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(response)){
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data
                // When data is null this expression evaluates to null, so the caller gets null
                // rather than a ParsingError.
                data?.let { MFResult.Success(it) }
            }
        }
    }
}
