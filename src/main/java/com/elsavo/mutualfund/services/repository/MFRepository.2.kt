package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardInfo
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.network.request.MFCommonLookupRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.network.model.FIDataState
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class MFRepository(
    private val authenticatedApiService: MFNetworkService
) {
    /**
     * Must be assigned before any fetch runs, because every success path writes to it and an unset
     * lateinit throws on first access.
     */
    lateinit var dataStore: MFDatastore


    /**
     * On success the store is updated first and then read back, so callers get the stored
     * dashboard for this holding profile rather than the raw response. On failure the store is
     * left untouched.
     */
    private suspend fun fetchMFPortfolioDashboardSchemeInfo(request: MFPortfolioDashboardRequest): MFResult<MFPortfolioDashboardInfo?, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response =
                authenticatedApiService.fetchMFPortfolioDashboardSchemeInfo(request)) {
                is MFResult.Success -> {
                    // Passes an empty tab list along with the fetched info.
                    dataStore.updatePortfolioDashboardInfo(
                        holdingProfileId = request.holdingProfileId,
                        tabs = listOf(),
                        fetchedPortfolioDashboardInfo = response.data
                    )
                    return@withContext MFResult.Success(
                        dataStore.getPortfolioDashboardInfoForSelectedHPId(
                            request.holdingProfileId
                        )
                    )
                }

                is MFResult.Failure -> {
                    return@withContext MFResult.Failure(response.error)
                }
            }
        }
    }

    /**
     * Only Success and Error produce a value. Any other state emits nothing, so a collector can
     * complete without receiving anything.
     */
    private fun fetchMFReKYCStatus(): Flow<FIDataState<MFRekycResponse>> = flow {
        when (val response = authenticatedApiService.fetchReKYCStatus()) {
            is FIDataState.Success -> {
                // The cache is written before emitting, so a collector reading the store after
                // Success sees the new status.
                dataStore.setMfReKycStatusCache(response.data)
                emit(FIDataState.Success(response.data))
            }

            is FIDataState.Error -> {
                emit(FIDataState.Error(response.error))
            }

            else -> {}
        }
    }

    private fun fetchMFReKycFaqResponse(isFromFIP: Boolean): Flow<FIDataState<List<MFFAQ>>> = flow {
        val refKycFaqSchemeId = MFUtils.refKycFaqScheme(isFromFIP)
        val reKycFaqSchemeIdValues = getMFLookup()?.find { it.key == MFLookupType.MFReKycFaqSchemeId.key }?.values
        // fallback key if web not provide the data.
        val defaultId = reKycFaqSchemeIdValues?.find { it.name == MFUtils.DEFAULT_SLAVE_ID_NAME }?.value ?: MFUtils.DEFAULT_SLAVE_ID_VALUE
        // If no slave id resolves from the lookup, the default slave id value is used, so the FAQ
        // request always gets an id.
        val reKycFaqId: String = MFUtils.faqSlaveIdForSourceAttribute(
            selectedSlaveId = (getMFLookup()?.getFaqSlaveId(refKycFaqSchemeId, defaultId)),
            sourceAttributeKey = MFConstants.Web_Faq_Slave_Id,
            sourceAttributeSlaveVendorId = refKycFaqSchemeId
        ) ?: MFUtils.DEFAULT_SLAVE_ID_VALUE

        // Only the first element of the response body is kept.
        emit(authenticatedApiService.fetchFAQ(reKycFaqId).handleResponse { it?.first() })
    }

    /**
     * Returns an empty list when the lookup call fails or has no FI_PRODUCTID entry; a network
     * failure is not raised to the caller.
     */
    suspend fun fetchNotificationProductList(): MutableList<FINotificationProduct> {
        val request = MFCommonLookupRequest(
            listOf(
                MFLookupType.FIProductId,
            )
        )
        val notificationProductList = mutableListOf<FINotificationProduct>()
        // The block's result is discarded; the list is filled as a side effect and is complete
        // once withContext returns.
        withContext(Dispatchers.IO) {
            when (val resultLookups = authenticatedApiService.lookups(request)) {
                is MFResult.Success -> {
                    resultLookups.data.forEach { lookup ->
                        if (lookup.key == "FI_PRODUCTID") {
                            // map builds the whole list before addAll, so a NumberFormatException
                            // adds nothing from that lookup and is only logged.
                            try {
                                notificationProductList.addAll(
                                    lookup.values.map { value ->
                                        FINotificationProduct(value.name, value.value)
                                    }
                                )
                            } catch (e: NumberFormatException) {
                                CrashlyticsUtils.logHandledException(e)
                            }
                        }
                    }
                }

                is MFResult.Failure -> {
                }
            }
        }
        return notificationProductList
    }

    /**
     * Unlike the dashboard fetch, this returns the network response itself after caching it under
     * the holding profile id.
     */
    suspend fun fetchPendingPayments(request: MFAuthorizationRequest): MFResult<MFAllPendingPaymentScheme?, MFNetworkError> {
        return withContext(dispatcher = Dispatchers.IO) {
            when (val response: MFResult<MFAllPendingPaymentScheme?, MFNetworkError> =
                authenticatedApiService.fetchPendingPayments(
                    xApiVersion = request.xApiVersion,
                    channelId = request.channelId,
                    holdingProfileId = request.holdingProfileId
                )) {
                is MFResult.Success -> {
                    dataStore.updateMFPendingPayment(
                        //cache the pending schemes
                        request.holdingProfileId, response.data
                    )
                    return@withContext response
                }

                is MFResult.Failure -> {
                    response.error.errorMessage()
                    return@withContext response
                }

                else -> return@withContext response
            }
        }
    }

    private suspend fun fetchPortfolioAssetAllocation(holdingProfileId: String): MFResult<List<PortfolioWiseAsset>?, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response: MFResult<List<PortfolioWiseAsset>?, MFNetworkError> =
                authenticatedApiService.fetchPortfolioAssetAllocation(holdingProfileId = holdingProfileId)) {
                is MFResult.Success -> {
                    response.data.let {
                        dataStore.updatePortfolioAssetCache(holdingProfileId, response.data)
                    }
                    // Returns what the cache holds after the update, not the response directly.
                    return@withContext MFResult.Success(dataStore.getPortfolioAssetCache(holdingProfileId))
                }

                is MFResult.Failure -> {
                    return@withContext MFResult.Failure(response.error)
                }
            }
        }
    }

    private suspend fun fetchPowerSTPSchemeDetail(request: MFPowerSTPSchemeDetailRequest): MFResult<List<MFPowerSTPSchemeDetail>?, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // also returns the response unchanged. Only a Success replaces the cached existing
            // schemes, and a failure leaves them as they were.
            authenticatedApiService.fetchPowerSTPSchemeDetail(request).also {
                when (it) {
                    is MFResult.Success -> {
                        dataStore.updatePowerSTPExistingSchemes(it.data)
                    }

                    else -> {}
                }
            }

        }
    }

}
