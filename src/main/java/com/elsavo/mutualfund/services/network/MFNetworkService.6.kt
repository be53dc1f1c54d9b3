package com.elsavo.mutualfund.services.network

import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankListResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.AssetAllocationRequest
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.network.request.FIBlogPostGetRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPRequest
import com.elsavo.mutualfund.services.network.response.Allocation
import com.elsavo.mutualfund.services.network.response.MFCurrentSIPResponse
import com.elsavo.mutualfund.services.network.response.MFSystematicPlanConfirmationResponse
import retrofit2.Response
import java.io.IOException

/**
 * Adapts the Retrofit calls into MFResult values. IOException and any other Exception become
 * MFNetworkError.NetworkError instead of being thrown, so callers branch on Success or Failure.
 */
class MFNetworkService(private val apiInterface: MFAPIRetrofitInterface) : MFAPIInterface {

    override suspend fun fetchBankDetails(product : String, investorId : String): MFResult<BankListResponse, MFNetworkError> {
        return try {
            val response : Response<BankListResponse> = apiInterface.fetchBankDetails(product = product, investorId = investorId)
            // A missing body yields null here, which turns into the "Failed to process bank
            // details" failure below. It is not reported as a success with an empty list.
            val updatedResponse : BankListResponse? = response.body()?.let {
                // Each entry is passed through BankListData.sanitize before the list is returned;
                // copy keeps every other field of the response as received.
                val bankListData: List<BankListData> = it.data.map { bankData ->
                    BankListData.sanitize(bankData)
                }
                it.copy(data = bankListData)
            }
            updatedResponse?.let {
                MFResult.Success(updatedResponse)
            } ?: MFResult.Failure(MFNetworkError.NetworkError("Failed to process bank details"))
        } catch (e: IOException) {
            // A null exception message falls back to the exception's type name, so the error text
            // is never null.
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchBlogPosts(request: FIBlogPostGetRequest): MFResult<List<FIBlogPost>, MFNetworkError> =
        try {
            val responseBody = apiInterface.fetchBlogPosts(
                categoryId = request.categoryId,
                page = request.page,
                perPage = request.perPage,
                order = request.order.value,
                orderBy = request.orderBy.value,
                categoriesExclude = request.categoriesExclude,
            )
            val processedResponseBody = processBlogPostResponse(responseBody)
            when (processedResponseBody) {
                is MFResult.Success -> {
                    val validData = processedResponseBody.data
                    MFResult.Success(data = validData)
                }
                is MFResult.Failure -> processedResponseBody
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    override suspend fun fetchAssetAllocation(request: AssetAllocationRequest): MFResult<List<Allocation>, MFNetworkError> =
        try {
            val responseBody = apiInterface.fetchAssetAllocation(data = request)
            val processedResponseBody = processResponse(responseBody)
            when (processedResponseBody) {
                is MFResult.Success -> {
                    // A successful response with no data object is a ParsingError, kept apart from
                    // transport failures.
                    val allocationData = processedResponseBody.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError())
                    // A missing allocations list counts as empty, so this case is a success with
                    // no items rather than an error.
                    val allocations = allocationData.allocations ?: emptyList()
                    if (allocations.isNotEmpty()) {
                        MFResult.Success(data = allocations)
                    } else {
                        MFResult.Success(data = emptyList())
                    }
                }
                is MFResult.Failure -> processedResponseBody
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    override suspend fun fetchCurrentSIPs(request: MFCurrentSIPRequest): MFResult<MFCurrentSIP, MFNetworkError> =
        try {
            val response: Response<MFCurrentSIPResponse> = apiInterface.fetchCurrentSIPs(holdingProfileId = request.holdingProfileId)
            val processedResponse = processResponse(response)
            when (processedResponse) {
                is MFResult.Success -> {
                    // Same rule as the asset allocation call: an absent data field is a
                    // ParsingError, not a NetworkError.
                    val effectiveBody = processedResponse.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError())
                    MFResult.Success(data = effectiveBody)
                }
                is MFResult.Failure -> processedResponse
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    override suspend fun fetchAuthorizations(xApiVersion: String, channelId: String, holdingProfileId: String): MFResult<MFSystematicPlanConfirmation, MFNetworkError> =
        try {
            // Only holdingProfileId is sent with this request.
            val response: Response<MFSystematicPlanConfirmationResponse> = apiInterface.fetchAuthorizations(holdingProfileId)
            val processedResponse = processResponse(response)
            when (processedResponse) {
                is MFResult.Success -> {
                    val effectiveBody = processedResponse.data.data ?: return MFResult.Failure(MFNetworkError.ParsingError())
                    MFResult.Success(data = effectiveBody)
                }
                is MFResult.Failure -> processedResponse
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

}
