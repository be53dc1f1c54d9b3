package com.elsavo.mutualfund.services.network

import com.elsavo.bankdetails.data.network.response.BankMandateListResponse
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfo
import com.elsavo.mutualfund.services.network.request.MFDashboardRequest
import com.elsavo.mutualfund.services.network.request.MFMandateOptionsRequest
import com.elsavo.mutualfund.services.network.request.MFMandateRequest
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import java.io.IOException

/**
 * Wraps each MFAPIRetrofitInterface call so callers get an MFResult instead of an exception. A
 * Failure from processResponse is passed on unchanged.
 */
class MFNetworkService(private val apiInterface: MFAPIRetrofitInterface) : MFAPIInterface {

    suspend fun fetchMFDashboard(request: MFDashboardRequest): MFResult<MFDashboard, MFNetworkError> {
        return try {
            val response = apiInterface.fetchMFDashboard(holdingProfileId = request.holdingProfileId)
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    // A successful envelope with null data becomes ParsingError, so a Success from
                    // this method always holds a dashboard.
                    if (res.data.data != null) {
                        MFResult.Success(res.data.data)
                    } else {
                        MFResult.Failure(error = MFNetworkError.ParsingError())
                    }
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            // IOException is caught before Exception so transport errors get their own fallback
            // reason. Both map to NetworkError, and a null message falls back to the exception
            // type name.
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "Exception"))
        }
    }

    suspend fun fetchMFPortfolioDashboardSchemeInfo(request: MFPortfolioDashboardRequest): MFResult<List<MFPortfolioSchemeInfo>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchSchemeInfo(schemeRequest = request)
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    // The inner data is passed through as is, with no null check.
                    MFResult.Success(res.data.data)
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "Exception"))
        }
    }

    /**
     * The result is nullable. A successful response with no data gives null here, not a
     * ParsingError, so callers must handle null apart from Failure.
     */
    suspend fun fetchMandateAvailableOptions(request: MFMandateOptionsRequest): MFResult<MFAvailableMandateOptionList, MFNetworkError>? {
        return try {
            val response = apiInterface.fetchMandateAvailableOptions(bankId = request.bankId, investorId = request.investorId)
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    val data = res.data.data
                    if (data != null) {
                        MFResult.Success(data)
                    } else {
                        // This is the only method that returns null instead of a Failure for a
                        // missing body payload.
                        null
                    }
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "Exception"))
        }
    }

    suspend fun fetchMandateDetails(investorId: String):MFResult<BankMandateListResponse,MFNetworkError>{
        return try {
            val response =  apiInterface.fetchMandateDetails(investorId)
            when(val res = processResponse(response)){
                is MFResult.Success -> {
                   // The whole response body is returned, not its inner data field.
                   MFResult.Success(res.data)
                }
                is MFResult.Failure -> res
            }
        }
        catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "Exception"))
        }
    }

    suspend fun fetchMandates(request: MFMandateRequest): MFResult<List<MFMandate>, MFNetworkError> {
        return try {
            val response = apiInterface.fetchMandates(
                holdingProfileId = request.holdingProfileId,
                ecsDate = request.ecsDate,
                consumerCode = request.consumerCode,
                sipType = request.sipType
            )
            when (val res = processResponse(response)) {
                is MFResult.Success -> {
                    val data = res.data.data
                    // The inner data is passed through as is, with no null check.
                    MFResult.Success(data)
                }

                is MFResult.Failure -> res
            }
        } catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "Exception"))
        }
    }

    suspend fun fetchNewNominees(holdingProfileId: String): MFResult<FINomineeDeclaration, MFNetworkError> {
        return try {
            val response = apiInterface.fetchNewNominees(holdingProfileId)
            when(val res = processResponse(response)){
                is MFResult.Success -> {
                    // Null data maps to ParsingError, the same as in fetchMFDashboard.
                    if(res.data.data!=null){
                        MFResult.Success(res.data.data)
                    }else MFResult.Failure(error = MFNetworkError.ParsingError())
                }
                is MFResult.Failure -> res
            }
        }
        catch (ex: IOException) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "IOException"))
        } catch (ex: Exception) {
            MFResult.Failure(error = MFNetworkError.NetworkError(reason = ex.message ?: "Exception"))
        }
    }

}
