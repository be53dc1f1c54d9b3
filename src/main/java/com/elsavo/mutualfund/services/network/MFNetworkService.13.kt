package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.FIRewardInvitationLink
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.request.RedeemRequest
import com.elsavo.mutualfund.services.network.response.FIReferralTermsResponse
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import java.io.IOException

// Suspending calls that fetch recommended apps, scheme search, redeem and referral data,
// mapping each response to an MFResult.
class MFNetworkService : MFAPIInterface {

    /**
     * Built once per service instance and shared by every call except the terms fetch.
     */
    private val apiInterface = MFRetrofitBuilder.getAPIRetrofitBuilder().create(MFAPIRetrofitInterface::class.java)

    /**
     * Unlike the other calls, a success with no payload returns null rather than a ParsingError,
     * so callers must handle null as well as Failure.
     */
    override suspend fun fetchRecommendedApps(): MFResult<List<RecommendedUPIApp>, MFNetworkError>? {
        return try {
            // The mandate type is fixed, so every call asks for the same category of apps.
            val response = apiInterface.fetchRecommendedUPIApps( mandateType = "Mandates" )
            when (val result = processResponse(response)) {
                is MFResult.Success -> {
                    // The first data is the response wrapper and the second is its payload, which
                    // may be null even on success.
                    val recommendedUPIAppResponse = result.data.data
                    if (recommendedUPIAppResponse != null) MFResult.Success(recommendedUPIAppResponse)
                    else null
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException) {
            // IOException is caught before Exception, which would otherwise catch it too; both
            // become NetworkError, with the class name used when the message is null.
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchRecommendedSchemeSearch(searchRequest: MFSchemeSearchRequest): MFResult<MFRecommendedSchemeSearchContentResponse, MFNetworkError> {
        return try {
            val response = apiInterface.fetchRecommendedSchemeSearch(searchRequest)
            when (val result = processResponse(response)){
                is MFResult.Success -> {
                    val recommendedSchemeSearchContentResponse = result.data.data
                    // A success with a null payload becomes a ParsingError, so callers only see
                    // Success when there is data.
                    if (recommendedSchemeSearchContentResponse != null) MFResult.Success(recommendedSchemeSearchContentResponse)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchRedeem(redeemRequest: RedeemRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return try {
            val response = apiInterface.fetchRedeem(redeemRequest)
            when (val result = processResponse(response)){
                is MFResult.Success -> {
                    val redeemContentResponse = result.data.data
                    if (redeemContentResponse != null) MFResult.Success(redeemContentResponse)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchReferralInvitationLink(): MFResult<FIRewardInvitationLink, MFNetworkError> {
        return try {
            val response = apiInterface.fetchReferralInvitationLink()
            when(val result = processResponse(response)){
                is MFResult.Success -> {
                    val referralInvitationLink = result.data.data
                    if (referralInvitationLink != null) MFResult.Success(referralInvitationLink)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchReferralRewards(): MFResult<FIReferralRewards, MFNetworkError> {
        return try {
            val response = apiInterface.fetchReferralRewards()
            when(val result = processResponse(response)){
                is MFResult.Success -> {
                    val referralRewards = result.data.data
                    if (referralRewards != null) MFResult.Success(referralRewards)
                    else MFResult.Failure(MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun fetchReferralTermsAndConditions(): MFResult<FIReferralTermsResponse, MFNetworkError> {
        // This local client shadows the class field and targets the S3 builder instead of the main
        // API builder; it is created again on every call.
        val apiInterface = MFRetrofitBuilder.getS3APIRetrofitBuilder().create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        return try {
            val response = apiInterface.fetchReferralTermsAndConditions()
            // Terms use their own response processor, and its success value is returned as is,
            // with no nested data field to check for null.
            when(val result = processReferralTermsAndConditionResponse(response)){
                is MFResult.Success -> {
                    // The success is rebuilt so its type matches this method's declared result.
                    MFResult.Success(result.data)
                }
                is MFResult.Failure -> result
            }
        } catch (e: IOException){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception){
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

}
