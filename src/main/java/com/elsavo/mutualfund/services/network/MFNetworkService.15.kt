package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.network.request.MFTriggerRequest
import com.elsavo.mutualfund.services.network.response.MFTriggerResponse
import com.elsavo.mutualfund.services.network.response.MFUserProfileResponse
import com.elsavo.mutualfund.services.network.response.VoltCustomerCreditData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerCreditResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerResponse
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatusResponse
import java.io.IOException

/**
 * Wraps each API call so that errors come back as MFResult.Failure. Exceptions are caught here and
 * never reach the caller. Every Success carries the inner payload, not the response envelope.
 */
class MFNetworkService(private val apiInterface: MFAPIRetrofitInterface) : MFAPIInterface {

    override suspend fun fetchTriggerSchemesList(request: MFTriggerRequest): MFResult<List<MFTriggerScheme>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchTriggerSchemes(holdingProfileId = request.holdingProfileId)
            // processResponse turns the raw response into Success or Failure. A Failure's
            // errorData is passed on unchanged, and a Success is unwrapped to its inner data
            // field.
            when (val getResponse: MFResult<MFTriggerResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.errorData)
                is MFResult.Success -> MFResult.Success(getResponse.data.data)
            }
        } catch (e: IOException) {
            // IOException must be caught before Exception because it is a subclass. If the order
            // were swapped, this branch would never run. Both branches report NetworkError and
            // differ only in the fallback text used when e.message is null.
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    errorMessage = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(errorMessage = e.message ?: "Exception"))
        }
    }

    override suspend fun fetchUserProfile(): MFResult<MFUserProfile, MFNetworkError> {
        return try {
            val response = apiInterface.fetchUserProfile()
            when (val getResponse: MFResult<MFUserProfileResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.errorData)
                is MFResult.Success -> {
                    // A successful response whose inner data is null is reported as ParsingError.
                    // This keeps Success from ever holding null.
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(errorData = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    errorMessage = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(errorMessage = e.message ?: "Exception"))
        }
    }

    override suspend fun fetchVoltCustomerCreditDetails(holdingProfileId: String): MFResult<VoltCustomerCreditData, MFNetworkError> {
        return try {
            val response =
                createMelriNexRetrofit().fetchVoltCustomerCredit(holdingProfileId = holdingProfileId)
            when (val getResponse: MFResult<MelriNexCustomerCreditResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.errorData)
                is MFResult.Success -> {
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(errorData = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    errorMessage = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(errorMessage = e.message ?: "Exception"))
        }
    }

    override suspend fun fetchMelriNexCustomerDetails(investorId: String): MFResult<MelriNexCustomerData, MFNetworkError> {
        return try {
            val response = createMelriNexRetrofit().fetchMelriNexCustomerDetails(investorId)
            when (val getResponse: MFResult<MelriNexCustomerResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.errorData)
                is MFResult.Success -> {
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(errorData = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    errorMessage = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(errorMessage = e.message ?: "Exception"))
        }
    }

    override suspend fun fetchMelriNexCustomerStatus(): MFResult<List<MelriNexCustomerStatus>, MFNetworkError> {
        return try {
            val response = createMelriNexRetrofit().fetchVoltCustomerStatus()
            when (val getResponse: MFResult<MelriNexCustomerStatusResponse, MFNetworkError> =
                processResponse(response)) {
                is MFResult.Failure -> MFResult.Failure(getResponse.errorData)
                is MFResult.Success -> {
                    // A null status list is a ParsingError. An empty list still counts as Success.
                    getResponse.data.data?.let {
                        MFResult.Success(it)
                    } ?: MFResult.Failure(errorData = MFNetworkError.ParsingError())
                }
            }
        } catch (e: IOException) {
            MFResult.Failure(
                MFNetworkError.NetworkError(
                    errorMessage = e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(errorMessage = e.message ?: "Exception"))
        }
    }

}
