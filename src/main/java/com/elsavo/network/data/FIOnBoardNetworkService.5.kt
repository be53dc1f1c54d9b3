package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.OBInvestorFatcaDetailRequest
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.res.FILookupResponse
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBInvestorFatcaResponse
import com.elsavo.network.model.response.OBInvestorKYCDetailResponse
import com.elsavo.network.model.response.OBInvestorNomineeResponse
import com.elsavo.network.repository.OBDataStore
import org.apache.commons.lang3.StringUtils
import retrofit2.Response
import java.io.IOException

/**
 * Wraps each Retrofit call so that thrown exceptions and failed responses come back as
 * FIDataState.Error rather than propagating.
 */
class FIOnBoardNetworkService(
    private val apiInterface: FIOnBoardAPIRetrofitInterface
) : FIOnBoardAPIInterface

{


    override suspend fun fetchInvestorFatcaDetail(
        xFIAccessToken: String,
        request: OBInvestorFatcaDetailRequest,
        selectedFIProduct: FIProductNew) :
            FIDataState<OBInvestorFatcaInfo> {

        val response = try {
            // Make the API call using the retrofit interface
            apiInterface.fetchInvestorFatcaDetail(
                xFIAccessToken,
                request.investorId,
                selectedFIProduct.value
            )
        } catch (e: IOException) {
            // IOException is caught before Exception because the first matching catch wins. Both
            // give NetworkError and differ only in the fallback text used when the exception has
            // no message.
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // Process the response
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // A successful call with a null inner payload becomes ParsingError, so callers
                // never receive Success holding null.
                val fatcaInfo = result.data.data
                if (fatcaInfo != null) {
                    FIDataState.Success(fatcaInfo)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
        }
    }

    // This has no override, so it is reachable only through this concrete class, not through
    // FIOnBoardAPIInterface.
    suspend fun fetchInvestorKYCDetail(
        xFIAccessToken: String,
        investorId: String,
        selectedProductType: FIProductNew
    ): FIDataState<OBInvestorInfo> {
        val response = try {
            // Make the API call
            apiInterface.fetchInvestorKYCDetail(
                xFIAccessToken,
                investorId,
                selectedProductType.value
            )
        } catch (e: IOException) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // Process the response
        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                val investorInfo = result.data.data
                if (investorInfo != null) {
                    FIDataState.Success(investorInfo)
                } else {
                    FIDataState.Error(MFNetworkError.ParsingError())
                }
            }
            is MFResult.Failure -> FIDataState.Error(result.error as MFNetworkError)
        }
    }

    override suspend fun fetchInvestorNominee(
        xFIAccessToken: String,
        request: OBInvestorNomineeRequest
    ): FIDataState<OBInvestorNomineeResponse> {
        val response = try {
            // The investor id comes from OBDataStore, not from the request. Only the product is
            // taken from the request.
            apiInterface.fetchInvestorNominee(
                xFIAccessToken,
                OBDataStore.getInvestorID(),
                request.product.value)
        } catch (e: IOException) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }

        return when (val result = processResponse(response)) {
            is MFResult.Success -> {
                // Unlike the FATCA and KYC calls, this returns the whole response object, not its
                // unwrapped data.
                FIDataState.Success(result.data)
            }
            is MFResult.Failure -> {
                FIDataState.Error(result.error as MFNetworkError)
            }
        }

    }

    override suspend fun fetchLookUp(
        xFIAccessToken: String,
        request: FILookUpRequest
    ): FIDataState<List<FILookup>> {
        val response = try {
            // Joins the types with commas, e.g. ["A", "B"] becomes "A,B". An empty list gives an
            // empty string.
            val types = StringUtils.join(request.types, ",")
            apiInterface.fetchLookUps(xFIAccessToken, types)
        } catch (e: IOException) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        // The explicit type fixes the type arguments for processResponse.
        return when (val networkResponse : MFResult<FILookupResponse, MFNetworkError> = processResponse(response)) {
            is MFResult.Success -> FIDataState.Success(networkResponse.data.data)
            is MFResult.Failure -> FIDataState.Error(networkResponse.error as MFNetworkError)
        }
    }

    // This differs from fetchLookUp: it calls fetchLookups and returns the full FILookupResponse,
    // not just its list.
    suspend fun fetchLookup(xFIAccessToken: String,
                             types: FILookUpRequest
    ): FIDataState<FILookupResponse> {
        val response = try {
            // This local val shadows the types parameter for the rest of the try block.
            val types = StringUtils.join(types.types, ",")
            apiInterface.fetchLookups(xFIAccessToken, types)
        } catch (e: IOException) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "IOException"
                )
            )
        } catch (e: Exception) {
            return FIDataState.Error(
                MFNetworkError.NetworkError(
                    e.message ?: "Exception"
                )
            )
        }
        return when (val networkResponse = processResponse(response)) {
            is MFResult.Success -> FIDataState.Success(networkResponse.data)
            is MFResult.Failure -> FIDataState.Error(networkResponse.error as MFNetworkError)
        }
    }

}
