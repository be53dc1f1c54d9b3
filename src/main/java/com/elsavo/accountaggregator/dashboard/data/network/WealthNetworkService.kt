/*
 * Turns the account aggregator dashboard's HTTP calls into FIDataState values that callers can
 * branch on without handling Retrofit responses or exceptions. Each suspend method calls one
 * endpoint and passes the Response to a processor, which yields an MFResult. Failure is then
 * mapped to FIDataState.Error and Success to FIDataState.Success. The FAQ methods use an interface
 * built per call from MFRetrofitBuilder's S3 builder, while every other method uses the injected
 * apiInterface. Within each try block, an IOException or other Exception becomes a NetworkError,
 * so those failures never reach the caller. The only shared state is one response handler per
 * service instance.
 */
package com.elsavo.accountaggregator.dashboard.data.network

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggSourceType
import com.elsavo.accountaggregator.dashboard.data.network.model.request.AccountAggregatorOthersDataRequest
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggBanksDepositResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggFAQResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggMFSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggOthersSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggRegistrationResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggStocksSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AccountAggSummaryResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.WealthGlobalResponse
import com.elsavo.accountaggregator.dashboard.data.network.model.response.WealthNetworkResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.network.model.FIDataState
import retrofit2.Response
import java.io.IOException

/**
 * The service does not cache or retry, so two calls to the same method hit the network twice and
 * can return different states.
 */
class WealthNetworkService(
    private val apiInterface : WealthRetrofitInterface
) {
    /**
     * Created once and shared by every method, so error mapping is the same across all endpoints
     * of this service.
     */
    private val responseHandler : MFResponseHandleDelegationImpl = MFResponseHandleDelegationImpl()

    //handleFailureResponse
    fun handleFailureResponse(exception: Throwable) = responseHandler.handleFailureResponse(exception)

    /*
    processWealthResponse
    Description : serves processing the response body and generate valid result block
    Parameters : response = Response<T> ; T : WealthNetworkResponse
     */

    fun <T: WealthNetworkResponse> processWealthResponse(response: Response<T>)
    = responseHandler.processWealthResponse(response)

    /**
     * This is needed because a List body cannot meet the WealthNetworkResponse bound of
     * processWealthResponse. A 2xx response with a body gives Success. A 2xx response with a null
     * body, or a failed response without an error body, gives Failure("Invalid Response"). A
     * failed response with an error body passes that body's text, wrapped in a Throwable, to the
     * handler.
     */
    private fun processWealthFAQResponse(response: Response<List<AccountAggFAQResponse>>)
    : MFResult<List<AccountAggFAQResponse>, MFNetworkError> {
        if(response.isSuccessful){
            val responseBody = response.body()
            return if(responseBody != null){
                MFResult.Success(responseBody)
            } else {
                MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
            }
        } else {
            return response.errorBody()?.let {
                // Calling string() consumes the OkHttp error body, so it cannot be read again
                // after this point.
                MFResult.Failure(handleFailureResponse(Throwable(it.string())))
            }?: MFResult.Failure(MFNetworkError.NetworkError("Invalid Response"))
        }
    }

    /**
     * source is sent as its value, not its enum name, so the server sees whatever
     * AccountAggSourceType.value holds.
     */
    suspend fun fetchAccountAggregatorSummary(investorId : String, source: AccountAggSourceType)
    : FIDataState<AccountAggSummaryResponse> {
        return try {
            val response = apiInterface.fetchAccountAggregatorSummary(investorId, source.value)
            // All non-exception outcomes, including HTTP errors, come back here as MFResult and
            // are mapped one-to-one onto FIDataState.
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            // IOException has to be caught before Exception; otherwise a null-message IOException
            // would get the "Exception" label. For example, a dropped connection with no message
            // yields NetworkError("IOException").
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            // Catches any other failure, such as a deserialization error, so this method returns
            // an Error state instead of throwing.
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Same flow as the summary call; the only input is the investor ID.
     */
    suspend fun initiateAccountAggRegisteration(investorId: String): FIDataState<AccountAggRegistrationResponse> {
        return try {
            val response = apiInterface.initiateAccountAggRegisteration(investorId)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Mutual funds summary; mapping and exception handling are the same as for the other
     * summaries.
     */
    suspend fun fetchAccountAggMFSummary(investorId: String)
    : FIDataState<AccountAggMFSummaryResponse> {
        return try {
            val response = apiInterface.fetchAccountAggregatorMutualFundsSummary(investorId)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Stocks summary, same request and result pattern.
     */
    suspend fun fetchAccountAggStockSummary(investorId: String)
            : FIDataState<AccountAggStocksSummaryResponse> {
        return try {
            val response = apiInterface.fetchAccountAggregatorStocksSummary(investorId)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Summary of the "others" category, whose items are changed by the create, update and delete
     * methods further down.
     */
    suspend fun fetchAccountAggOthersSummary(investorId: String)
    : FIDataState<AccountAggOthersSummaryResponse> {
        return try {
            val response = apiInterface.fetchAccountAggregatorOthersSummary(investorId)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Bank deposit summary, same pattern.
     */
    suspend fun fetchAccountAggDepositSummary(investorId: String)
            : FIDataState<AccountAggBanksDepositResponse> {
        return try {
            val response = apiInterface.fetchAccountAggregatorDepositSummary(investorId)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    suspend fun fetchAccountAggFAQ()
            : FIDataState<List<AccountAggFAQResponse>> {
        // This interface is rebuilt on every call and sits outside the try block, so an exception
        // from create propagates to the caller instead of becoming an Error state.
        val wcdnri =
            MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(WealthRetrofitInterface.WealthCDNRetrofitInterface::class.java)
        return try {
            val response = wcdnri.fetchAccountAggFAQ()
            // Uses the FAQ processor, because the body is a plain list rather than a
            // WealthNetworkResponse.
            when(val result = processWealthFAQResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Same as fetchAccountAggFAQ, but it calls the FIP FAQ endpoint; the two share the processor
     * and the error mapping.
     */
    suspend fun fetchAccountAggFIPFAQ()
            : FIDataState<List<AccountAggFAQResponse>> {
        // Built per call here as well and outside the try, so failures in create are not caught.
        val wcdnri =
            MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(WealthRetrofitInterface.WealthCDNRetrofitInterface::class.java)
        return try {
            val response = wcdnri.fetchAccountAggFIPFAQ()
            when(val result = processWealthFAQResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * The parameter order here is (id, investorId), the reverse of the interface call below.
     */
    suspend fun deleteAccountAggregatorOthersData(id: Int, investorId: String)
    : FIDataState<WealthGlobalResponse> {
        return try {
            // Arguments are passed in the interface's order, investorId first and then id, so a
            // caller using named arguments avoids swapping the two strings and ints.
            val response = apiInterface.deleteAccountAggregatorOthersData(investorId, id)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Sends the whole request object; the result is only a WealthGlobalResponse, not the created
     * item, so callers needing fresh data must refetch the others summary.
     */
    suspend fun createAccountAggOthersData(request: AccountAggregatorOthersDataRequest)
            : FIDataState<WealthGlobalResponse> {
        return try {
            val response = apiInterface.createAccountAggregatorOthersData(request)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }

    /**
     * Takes the same request type as create; the interface method chosen decides whether the
     * server updates or creates. The result mapping is identical.
     */
    suspend fun updateAccountAggOthersData(request: AccountAggregatorOthersDataRequest)
        : FIDataState<WealthGlobalResponse> {
        return try {
            val response = apiInterface.updateAccountAggregatorOthersData(request)
            when(val result = processWealthResponse(response))
            {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> FIDataState.Success(result.data)
            }
        } catch (ex: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
    }
}
