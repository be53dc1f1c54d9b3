package com.elsavo.mutualfund.services.network

import androidx.compose.runtime.internal.StabilityInferred
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.network.request.InstaRedeemRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.response.InstaRedeemVerify
import java.io.IOException

/**
 * Wraps MFAPIRetrofitInterface so that errors from each call come back as MFResult.Failure instead
 * of being thrown.
 */
@StabilityInferred(parameters = 0)
class MFNetworkService (private val apiInterface: MFAPIRetrofitInterface):MFAPIInterface {

     // region MFVerifyInstaRedeem
     override suspend fun fetchInstaRedeemVerify(request: InstaRedeemRequest): MFResult<InstaRedeemVerify, MFNetworkError> {
          val response = try {
               apiInterface.fetchInstaRedeemVerify(request = request)
          } catch (e: IOException){
               // IOException must be caught before Exception, or the broader clause would take it
               // first; both become NetworkError, and a null message falls back to the exception
               // kind.
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }

          // A successful response whose data is null still becomes a ParsingError, so callers of
          // this method never get Success without a payload.
          return when (val res = processResponse(response)) {
               is MFResult.Success -> res.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
               is MFResult.Failure -> res
          }
     }
     // endregion

     override suspend fun fetchInvestedSchemes(request: MFInvestedSchemeRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
          val response = try {
               // Only holdingProfileId from the request is sent; its other fields don't reach this
               // call.
               apiInterface.fetchInvestedSchemes(request = request.holdingProfileId)
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }

          // Unlike fetchInstaRedeemVerify, data is forwarded here without a null check, and
          // Failure from processResponse passes through unchanged.
          return when (val res = processResponse(response)) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

     override suspend fun fetchInvestor(): MFResult<List<MFInvestorContact>, MFNetworkError> {
          val response = try {
               apiInterface.fetchInvestor()
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          return when (val res = processResponse(response)) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

     override suspend fun fetchInvestorGoalList(holdingProfileId: String): MFResult<List<MFGoal>, MFNetworkError> {
          val response = try {
               apiInterface.fetchInvestorGoalList(holdingProfileId = holdingProfileId)
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          return when (val res = processResponse(response)) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

     override suspend fun fetchLetsTalk(): MFResult<MFLetsTalk, MFNetworkError> {
          val response = try {
               apiInterface.fetchLetsTalk()
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          // Same rule as fetchInstaRedeemVerify: missing data on success is reported as
          // ParsingError.
          return when (val res = processResponse(response)) {
               is MFResult.Success -> res.data.data?.let { MFResult.Success(it) }
                    ?: MFResult.Failure(MFNetworkError.ParsingError())
               is MFResult.Failure -> res
          }
     }

     override suspend fun fetchLookups(lookupType: String): MFResult<List<MFLookUp>, MFNetworkError> {
          val response = try {
               apiInterface.fetchLookups(lookupType = lookupType)
          } catch (e: IOException){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
          } catch (e: Exception){
               return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
          }
          // Any Failure produced while checking the response is returned as it is, so the caller
          // sees the same error processResponse chose.
          val res = processResponse(response)
          return when (res) {
               is MFResult.Success -> MFResult.Success(res.data.data)
               is MFResult.Failure -> res
          }
     }

}
