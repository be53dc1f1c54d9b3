/*
 * Response handling shared by delegation. One method maps failures that end in a Throwable. The
 * processors are split by response base type (MFNetworkResponse, FICommonResponse,
 * WealthNetworkResponse), and every one returns MFResult with MFNetworkError on its failure side.
 */
package com.elsavo.mutualfund.services.network

import com.elsavo.accountaggregator.dashboard.data.network.model.response.WealthNetworkResponse
import com.elsavo.dashboard.model.response.FICommonResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import retrofit2.Response

/**
 * Turns Retrofit responses into MFResult; MFResponseHandleDelegationImpl does the work and the
 * network services delegate to it.
 */
interface MFResponseHandleDelegation {
    /**
     * Used for calls that end in a Throwable instead of a Response.
     */
    fun handleFailureResponse(exception: Throwable): MFNetworkError
    fun <T : MFNetworkResponse> processCapitalGainResponse(response: Response<T>): MFResult<T, MFNetworkError>
    /**
     * The bound on T picks which processor a service may call for its response type.
     */
    fun <T : MFNetworkResponse> processResponse(response: Response<T>): MFResult<T, MFNetworkError>
    fun <T : MFNetworkResponse> processForgotPasswordResponse(response: Response<T>): MFResult<T, MFNetworkError>
    fun <T : FICommonResponse> processRestAPIResponse(response: Response<T>): MFResult<T, MFNetworkError>
    fun <T : WealthNetworkResponse> processWealthResponse(response: Response<T>): MFResult<T, MFNetworkError>
}
