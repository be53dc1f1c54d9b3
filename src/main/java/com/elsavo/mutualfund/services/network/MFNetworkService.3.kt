package com.elsavo.mutualfund.services.network

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.MFPortfolioResponse
import com.elsavo.mutualfund.services.model.MFPortfolioViewGlobalResponse
import com.elsavo.mutualfund.services.network.request.MFCreateMandateRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSwpCreateRequest
import com.elsavo.mutualfund.services.network.request.MFEMandateCartRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeCreateRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponse
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFPhysicalMandateResponse
import com.elsavo.mutualfund.services.network.response.MFPowerSTPSchemeCreateResponse
import com.elsavo.mutualfund.services.network.response.MFSWPCreateResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import java.io.IOException

/**
 * Concrete implementation of [MFAPIInterface] using Retrofit.
 */
internal class MFNetworkService : MFAPIInterface {
    private val apiInterface: MFAPIRetrofitInterface
    /**
     * Sends the e-mandate cart request and passes validate through unchanged. Every failure comes
     * back as MFResult.Failure rather than a thrown exception.
     */
    override suspend fun createEMandate(
        request: MFEMandateCartRequest,
        validate: Boolean
    ): MFResult<MFCartResponseData, MFNetworkError> {
        return try {
            val eMandateResponse = apiInterface.createEMandate(request, validate)
            when (val mappedResponse = processResponse(eMandateResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    // The cast assumes processResponse returns the same response object it was
                    // given. Any other type throws ClassCastException, which the Exception branch
                    // reports as NetworkError rather than ParsingError.
                    val eMandateData = (mappedResponse.data as MFCartResponse).data
                    // A success envelope with no data payload is still treated as a failure and
                    // reported as ParsingError.
                    if (eMandateData != null) {
                        MFResult.Success(eMandateData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            // This branch must stay above the Exception one. IOException is a subtype, so it would
            // be unreachable otherwise. The fallback text tells I/O failures apart when the
            // exception has no message.
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            // Anything else thrown by the call, the mapping or the cast lands here with the same
            // error type.
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    /**
     * Follows the same flow as createEMandate: call, map, unwrap data, and report null data as
     * ParsingError.
     */
    override suspend fun createPhysicalMandate(
        request: MFCreateMandateRequest
    ): MFResult<MFMandate, MFNetworkError> {
        return try {
            val physicalMandateResponse = apiInterface.createPhysicalMandate(request)
            when (val mappedResponse = processResponse(physicalMandateResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val mandateData = (mappedResponse.data as MFPhysicalMandateResponse).data
                    if (mandateData != null) {
                        MFResult.Success(mandateData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }

    }

    /**
     * The created portfolio is read back from the response's data field, not taken from the
     * request.
     */
    override suspend fun createPortfolio(request: MFPortfolioModel): MFResult<MFPortfolioModel, MFNetworkError> {
        return try {
            val portfolioResponse = apiInterface.createPortfolio(request)
            when (val mappedResponse = processResponse(portfolioResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val portfolioData = (mappedResponse.data as MFPortfolioResponse).data
                    if (portfolioData != null) {
                        MFResult.Success(portfolioData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun createPowerSTPScheme(request: MFPowerSTPSchemeCreateRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return try {
            val portfolioResponse = apiInterface.createPowerSTPScheme(request)
            when (val mappedResponse = processResponse(portfolioResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    // Only the data field is returned, not the whole
                    // MFPowerSTPSchemeCreateResponse.
                    val simpleGlobalResponseData =
                        (mappedResponse.data as MFPowerSTPSchemeCreateResponse).data
                    if (simpleGlobalResponseData != null) {
                        MFResult.Success(simpleGlobalResponseData)
                    } else {
                        MFResult.Failure(MFNetworkError.ParsingError())
                    }
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun createSystematicWithDrawPlanScheme(request: MFCurrentSwpCreateRequest): MFResult<MFSWPCreateResponse, MFNetworkError> {
        return try {
            val response = apiInterface.createSwpScheme(request)
            when (val mappedResponse = processResponse(response)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    // Unlike the other create calls, this returns the whole response and never
                    // checks its data for null.
                    val mfSWPCreateResponse = (mappedResponse.data as MFSWPCreateResponse)
                    MFResult.Success(mfSWPCreateResponse)
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

    override suspend fun dashboardPortfolio(mfPortfolioDashboardRequest: MFPortfolioDashboardRequest): MFResult<List<MFPortfolioDashboardSummaryInfo>, MFNetworkError> {
        return try {
            val mfPortfolioViewGlobalResponse =
                apiInterface.dashboardPortfolio(mfPortfolioDashboardRequest)
            when (val mappedResponse = processResponse(mfPortfolioViewGlobalResponse)) {
                is MFResult.Failure -> mappedResponse
                is MFResult.Success -> {
                    val mfPortfolioResponse =
                        (mappedResponse.data as MFPortfolioViewGlobalResponse)
                    // An empty list is passed through as a success. It is not turned into an error
                    // here.
                    MFResult.Success(mfPortfolioResponse.data)
                }
            }
        } catch (e: java.io.IOException) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "IOException"))
        } catch (e: Exception) {
            MFResult.Failure(MFNetworkError.NetworkError(e.message ?: "Exception"))
        }
    }

}
