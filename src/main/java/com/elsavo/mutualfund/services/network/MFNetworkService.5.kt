package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.common.MFResult.Failure
import com.elsavo.mutualfund.common.MFResult.Success
import com.elsavo.mutualfund.services.model.FIAnnouncementMessageHistory
import com.elsavo.mutualfund.services.model.MFSTPEditRequest
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.network.request.MFCartOTPGroupingRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPEditRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeEditRequest
import com.elsavo.mutualfund.services.network.request.MFSIPEditDailyRequest
import com.elsavo.mutualfund.services.network.request.MFSIPEditRequest
import com.elsavo.mutualfund.services.network.response.FIAnnouncementMessageResponse
import com.elsavo.mutualfund.services.network.response.MFCartOTPGroupingResponse
import com.elsavo.mutualfund.services.network.response.MFEditSIPResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemeEditResponse
import com.elsavo.mutualfund.services.network.response.MFSTPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSWPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import java.io.IOException

// Each call sends a request to the API, processes the response and maps it to an MFResult;
// IO and other exceptions are reported as network errors.
class MFNetworkService constructor(private val apiInterface: MFAPIRetrofitInterface) :
    MFAPIInterface {
    /**
     * Only the cart ID from the request is sent; no other field of the request reaches the API.
     */
    override suspend fun doMFCartGroupingAPICall(request: MFCartOTPGroupingRequest): MFResult<MFCartOTPGrouping?, MFNetworkError> {
        val response = try {
          apiInterface.doMFCartGroupingAPICall(
             request.cartID,
          )
        } catch (error: IOException) {
          // IOException and any other Exception both become NetworkError. A null message is
          // replaced by the exception type's name, so the error text is never null.
          return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            // Catching Exception here also catches a CancellationException thrown by the suspended
            // call, so a cancelled coroutine returns a Failure instead of rethrowing.
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }
        // A Failure from processResponse is returned unchanged; only a Success is unwrapped
        // further.
        when (val result = processResponse(response)) {
          is Failure -> return result
          is Success -> {
            // result.data is the response envelope, and its own data field holds the payload.
            val data = result.data.data
            // A successful envelope with a null payload counts as a ParsingError, so Success never
            // carries null even though the return type allows it.
            if (data != null) {
               return Success(data)
            } else {
               return Failure(MFNetworkError.ParsingError())
            }
          }
        }
    }

    override suspend fun editPowerSTPScheme(request: MFPowerSTPSchemeEditRequest): MFResult<MFSimpleGlobalResponse?, MFNetworkError> {
        val response = try {
            apiInterface.editPowerSTPScheme(
                request
            )
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(response)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun editSIP(request: MFCurrentSIPEditRequest): MFResult<MFSimpleGlobalResponse?, MFNetworkError> {
        val downloadJsonRequest = try {
            Json {
                serializersModule = SerializersModule {
                    polymorphic(MFCurrentSIPEditRequest::class) {
                        subclass(MFSIPEditRequest::class, MFSIPEditRequest.serializer())
                        subclass(MFSIPEditDailyRequest::class, MFSIPEditDailyRequest.serializer())
                    }
                }
                ignoreUnknownKeys = true
            }

            // Within this try, only this call and the Json builder above can throw into the
            // handlers below.
            apiInterface.editSIP(
                request
            )
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        // Success and Failure are handled the same way here as in the other calls: a null payload
        // gives a ParsingError.
        when (val result = processResponse(downloadJsonRequest)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(result.data.data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun editSTP(currentSTPRequest: MFSTPEditRequest): MFResult<MFSimpleGlobalResponse?, MFNetworkError> {
        val response = try {
            apiInterface.editSTP(currentSTPRequest)
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(response)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * The SWP edit endpoint is called editSwpSchemes on the Retrofit interface.
     */
    override suspend fun editSystematicWithDrawPlanScheme(request: MFCurrentSWPSchemeEditRequest): MFResult<MFSWPCommonResponse?, MFNetworkError> {
        val editSWPSchemeJsonRequest = try {
            apiInterface.editSwpSchemes(
                request
            )
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        // Unlike the other calls, the whole processed response is returned, not its data field. A
        // missing payload is therefore passed on inside Success instead of becoming a
        // ParsingError.
        when (val result = processResponse(editSWPSchemeJsonRequest)) {
            is Failure -> return result
            is Success -> return Success(result.data)
        }
    }

    /**
     * This takes no request, so the API call carries no parameters from the caller.
     */
    override suspend fun fetchAnnouncementMessages(): MFResult<FIAnnouncementMessageHistory?, MFNetworkError> {
        val response = try {
            apiInterface.fetchAnnouncementMessages()
        } catch (error: IOException) {
            return Failure(MFNetworkError.NetworkError(error.message?:"IOException"))
        } catch (exception: Exception) {
            return Failure(MFNetworkError.NetworkError(exception.message?: "Exception"))
        }

        when (val result = processResponse(response)) {
            is Failure -> return result
            is Success -> {
                val data = result.data.data
                return if (data != null) {
                    Success(data)
                } else {
                    Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }
}
