package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.FIEMailExistReq
import com.elsavo.network.model.request.OBAPIHeader
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.OBUserMobileNumberExistRequest
import com.elsavo.network.model.response.OBInvestorKYCDetailUpdateResponse
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.OBSimpleGlobalResponseModel
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.UserExists
import com.elsavo.network.repository.OBDataStore
import com.elsavo.util.toHashMap
import retrofit2.Response
import java.io.IOException

// Onboarding network calls; each turns its Retrofit response into an FIDataState.
class FIOnBoardNetworkService(
  private val apiInterface: FIOnBoardAPIRetrofitInterface,
  private val authenticatedApiInterface: FIOnBoardAPIRetrofitInterface
) : FIOnBoardAPIInterface {

  /**
   * Unlike the other calls, this one takes the whole response payload as the result. There is no
   * null check on an inner data field.
   */
  suspend fun initiateEquityRegisteration(xFIAccessToken: String, request: OBProductInvestorInfoRequest): FIDataState<OBProductInvestorInfoResponse> {
    return try {
      val response = apiInterface.initiateEquityRegisteration(xFIAccessToken, request)
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          // If the payload has a different type, this cast throws ClassCastException. The generic
          // catch below turns that into a NetworkError.
          FIDataState.Success(responseState.data as OBProductInvestorInfoResponse)
        }
      }
    } catch (e: IOException) {
      // IOException must stay ahead of the general Exception catch, which would otherwise take it.
      // Both give a NetworkError and differ only in the fallback text used when the message is
      // null.
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  suspend fun isUserEmailExist(headers: OBAPIHeader, request: FIEMailExistReq, clevertapID: String): FIDataState<UserExists> {
    return try {
      // The header object is flattened into a map. The CleverTap ID travels as its own argument.
      val response = apiInterface.isUserEmailExist(headers.toHashMap(), request, clevertapID)
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          // A successful HTTP reply whose envelope has null data still fails. The non-local return
          // exits the whole function with ParsingError.
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  suspend fun isUserMobileNumExistAPI(headers: OBAPIHeader, request: OBUserMobileNumberExistRequest, consentToRetrievePAN: Boolean?): FIDataState<UserExists> {
    return try {
      // This call uses the authenticated interface and reads the token from OBDataStore, not from
      // a caller parameter. A null consent flag is passed through unchanged.
      val response = authenticatedApiInterface.isUserMobileNumExistAPI(OBDataStore.getAccessToken(),
          consentToRetrievePAN, headers.toHashMap(), request
      )
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  override suspend fun postInvestorFatcaDetail(xFIAccessToken: String, request: OBInvestorFatcaInfo, selectedFIProduct: FIProductNew): FIDataState<OBSimpleResponseModel> {
    return try {
      // Only the product's value goes on the wire, not the enum itself.
      val response: Response<OBSimpleGlobalResponseModel> = apiInterface.postInvestorFatcaDetail(
          xFIAccessToken, request, selectedFIProduct.value
      )
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }

  override suspend fun postInvestorKYCDetail(xFIAccessToken: String, request: OBInvestorInfo, selectedProductType: FIProductNew): FIDataState<OBSimpleResponseModel> {
    return try {
      // The raw response type differs from the returned type. Only its inner data field, as an
      // OBSimpleResponseModel, reaches the caller.
      val response: Response<OBInvestorKYCDetailUpdateResponse> = apiInterface.postInvestorKYCDetail(
          xFIAccessToken, request, selectedProductType.value
      )
      when (val responseState = processResponse(response)) {
        is MFResult.Failure -> {
          FIDataState.Error(responseState.error)
        }

        is MFResult.Success -> {
          val responseData = responseState.data.data ?: run {
            return FIDataState.Error(MFNetworkError.ParsingError())
          }
          FIDataState.Success(responseData)
        }
      }
    } catch (e: IOException) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "IOException"))
    } catch (e: java.lang.Exception) {
      FIDataState.Error(MFNetworkError.NetworkError(e.message ?: "Exception"))
    }
  }
}
