package com.elsavo.network.data

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFResponseHandleDelegationImpl
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.request.OBESignInitiateRequest
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.response.TorvenorInitate
import com.elsavo.network.model.response.TorvenorInitateRes
import com.elsavo.network.model.response.FIOAuthItem
import com.elsavo.network.model.response.OAuthHealthResponse
import com.elsavo.network.model.response.OBESignInitiateResponse
import com.elsavo.network.model.response.OBRegistrationWorkflowResponse
import com.elsavo.network.model.response.RegistrationWorkflow
import com.elsavo.network.model.response.newNominee.NomineeNewData
import com.elsavo.network.model.response.newNominee.OBNewNomineeResponse
import java.io.IOException
import retrofit2.Response

/**
 * Exceptions thrown by the Retrofit call are returned as FIDataState.Error and do not propagate to
 * the caller.
 */
internal class FIOnBoardNetworkService(
	private val apiInterface: FIOnBoardAPIRetrofitInterface,
) : FIOnBoardAPIInterface {
	private val delegate = MFResponseHandleDelegationImpl()

	override suspend fun getNomineeNew(
		xFIAccessToken: String,
		request: OBInvestorNomineeRequest,
	): FIDataState<NomineeNewData> {
		val response: Response<OBNewNomineeResponse>
		// IOException is caught before the general Exception so that, when the message is null,
		// the error text still tells the two kinds apart.
		try {
			response = apiInterface.fetchInvestorNomineeNew(
				xFIAccessToken,
				request.investorId,
				request.product.value
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}

			is MFResult.Success -> {
				// A successful HTTP response with no data field is reported as a ParsingError, not
				// as Success.
				mfResult.data.data?.let {
					FIDataState.Success(it)
				} ?: run {
					FIDataState.Error(MFNetworkError.ParsingError())
				}
			}
		}
	}

	override suspend fun getOAuthHealth(): FIDataState<List<FIOAuthItem>> {
		val response: Response<OAuthHealthResponse>
		try {
			response = apiInterface.getOAuthHealth()
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}
			is MFResult.Success -> {
				mfResult.data.data?.let {
					FIDataState.Success(it)
				} ?: run {
					FIDataState.Error(MFNetworkError.ParsingError())
				}
			}
		}
	}

	override suspend fun getWorkflow(
		xFIAccessToken: String,
		product: FIProductNew,
		types: List<String>,
	): FIDataState<List<RegistrationWorkflow>> {
		val response: Response<OBRegistrationWorkflowResponse>
		try {
			// An empty types list is sent as null rather than an empty string, so the parameter is
			// left out; ["A", "B"] is sent as "A,B".
			response = apiInterface.getWorkflow(
				xFIAccessToken,
				product.value,
				types.takeIf { it.isNotEmpty() }?.joinToString(",")
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}
			is MFResult.Success -> {
				// The data field is passed through as it is, with no null check and no
				// ParsingError fallback.
				FIDataState.Success(
					mfResult.data.data
				)
			}
		}
	}

	/**
	 * Mapping a Throwable to an MFNetworkError is handed to the shared delegate.
	 */
	override fun handleFailureResponse(exception: Throwable): MFNetworkError {
		return delegate.handleFailureResponse(exception)
	}

	override suspend fun initiateTorvenor(
		xFIAccessToken: String,
		investorId: String,
		productType: String,
		source: String,
	): FIDataState<TorvenorInitate> {
		val response: Response<TorvenorInitateRes>
		try {
			// The arguments are passed in the same order as the parameters of this method.
			response = apiInterface.initiateTorvenor(
				xFIAccessToken,
				investorId,
				productType,
				source,
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)
		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}

			is MFResult.Success -> {
				mfResult.data.data?.let {
					FIDataState.Success(it)
				} ?: run { FIDataState.Error(MFNetworkError.ParsingError()) }
			}
		}
	}

	override suspend fun initiateESign(
		xFIAccessToken: String,
		obeSignInitiateReq: OBESignInitiateRequest,
	): FIDataState<OBESignInitiateResponse> {
		val response: Response<OBESignInitiateResponse>
		try {
			response = apiInterface.initiateESign(
				xFIAccessToken,
				obeSignInitiateReq.investorId,
				obeSignInitiateReq.product,
				obeSignInitiateReq.source
			)
		} catch (exception: IOException) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "IOException")
			)
		} catch (exception: Exception) {
			return FIDataState.Error(
				MFNetworkError.NetworkError(exception.message ?: "Exception")
			)
		}

		val mfResult = processResponse(response)

		return when (mfResult) {
			is MFResult.Failure -> {
				FIDataState.Error(mfResult.error)
			}

			is MFResult.Success -> {
				// Unlike the other calls, this returns the whole response body, not its data
				// field, because the declared result type is the response type itself.
				FIDataState.Success(
					mfResult.data
				)
			}
		}
	}
}
