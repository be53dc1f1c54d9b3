package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFCommonLookup
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.network.request.FIReferralRedeemRequest
import com.elsavo.mutualfund.services.network.request.MFCommonLookupRequest
import com.elsavo.mutualfund.services.network.request.MFMovePortfolioRequest
import com.elsavo.mutualfund.services.network.response.MFRedeemCutOff
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import java.io.IOException

/**
 * Every call follows one pattern: any exception from the request becomes a NetworkError, and only
 * the body is checked after that.
 */
internal class MFNetworkService : MFAPIInterface {
    /**
     * Taken once when the service is built, so all calls except the cut-off time share this
     * Retrofit interface.
     */
    private val apiInterface: MFAPIRetrofitInterface = MFRetrofitBuilder.getInstance()
    private val delegate = MFResponseHandleDelegationImpl()

    override suspend fun lookups(request: MFCommonLookupRequest): MFResult<List<MFCommonLookup>, MFNetworkError> {
        // Only the request itself is guarded; errors while processing the response propagate.
        val basicMFResponse = try {
            // Lookup types go as a single comma-joined query value; keys "A" and "B" are sent as
            // "A,B".
            val commaSeparatedTags = request.types.joinToString(",") { it.key }
            apiInterface.lookups(commaSeparatedTags)
        } catch (exception: IOException) {
            // The IOException catch must stay first, since the Exception catch below would also
            // match it. Both give the same error type and differ only in the fallback text used
            // when the message is null.
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                // The payload is passed on as is, with no null check before wrapping.
                val lookup = processedResponse.data.data

                MFResult.Success(lookup)
            }
        }
    }

    override suspend fun modifyPortfolio(request: MFPortfolioModel): MFResult<MFPortfolioModel, MFNetworkError> {
        val basicMFResponse = try {
            apiInterface.modifyPortfolio(request)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                val portfolioModel = processedResponse.data.data
                // A success envelope with no payload counts as a ParsingError, so callers of
                // Success always get a non-null model.
                if (portfolioModel != null) {
                    MFResult.Success(portfolioModel)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun moveSchemeToOtherPortfolio(mfMovePortfolioRequest: MFMovePortfolioRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        val basicMFResponse = try {
            apiInterface.moveSchemeToOtherPortfolio(mfMovePortfolioRequest)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                val movePortfolioModel = processedResponse.data.data
                if (movePortfolioModel != null) {
                    MFResult.Success(movePortfolioModel)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun getCurrentAssetAllocation(holdingProfileId: String): MFResult<List<PortfolioAllocation>, MFNetworkError> {
        val assetAllocationResponseResult = try {
            apiInterface.getCurrentAllocation(holdingProfileId)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }

        // The envelope's payload is unwrapped without a null check, as in lookups.
        return when (val result = processResponse(assetAllocationResponseResult)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data.data)
        }
    }

    override suspend fun postReferralRewardRedemption(referralRewardsRequest: FIReferralRedeemRequest): MFResult<FIReferralRewards, MFNetworkError> {
        val basicMFResponse = try {
            apiInterface.postReferralRewardRedemption(referralRewardsRequest)
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }
        return when (val processedResponse = processResponse(basicMFResponse)) {
            is MFResult.Failure -> {
                processedResponse
            }

            is MFResult.Success -> {
                val rewardModel = processedResponse.data.data
                if (rewardModel != null) {
                    MFResult.Success(rewardModel)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun getRedeemCutOffTime(): MFResult<MFRedeemCutOff, MFNetworkError> {
        // The cut-off time is served from the S3 endpoint, so a fresh interface is created from
        // that builder on every call.
        val s3APIRetrofitBuilder =
            MFRetrofitBuilder.getS3APIRetrofitBuilder().create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        val cutOffTimeResponse = try {
            s3APIRetrofitBuilder.getRedeemCutOffTime()
        } catch (exception: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "IOException"))
        } catch (exception: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(exception.message ?: "Exception"))
        }

        // This response goes through processCutOffTime rather than processResponse, and its data
        // is the cut-off itself, not an envelope.
        return when (val result = processCutOffTime(cutOffTimeResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> MFResult.Success(result.data)
        }
    }

    /**
     * Mapping from Throwable to MFNetworkError is left wholly to the shared delegate.
     */
    override fun handleFailureResponse(exception: Throwable): MFNetworkError =
        delegate.handleFailureResponse(exception)
}
