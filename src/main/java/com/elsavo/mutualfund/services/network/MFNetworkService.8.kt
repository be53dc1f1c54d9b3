package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.FeatureResponse
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFFolioBankResponse
import com.elsavo.mutualfund.services.network.response.MFGoalTemplateListResponse
import com.elsavo.mutualfund.services.network.response.MFHoldingProfileResponse
import com.elsavo.network.model.FIDataState
import retrofit2.Response
import java.io.IOException

/**
 * Wraps each Retrofit call so failures come back as a result value. Transport exceptions become
 * NetworkError instead of propagating.
 */
internal class MFNetworkService : MFAPIInterface {

    /**
     * Built once per service instance and shared by every call that does not need the S3
     * interface.
     */
    private val apiInterface =
        MFRetrofitBuilder.retrofitBuilder.create(MFAPIRetrofitInterface::class.java)

    override suspend fun fetchFIPReKYCFAQ(): FIDataState<List<MFFAQ>> {
        // This local shadows the class-level apiInterface. FAQ and address calls go through the S3
        // builder and interface, not the default Retrofit instance.
        val apiInterface =
            MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        val response: Response<List<MFFAQ>> = try {
            apiInterface.fetchFIPReKYCFAQ()
        } catch (ex: IOException) {
            // IOException is caught before the general Exception. Both map to NetworkError, and
            // the branches differ only in the fallback text used when the exception has no
            // message.
            return FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        // Unlike the other calls, this one returns FIDataState. The MFResult from
        // processFAQResponse is converted here, and its error is passed through unchanged.
        return when (val ret = processFAQResponse(response)) {
            is MFResult.Failure -> FIDataState.Error(ret.error)
            is MFResult.Success -> FIDataState.Success(ret.data)
        }
    }

    override suspend fun fetchFeature(): MFResult<Features, MFNetworkError> {
        val response: Response<FeatureResponse> = try {
            apiInterface.fetchFeature()
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        // A successful response whose data is null returns ParsingError straight out of the
        // function. This keeps Success from ever carrying a null Features.
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(
                ret.data.data
                    ?: return MFResult.Failure(MFNetworkError.ParsingError())
            )
        }
    }

    override suspend fun fetchFolioBankList(request: MFFolioBankRequest): MFResult<List<MFFolioBank>, MFNetworkError> {
        val response: Response<MFFolioBankResponse> = try {
            apiInterface.fetchFolioBankList(
                request.investorId,
                request.holdingProfileId,
                request.schemeCodes.joinToString(","),
                request.amcCodes.joinToString(",")
            )
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data.data)
        }
    }

    override suspend fun fetchElsaVoAddressLocation(): MFResult<List<FIReachUsResponse>, MFNetworkError> {
        val apiInterface =
            MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface.MFAPIRetrofitInterfaceS3::class.java)
        val response: Response<List<FIReachUsResponse>> = try {
            apiInterface.fetchElsaVoAddressLocation()
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processReachUsResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data)
        }
    }

    override suspend fun fetchGoalList(): MFResult<List<MFGoalTemplate.MFGoalTemplateCategory>, MFNetworkError> {
        val response: Response<MFGoalTemplateListResponse> = try {
            apiInterface.fetchGoalList()
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data.data)
        }
    }

    override suspend fun fetchHoldingProfiles(request: MFHoldingProfileRequest): MFResult<List<MFHoldingProfile>, MFNetworkError> {
        val response: Response<MFHoldingProfileResponse> = try {
            apiInterface.fetchHoldingProfiles(request.holdingProfileId, null)
        } catch (ex: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "IOException"))
        } catch (ex: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(ex.message ?: "Exception"))
        }
        return when (val ret = processResponse(response)) {
            is MFResult.Failure -> ret
            is MFResult.Success -> MFResult.Success(ret.data.data)
        }
    }
}
