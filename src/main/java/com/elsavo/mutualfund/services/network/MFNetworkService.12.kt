package com.elsavo.mutualfund.services.network

import com.elsavo.bankdetails.data.network.request.MakePrimaryBankRequest
import com.elsavo.bankdetails.data.network.response.MakePrimaryBankResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.network.request.MFPowerSTPToSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFRecentTransactionRequest
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFPowerSTPToSchemesResponse
import com.elsavo.mutualfund.services.network.response.MFRecentTransactionResponse
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.Questionarie
import com.elsavo.mutualfund.services.network.response.QuestionarieResponse
import com.elsavo.network.model.FIDataState

import java.io.IOException

class MFNetworkService : MFAPIInterface {

    /**
     * Built once per service instance and shared by every call except fetchReKYCFAQ.
     */
    private val apiInterface: MFAPIRetrofitInterface = MFRetrofitBuilder.apiRetrofitBuilder.create(MFAPIRetrofitInterface::class.java)

    override suspend fun fetchPowerSTPToSchemes(request: MFPowerSTPToSchemeRequest) : MFResult<List<MFPowerSTPToScheme>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchPowerSTPToSchemes(request)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    // A data value of another type throws ClassCastException here, which the
                    // generic Exception branch reports as a NetworkError, not a parsing error.
                    val responseData = (result.data as MFPowerSTPToSchemesResponse).data
                    return MFResult.Success(responseData)
                }
            }
        } catch (e: IOException) {
            // IOException is caught before Exception so that transport failures keep their own
            // fallback message; swapping the order would make this branch unreachable.
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchPrimaryBankRequest(request: MakePrimaryBankRequest) : MFResult<MakePrimaryBankResponse, MFNetworkError> {
        return try {
            val response = apiInterface.fetchPrimaryBankRequest(request)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    return MFResult.Success(result.data as MakePrimaryBankResponse)
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchQuestionnaire(request: String) : MFResult<Questionarie, MFNetworkError> {
        return try {
            val response = apiInterface.fetchQuestionnaire(request)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    val responseData = (result.data as QuestionarieResponse).data
                    // A successful call with no data payload is reported as a ParsingError rather
                    // than returned as a null success.
                    if (responseData != null) {
                        return MFResult.Success(responseData)
                    }else{
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchReKYCFAQ() : FIDataState<List<MFFAQ>> {
        // The FAQ is served by the S3 endpoint, not by the main API
        val apiInterface = MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        return try {
            val response = apiInterface.fetchReKYCFAQ()
            when (val result = processFAQResponse(response)) {
                is MFResult.Failure -> FIDataState.Error(result.error)
                is MFResult.Success -> {
                    // The element type is erased at runtime, so this cast only checks that the
                    // data is a List; a wrong element type surfaces later, where an item is read.
                    return FIDataState.Success(result.data as List<MFFAQ>)
                }
            }
        } catch (e: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchReKYCStatus() : FIDataState<MFRekycResponse> {
        return try {
            val response = apiInterface.fetchReKYCStatus()
            when (val result = processResponse(response)) {
                is MFResult.Failure -> {
                    // Unlike the MFResult methods, the ReKYC calls wrap both failures and
                    // exceptions in FIDataState.Error.
                    FIDataState.Error(result.error)
                }
                is MFResult.Success -> {
                    return FIDataState.Success(result.data as MFRekycResponse)
                }
            }
        } catch (e: IOException) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchRecentTransactions(request: MFRecentTransactionRequest) : MFResult<List<MFInvestorRecentTransaction>, MFNetworkError> {
        return try {
            // Only the holdingProfileId from the request is sent to the API.
            val response = apiInterface.fetchRecentTransactions(request.holdingProfileId)
            when (val result = processResponse(response)) {
                is MFResult.Failure -> result
                is MFResult.Success -> {
                    return MFResult.Success((result.data as MFRecentTransactionResponse).data)
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }
}
