package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFMandateStatusRequest
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFMandateStatusResponse
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import java.io.IOException

/**
 * Wraps each Retrofit call in MFResult. Exceptions from the call itself never escape; they turn
 * into NetworkError. Every method follows the same steps: call, catch, processResponse, then
 * unwrap the inner data.
 */
internal class MFNetworkService(
    private val apiInterface: MFAPIRetrofitInterface
) : MFAPIInterface {

    /**
     * The validate flag is passed to the endpoint as given and never read here.
     */
    override suspend fun updateCart(
        request: MFCartRequest,
        validate :Boolean
    ): MFResult<MFCartResponseData, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateCart(request,validate)
        } catch (e: IOException) {
            // IOException is caught before Exception, so a transport failure gets its own fallback
            // text. Both branches give NetworkError and differ only when the exception message is
            // null.
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        // A Failure from processResponse is returned unchanged, so its error type comes from
        // processResponse rather than this method.
        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                // A successful response still carries a nullable payload. A null payload is
                // reported as ParsingError, so callers never receive a Success without data.
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun updateNewNominees(request: FINomineeRequest): MFResult<AddResponse, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateNewNominees(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * The product string is forwarded without checks, so an empty or unknown value reaches the
     * server as is.
     */
    override suspend fun updateExistingNominees(request: NomineeChangeRequest, product: String): MFResult<AddResponse, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateExistingNominees(request,product)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    /**
     * This calls the updateDebtPortfolio endpoint despite the method name. It returns the same
     * unwrap and ParsingError outcomes as the other methods.
     */
    override suspend fun updateDebtAssetAllocation(request: DebtPortfolioAllocationRequest): MFResult<DebtPortfolioSummary, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateDebtPortfolio(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data!=null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun updateEquityAssetPortfolio(request: EquityPortfolioAllocationRequest): MFResult<PortfolioEquity, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateEquityPortfolio(request)
        } catch (e: IOException) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data!=null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }
    }

    override suspend fun updateMandateStatus(request: MFMandateStatusRequest): MFResult<MFMandateStatusResponse, MFNetworkError> {
        val networkResponse = try {
            apiInterface.updateMandateStatus(request)
        } catch (e: Exception) {
            // Unlike the other methods, this one has a single catch, so any exception becomes
            // NetworkError. When the message is null the text is "IOException" whatever the
            // exception type.
            return MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        }

        return when (val result = processResponse(networkResponse)) {
            is MFResult.Failure -> result
            is MFResult.Success -> {
                val data = result.data.data

                if(data != null) {
                    MFResult.Success(data)
                } else {
                    MFResult.Failure(MFNetworkError.ParsingError())
                }
            }
        }

    }

}
