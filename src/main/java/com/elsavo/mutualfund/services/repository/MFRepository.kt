/*
 * Connects the mutual fund screens to the API services and the shared MFDatastore cache. Many
 * reads check the cache first: they look in MFDatastore under a holding profile id, where "0"
 * stands for all profiles, and return a hit at once. On a miss they call the API on
 * Dispatchers.IO, store a success and return it, and leave failures uncached. Writes such as cart,
 * SIP, STP, SWP and nominee changes mostly return the API result unchanged. Cart edits go to the
 * cart object in MFDatastore and are mirrored into a LiveData item list. The selected holding
 * profile type decides which ids the lookups use, and clearOnLogout empties the stored state.
 */
package com.elsavo.mutualfund.services.repository

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardInfo
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardRequest
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.network.MFAPIRetrofitInterface
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.elsavo.mutualfund.services.model.MFAllPendingPaymentScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.network.request.FINotificationProduct
import com.elsavo.mutualfund.services.network.request.MFCommonLookupRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFFAQ
import com.elsavo.mutualfund.services.network.response.MFRekycResponse
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.network.model.FIDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.MFSchemeSearchForm
import com.elsavo.mutualfund.services.network.request.MFPowerSTPToSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.mutualfund.services.model.MFFolioBank
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.MFMandate
import com.elsavo.mutualfund.services.model.MFPowerSTPConfig
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.ECASPortfolioStatus
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFValidationStatus
import com.elsavo.mutualfund.services.network.request.DebtPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioSummaryRequest
import com.elsavo.mutualfund.services.network.request.ECASPortfolioTransactionRequest
import com.elsavo.mutualfund.services.network.request.EquityPortfolioAllocationRequest
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.services.network.response.ECASTransactionData
import com.elsavo.mutualfund.services.network.response.PortfolioECASSummary
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import com.elsavo.mutualfund.services.network.request.InstallmentStpRequest
import com.elsavo.mutualfund.services.network.request.MFBuyOrDeleteCartRequest
import com.elsavo.mutualfund.services.network.request.MFCancelRecentTransactionRequest
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPSchemeEditRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFInstallment
import com.elsavo.mutualfund.services.network.response.MFSWPCommonResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.equity.scenes.ipo.IPODataStore
import com.elsavo.mutualfund.services.model.InvestorContact
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFEMandateCart
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.network.request.HeaderRequest
import com.elsavo.mutualfund.services.network.request.MFAuthorizationConfirmRequest
import com.elsavo.mutualfund.services.network.request.MFEMandateCartRequest
import com.elsavo.mutualfund.services.network.request.MFPortfolioCapitalGainsRequest
import com.elsavo.network.repository.OBDataStore
import com.elsavo.mutualfund.services.model.MFPortfolioModel
import com.elsavo.mutualfund.services.model.MFSTPCart
import com.elsavo.mutualfund.services.network.request.MFCartOTPDeleteGroupRequest
import com.elsavo.mutualfund.services.network.request.MFCreateMandateRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSwpCreateRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeCreateRequest
import com.elsavo.mutualfund.services.network.response.MFCartOTPDeleteGroupResponse
import com.elsavo.mutualfund.services.network.response.MFDeleteCartResponseData
import com.elsavo.mutualfund.services.network.response.MFSWPCreateResponse
import com.elsavo.mutualfund.services.model.AssetAllocationRequest
import com.elsavo.mutualfund.services.model.FIAnnouncementMessageHistory
import com.elsavo.mutualfund.services.model.MFSTPEditRequest
import com.elsavo.mutualfund.services.model.enumeration.MFCartOTPGrouping
import com.elsavo.mutualfund.services.network.request.FINomineeRequest
import com.elsavo.mutualfund.services.network.request.MFCartOTPGroupingRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPEditRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeEditRequest
import com.elsavo.mutualfund.services.network.response.AddResponse
import com.elsavo.mutualfund.services.network.response.Allocation
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.network.request.CurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPRequest
import com.elsavo.mutualfund.services.network.request.MFCurrentSTPRequest
import com.elsavo.mutualfund.services.network.request.NomineeChangeRequest
import com.elsavo.mutualfund.services.network.response.CurrentSTPContentResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSTPContentResponse
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.elsavo.mutualfund.services.network.request.MFFolioBankRequest
import com.elsavo.mutualfund.services.network.request.MFHoldingProfileRequest
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.MFLetsTalk
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.network.request.InstaRedeemRequest
import com.elsavo.mutualfund.services.network.request.InvestedSchemesRequest
import com.elsavo.mutualfund.services.network.request.MFDashboardRequest
import com.elsavo.mutualfund.services.network.response.InstaRedeemVerify
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.model.FINotificationMessageHistory
import com.elsavo.mutualfund.services.model.MFAvailableMandateOptionList
import com.elsavo.mutualfund.services.network.request.FINotificationMessageRequest
import com.elsavo.mutualfund.services.network.request.MFMandateOptionsRequest
import com.elsavo.mutualfund.services.network.request.MFMandateRequest
import com.elsavo.mutualfund.services.network.response.FINomineeDeclaration
import com.elsavo.mutualfund.services.model.RecommendedUPIApp
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.FIRewardInvitationLink
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFPowerSTPFromSchemeRequest
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchRequest
import com.elsavo.mutualfund.services.network.request.RedeemRequest
import com.elsavo.mutualfund.services.network.response.MFRecommendedSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.Questionarie
import android.app.Application
import com.elsavo.mutualfund.services.MFResendOtpRequest
import com.elsavo.mutualfund.services.model.MFOtp
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.MFTransactionHistoryBo
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.services.network.request.MFCurrentSWPRequest
import com.elsavo.mutualfund.services.network.request.MFTransactionHistoryRequest
import com.elsavo.mutualfund.services.network.request.MFTriggerRequest
import com.elsavo.mutualfund.services.network.response.FIReferralTermsResponse
import com.elsavo.mutualfund.services.network.response.MFCurrentSWPContentResponse
import com.elsavo.mutualfund.services.MFOtpVerifyRequest
import com.elsavo.mutualfund.services.model.MFOtpVerify
import com.elsavo.mutualfund.services.model.MFUserProfile
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationStatus
import com.elsavo.mutualfund.services.network.response.VoltCustomerCreditData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import androidx.lifecycle.asLiveData
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.home.model.MFHomeEntryModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFFilterGroup
import com.elsavo.mutualfund.services.model.NameValuePair
import com.elsavo.mutualfund.services.model.OfflineNominee
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.services.model.MFCommonLookupValue
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPFromSchemeSelected
import com.elsavo.mutualfund.scenes.schemesearch.model.MFNRIBank
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectFund
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFSchemeTypeFilter
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.services.model.enumeration.MFProductCode
import com.elsavo.mutualfund.services.network.response.MFRedeemCutOff
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPToSchemeSelected
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSort
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeType
import com.elsavo.mutualfund.services.network.request.MFMovePortfolioRequest
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.services.model.MFSwitchSchemeRequest
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup
import com.elsavo.mutualfund.services.network.request.FINotificationRegisterRequest
import com.elsavo.mutualfund.services.network.request.FIReferralRedeemRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeStopRequest
import com.elsavo.mutualfund.services.network.request.QuestionarieRequest
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.scenes.home.view.MFHomeHoldingProfileFragment
import com.elsavo.mutualfund.services.network.request.FINotificationReadStatusUpdateRequest
import com.elsavo.mutualfund.services.network.request.MFMandateStatusRequest
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.MFMandateStatusResponse
import com.elsavo.mutualfund.services.network.response.ValidateVpa

// Repository that fetches mutual fund data through the API services and caches the results
// in the data store.
@StabilityInferred(parameters = 0)
class MFRepository {
    /**
     * Each service wraps a Retrofit implementation of the same MFAPIRetrofitInterface, created
     * from a different adapter in MFRetrofitBuilder. This one carries most calls in this class,
     * including every cached fetch that is shown here.
     */
    internal val authenticatedApiService =
        MFNetworkService(MFRetrofitBuilder.jsonAuthorizedApiRetrofitAdapter.create(MFAPIRetrofitInterface::class.java))
    /**
     * Used by the announcement, notification message, push registration and read-status calls
     * below.
     */
    internal val communicationApiService =
        MFNetworkService(MFRetrofitBuilder.jsonCommunicationApiRetrofitAdapter.create(MFAPIRetrofitInterface::class.java))
    internal val blogPostApiService =
        MFNetworkService(MFRetrofitBuilder.jsonBlogsApiRetrofitAdapter.create(MFAPIRetrofitInterface::class.java))
    /**
     * Used for the referral terms and redeem cut-off time fetches.
     */
    internal val s3APIService =
        MFNetworkService(MFRetrofitBuilder.s3APIRetrofitBuilder.create(MFAPIRetrofitInterface::class.java))

    /**
     * Private and used only by fetchElsaVoAddressLocation, through the address adapter.
     */
    private val s3APIServiceNew =
        MFNetworkService(MFRetrofitBuilder.s3APIRetrofitBuilderForAddress.create(MFAPIRetrofitInterface::class.java))

    /**
     * Nearly every method reads and writes the shared MFDatastore through this property, but a few
     * refer to MFDatastore directly. Both name the same object unless this var is reassigned.
     */
    var dataStore = MFDatastore

    /**
     * Backing list of cart items. The cart methods here fill it with postValue, which can be
     * called from IO threads. Only the read-only LiveData view below leaves the class, through
     * getGetCartItems.
     */
    private val mfCartItems = MutableLiveData<List<MFCartItem>>()
    private val getCartItems: LiveData<List<MFCartItem>> = this.mfCartItems

    /**
     * Drops every capital gains entry at once, while clearSelectedCache nulls a single key. Called
     * from clearOnLogout.
     */
    private fun clearCapitalGainsCache() {
        dataStore.taxCacheMap.clear()
    }

    private fun clearMFReKycFaqCache() {
        dataStore.clearMFReKycFaqCache()
    }

    private fun clearMFReKycStatusCache() {
        dataStore.clearMFReKycStatusCache()
    }

    /**
     * Leaves no selection. Until a new type is set, getSelectedHoldingProfile returns null and
     * isAllSelected returns false.
     */
    private fun clearSelectedHoldingProfileType() {
        dataStore.selectedHoldingProfileType = null
    }

    /**
     * Fetches the portfolio dashboard list for one holding profile and stores it in that profile's
     * entry, with an empty list as the third argument. It then returns the entry read back from
     * the store, not the raw response, so the caller sees what later cache reads will return.
     */
    private suspend fun dashboardPortfolio(
        mfPortFolioDashboardRequest: MFPortfolioDashboardRequest
    ): MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result =
                authenticatedApiService.dashboardPortfolio(mfPortFolioDashboardRequest)
            when (result) {
                is MFResult.Success -> {
                    dataStore.updatePortfolioDashboardInfo(
                        mfPortFolioDashboardRequest.holdingProfileId,
                        result.data,
                        listOf()
                    )

                    // The !! relies on updatePortfolioDashboardInfo having left an entry for this
                    // id; a missing entry would throw NullPointerException inside the coroutine.
                    return@withContext MFResult.Success(
                        dataStore.getPortfolioDashboardInfoForSelectedHPId(
                            mfPortFolioDashboardRequest.holdingProfileId
                        )!!
                    )

                }
                is MFResult.Failure -> {
                    return@withContext MFResult.Failure(result.error)
                }
            }
        }
    }

    /**
     * Asset goals go to their own list in the store, separate from investorGoalList.
     * getAssetInvestorGoalList calls this only while that list is empty.
     */
    private suspend fun fetchAssetInvestorGoalList(holdingProfileId: String): List<MFGoal> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchInvestorGoalList(holdingProfileId)
            when (result) {
                is MFResult.Success -> {
                    dataStore.updateAssetInvestorGoals(result.data)
                    return@withContext dataStore.investorAssetGoalList
                }
                is MFResult.Failure -> {
                    // A failed fetch is logged and reported as an empty list, so callers cannot
                    // tell a failure from having no goals. The next getAssetInvestorGoalList call
                    // tries again.
                    CrashlyticsUtils.logHandledException(result.error)
                }
            }
            return@withContext emptyList()
        }
    }

    /**
     * Fetches pending authorizations for request.holdingProfileId and caches a success under that
     * id. The same result object is returned whether it succeeded or failed.
     */
    private suspend fun fetchAuthorizations(request: MFAuthorizationRequest): MFResult<MFSystematicPlanConfirmation, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result =
                authenticatedApiService.fetchAuthorizations(
                    request.xApiVersion,
                    request.channelId,
                    request.holdingProfileId
                )

            when (result) {
                is MFResult.Success -> {
                    dataStore.updateMFSystematicPlanConfirmation(
                        request.holdingProfileId,
                        result.data
                    )
                    return@withContext result
                }
                is MFResult.Failure -> {
                    return@withContext result
                }
            }
        }
    }

    private suspend fun fetchBlogPosts(category: FIBlogPostCategory): MFResult<List<FIBlogPost>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Every call goes to the blogs API; the result is stored for getBlogPosts.
            fetchBlogPostsAndStore(category)
        }
    }

    /**
     * After storing, returns the list read back from the current asset cache, so the caller sees
     * what the store holds for this id. The !! assumes updateCurrentAssetCache keeps an entry for
     * it.
     */
    private suspend fun fetchCurrentAsserAllocation(holdingProfileId: String): MFResult<List<PortfolioAllocation>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            return@withContext when (val result =
                authenticatedApiService.getCurrentAssetAllocation(holdingProfileId)) {
                is MFResult.Success -> {
                    dataStore.updateCurrentAssetCache(holdingProfileId, result.data)
                    MFResult.Success(dataStore.getCurrentAssetCache(holdingProfileId)!!)
                }
                is MFResult.Failure -> {
                    MFResult.Failure(result.error)
                }
            }
        }
    }

    /**
     * Refreshes the existing nominees for one holding profile and product. Only a success
     * overwrites the cached list; a failure leaves any earlier list in place and is returned as it
     * is.
     */
    private suspend fun fetchExistingNominee(
        holdingProfileId: String,
        productType: String
    ): MFResult<List<ExistingNominee>, MFNetworkError> {
        val result =
            authenticatedApiService.fetchExistingNominees(holdingProfileId, productType)
        when (result) {
            is MFResult.Success -> {
                dataStore.updateExistingNominees(holdingProfileId, result.data)
            }
            is MFResult.Failure -> {
            }
        }
        return withContext(Dispatchers.IO) {
            result
        }
    }

    /**
     * Works like fetchAssetInvestorGoalList but fills investorGoalList, which getGoalList and
     * getInvestorGoalList read. holdingProfileId may be null and is passed on unchanged.
     */
    private suspend fun fetchInvestorGoalList(holdingProfileId: String?): List<MFGoal> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchInvestorGoalList(holdingProfileId)
            when (result) {
                is MFResult.Success -> {
                    dataStore.updateInvestorGoals(result.data)
                    return@withContext dataStore.investorGoalList
                }
                is MFResult.Failure -> {
                    CrashlyticsUtils.logHandledException(result.error)
                }
            }
            return@withContext emptyList()
        }
    }

    /**
     * Handles the scheme summary part the way dashboardPortfolio handles the dashboard list. The
     * dashboard list is passed empty, the response fills portfolioSchemeInfoList, and the stored
     * entry is returned through the same !! read-back.
     */
    private suspend fun fetchMFPortfolioDashboardSchemeInfo(request: MFPortfolioDashboardRequest): MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response =
                authenticatedApiService.fetchMFPortfolioDashboardSchemeInfo(request)) {
                is MFResult.Success -> {
                    dataStore.updatePortfolioDashboardInfo(
                        holdingProfileId = request.holdingProfileId,
                        portfolioDashboardList = listOf(),
                        portfolioSchemeInfoList = response.data
                    )
                    return@withContext MFResult.Success(
                        dataStore.getPortfolioDashboardInfoForSelectedHPId(
                            request.holdingProfileId
                        )!!
                    )
                }

                is MFResult.Failure -> {
                    return@withContext MFResult.Failure(response.error)
                }
            }
        }
    }

    /**
     * A cold flow, so the API call runs each time it is collected. Only success and error states
     * are forwarded. A success is cached first, so getOrFetchMFReKycStatus can answer later
     * collections from memory; any other state emits nothing.
     */
    private fun fetchMFReKYCStatus(): Flow<FIDataState<MFRekycResponse>> = flow {
        when (val response = authenticatedApiService.fetchReKYCStatus()) {
            is FIDataState.Success -> {
                dataStore.setMfReKycStatusCache(response.data)
                emit(FIDataState.Success(response.data))
            }

            is FIDataState.Error -> {
                emit(FIDataState.Error(response.error))
            }

            else -> {}
        }
    }

    /**
     * A cold flow that hands its collector to emitReKycFaqState. It runs only when
     * getOrFetchMFRekycFaqResponse finds no cached FAQ list.
     */
    private fun fetchMFReKycFaqResponse(isFromFIP: Boolean): Flow<FIDataState<List<MFFAQ>>> = flow {
        emitReKycFaqState(this, isFromFIP)
    }

    /**
     * Builds the notification product list from a single lookup request. Every lookup whose key is
     * FI_PRODUCTID adds one product per value, in value order.
     */
    suspend fun fetchNotificationProductList(): MutableList<FINotificationProduct> {
        val request = MFCommonLookupRequest(
            listOf(
                MFLookupType.FIProductId,
            )
        )
        val notificationProductList = mutableListOf<FINotificationProduct>()
        withContext(Dispatchers.IO) {
            // A failed lookup call is not logged and gives an empty list, the same as a response
            // without the FI_PRODUCTID key.
            when (val resultLookups = authenticatedApiService.lookups(request)) {
                is MFResult.Success -> {
                    resultLookups.data.forEach { lookup ->
                        if (lookup.key == "FI_PRODUCTID") {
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
     * Fetches all pending payments for the request's holding profile and caches a success under
     * that id. clearPendingPayment, clearRecentTransactionCache and clearOnLogout empty that
     * cache. The response is returned unchanged on every branch.
     */
    suspend fun fetchPendingPayments(request: MFAuthorizationRequest): MFResult<MFAllPendingPaymentScheme, MFNetworkError> {
        return withContext(context = Dispatchers.IO) {
            when (val response: MFResult<MFAllPendingPaymentScheme, MFNetworkError> =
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

    /**
     * Stores the portfolio-wise asset list under holdingProfileId and returns the list read back
     * from the store. getOrFetchPortfolioAssetAllocation reads the same cache before it calls
     * this.
     */
    private suspend fun fetchPortfolioAssetAllocation(holdingProfileId: String): MFResult<List<PortfolioWiseAsset>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response: MFResult<List<PortfolioWiseAsset>, MFNetworkError> =
                authenticatedApiService.fetchPortfolioAssetAllocation(holdingProfileId = holdingProfileId)) {
                is MFResult.Success -> {
                    response.data.let {
                        dataStore.updatePortfolioAssetCache(holdingProfileId, response.data)
                    }
                    return@withContext MFResult.Success(dataStore.getPortfolioAssetCache(holdingProfileId)!!)
                }

                is MFResult.Failure -> {
                    return@withContext MFResult.Failure(response.error)
                }
            }
        }
    }

    /**
     * Fetches the power STP scheme details and stores a success as the existing power STPs. The
     * API result is returned unchanged, and a failure leaves the stored list untouched.
     */
    private suspend fun fetchPowerSTPSchemeDetail(request: MFPowerSTPSchemeDetailRequest): MFResult<List<MFPowerSTPSchemeDetail>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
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

    /**
     * Fetches the target schemes for power STP, then adds scheme details from a second call before
     * storing them for the holding profile.
     */
    private suspend fun fetchPowerSTPToSchemes(request: MFPowerSTPToSchemeRequest): MFResult<List<MFPowerSTPToScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchPowerSTPToSchemes(request)
            when (result) {
                is MFResult.Success -> {
                    // An empty success stores nothing. getPowerSTPToSchemes tests for a non-empty
                    // cache, so it asks the API again on its next call.
                    if (result.data.isNotEmpty()) {
                        val schemeIdList = result.data.map { it.schemeCode }
                        // Page 1 with size equal to the number of codes asks for every detail in
                        // one page. With three target codes, the request is page 1, size 3.
                        val schemeDetailRequest =
                            MFSchemeDetailRequest(
                                schemeIdList,
                                emptyList(),
                                page = 1,
                                size = schemeIdList.size,
                            )
                        val resultData = fetchSchemeDetail(schemeDetailRequest)
                        when (resultData) {
                            is MFResult.Success -> {
                                updatePowerStpTargetScheme(
                                    holdingProfileId = request.holdingProfileId,
                                    scheme = result.data.toMutableList(),
                                    schemeDetails = resultData.data.content
                                )
                            }

                            is MFResult.Failure -> {
                                // A failed detail call still stores the targets, each with scheme
                                // left null, so the list can be used without details.
                                updatePowerStpTargetScheme(
                                    holdingProfileId = request.holdingProfileId,
                                    scheme = result.data.toMutableList(),
                                    schemeDetails = mutableListOf()
                                )
                            }
                        }
                    }
                    // The caller gets the original target result. toMutableList copied only the
                    // list, so its elements are the same objects that updatePowerStpTargetScheme
                    // filled, and the details show there as well.
                    result
                }

                is MFResult.Failure -> {
                    // A failed target call replaces any cached targets for this profile with an
                    // empty list.
                    dataStore.updatePowerSTPTargetSchemes(
                        request.holdingProfileId,
                        emptyList(),
                    )
                    result
                }
            }
        }
    }

    /**
     * This API is used to fetch the investor's recent transactions for all holding profiles.
     *
     * @return The investor's recent transactions
     */
    private suspend fun fetchRecentTransactions(holdingProfileId: String): MFResult<List<MFInvestorRecentTransaction>, MFNetworkError> {
        // The request always covers getAllHoldingProfileID(): "0" when several profiles exist, or
        // the only profile's id otherwise. Callers such as getRecentTransactions narrow the result
        // by profile afterwards with getSortedData.
        return withContext(Dispatchers.IO) {
            val recentTransactionRequest =
                MFRecentTransactionRequest(holdingProfileId = getAllHoldingProfileID())
            val result =
                authenticatedApiService.fetchRecentTransactions(recentTransactionRequest)
            when (result) {
                is MFResult.Success -> {
                    // On success the transactions are tagged with their profile and cached. A
                    // failure is returned without touching the cache.
                    updateHoldingProfileData(result.data.toMutableList())
                }
                is MFResult.Failure -> {}
            }
            result
        }
    }

    /**
     * request.selectFunds picks the cache. True stores the form as the recommended form for
     * holdingProfileId and false stores it as the regular one, whichever getter made the call. The
     * result is returned unchanged, and failures are not stored.
     */
    private suspend fun fetchSchemeSearchForm(
        request: MFSchemeSearchFormRequest,
        holdingProfileId: String
    ): MFResult<MFSchemeSearchForm, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchSchemeSearchForm(request)
            when (result) {
                is MFResult.Success -> {
                    if (request.selectFunds) {
                        dataStore.updateRecommendedSearchForm(
                            holdingProfileId,
                            result.data,
                        )
                    } else {
                        dataStore.updateSearchForm(
                            holdingProfileId,
                            result.data,
                        )
                    }
                }

                is MFResult.Failure -> {}
            }
            result
        }
    }

    /**
     * Returns the cache after the update rather than result.data, so the caller sees exactly what
     * getMelriNexCustomerStatusCache will return.
     */
    private suspend fun fetchMelriNexCustomerStatus(): MFResult<List<MelriNexCustomerStatus>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val result = authenticatedApiService.fetchMelriNexCustomerStatus()) {
                is MFResult.Success -> {
                    dataStore.updateMelriNexCustomerStatusCache(result.data)
                    MFResult.Success(dataStore.melriNexCustomerStatusCache)
                }

                is MFResult.Failure -> MFResult.Failure(result.error)
            }
        }

    /**
     * Builds a copy of the authorization data that holds only one profile's entries. A list that
     * is empty in the source stays as the fresh empty list created here.
     */
    private fun filteredData(
        holdingProfileId: String,
        dataFromStore: MFSystematicPlanConfirmation
    ): MFSystematicPlanConfirmation {
        val systematicPlanConfirmation = MFSystematicPlanConfirmation(
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()
        )
        if (dataFromStore.sips.isNotEmpty()) {
            // SIPs carry their profile id inside sipDetails, so each SIP must have at least one
            // detail; first() throws NoSuchElementException on an empty one. Only the first detail
            // decides whether the SIP matches.
            systematicPlanConfirmation.sips = dataFromStore.sips.filter {
                it.sipDetails.first().holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.portfolioSips.isNotEmpty()) {
            systematicPlanConfirmation.portfolioSips = dataFromStore.portfolioSips.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.stps.isNotEmpty()) {
            systematicPlanConfirmation.stps = dataFromStore.stps.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.swps.isNotEmpty()) {
            systematicPlanConfirmation.swps = dataFromStore.swps.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.switches.isNotEmpty()) {
            systematicPlanConfirmation.switches = dataFromStore.switches.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        if (dataFromStore.redemptions.isNotEmpty()) {
            systematicPlanConfirmation.redemptions = dataFromStore.redemptions.filter {
                it.holdingProfileId == holdingProfileId
            }
        }
        return systematicPlanConfirmation
    }

    // "0" stands for all holding profiles
    internal fun getAllHoldingProfileID(): String {
        // Worked cases: three stored profiles give "0", and one profile with id H1 gives H1. With
        // no profiles the code falls to getSelectedHoldingProfile(emptyList()), which also gives
        // "0".
        val profiles = dataStore.holdingProfiles
        return if (profiles.isNotEmpty()) {
            if (profiles.size > 1) {
                "0"
            } else {
                profiles.first().holdingProfileId
            }
        } else {
            getSelectedHoldingProfile(profiles)
        }
    }

    /**
     * True when the selected profile has no cached dashboard or its cached investedAmount is
     * exactly 0.0. False when any other amount is cached.
     */
    private fun getDashboardCache(): Boolean {
        val data = getDashboardCachedDataAgainstHP()
        return data == null || data.investedAmount == 0.toDouble()
    }

    /**
     * Uses the real profile even when all profiles are selected, because isAllNeeded is false.
     * With no selection, the lookup key is the empty string.
     */
    private fun getDashboardCachedDataAgainstHP(): MFDashboard? {
        val selectedProfile = getSelectedHoldingProfile(false)
        val selectedHoldingProfileId = selectedProfile?.holdingProfileId ?: ""
        return dataStore.findDashboardDataById(selectedHoldingProfileId)
    }

    /**
     * Prefers the profile whose trimmed id equals the id saved in preferences and falls back to
     * the first profile. The list must not be empty, since first() throws NoSuchElementException.
     * Example: a stored "H2" with profiles H1 and H2 gives H2, while a stored "0" gives H1.
     */
    private fun getDefaultHoldingProfileID(activatedUserList: List<MFHoldingProfile>): MFHoldingProfile {
        return activatedUserList.firstOrNull { profile ->
            profile.holdingProfileId.trim().toString() == getStoredHoldingProfileID()
        } ?: activatedUserList.first()
    }

    /**
     * Returns the data unfiltered when the selection equals getAllHoldingProfileID(). With two
     * profiles, "0" passes everything and "H1" keeps only H1's entries. With a single profile H1,
     * selecting H1 also returns the data unfiltered.
     */
    private fun getFinalData(
        selectedHoldingProfile: String,
        systematicPlanConfirmation: MFSystematicPlanConfirmation
    ): MFSystematicPlanConfirmation {
        return if (selectedHoldingProfile != getAllHoldingProfileID()) {
            filteredData(selectedHoldingProfile, systematicPlanConfirmation)
        } else {
            systematicPlanConfirmation
        }
    }

    /**
     * This overload takes a list and gives the first profile's id, or "0" for an empty list. It
     * does not read the current selection; the Boolean overload at the end does.
     */
    fun getSelectedHoldingProfile(holdingProfileList: List<MFHoldingProfile>): String {
        return holdingProfileList.firstOrNull()?.holdingProfileId ?: "0"
    }

    /**
     * Keeps only one holding profile's transactions. A null list stays null, so callers that use
     * !! must pass a non-null list.
     */
    private fun getSortedData(
        holdingProfileId: String,
        transactionData: List<MFInvestorRecentTransaction>?
    ): List<MFInvestorRecentTransaction>? {
        return transactionData?.filter { it.holdingProfileId == holdingProfileId }
    }

    private fun getStoredHoldingProfileID(): String {
        return MfPrefWrapper.getDefaultHoldingProfileID()
    }

    /**
     * Reads the recent transactions cached under getAllHoldingProfileID(). It is true only when
     * the first group has at least one transaction; later groups are not checked.
     */
    private fun isHavingRecentTransactionsCachedData(): Boolean {
        val data = dataStore.getRecentTransactions(getAllHoldingProfileID())
        return !data.isNullOrEmpty() && data.first().transactionList.isNotEmpty()
    }

    // True when the selected holding profile has portfolio summary entries
    private val isZeroHoldings: Boolean
        get() {
            // Returns false when the selected profile has no cached scheme info entry. The lookup
            // uses isAllNeeded false, so it reads the real profile's entry even when all profiles
            // are selected.
            val portfolioSummaryList =
                dataStore.findSchemeInfoById(getSelectedHoldingProfile(false)?.holdingProfileId ?: "")?.portfolioSummaryInfoList ?: return false
            return portfolioSummaryList.isNotEmpty()
        }

    // Setters
    private fun setDefaultHoldingProfileID(id: String) {
        MfPrefWrapper.setDefaultHoldingProfileID(id)
    }

    /**
     * Records whether the latest getMFDashboard call had to go to the API (true) or was served
     * from cache (false). clearPortfolioCache resets it to false.
     */
    private fun setDashboardAPICalledFirst(isDashboardAPIFirst: Boolean) {
        dataStore.setDashboardApiCalledFirst(isDashboardAPIFirst)
    }

    /**
     * Same kind of flag for recent transactions, set by getRecentTransactions.
     */
    private fun setRecentTransactionAPICalledFirst(isRecentTransactionAPIFirst: Boolean) {
        dataStore.setRecentTransactionApiCalledFirst(isRecentTransactionAPIFirst)
    }

    /**
     * Caches the parsed power STP config so getLookUpValues can answer without a request.
     * clearLookUpValues resets it.
     */
    private fun setLookUpValues(lookUpValues: MFPowerSTPConfig) {
        dataStore.mfLookUpValues = lookUpValues
    }

    /**
     * Stores the debt deep dive under request.holdingProfileId and returns it read back with
     * getDebtDeepDive(request). The !! needs that lookup to find what was just stored.
     */
    private suspend fun updateDebtAssetPortfolio(request: DebtPortfolioAllocationRequest) : MFResult<DebtPortfolioSummary, MFNetworkError> = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.updateDebtAssetAllocation(request)){
            is MFResult.Success -> {
                dataStore.updateDebtDeepDive(request.holdingProfileId, result.data)
                MFResult.Success(dataStore.getDebtDeepDive(request)!!)
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    /**
     * Only a summary whose ECAS status is FetchCompleted is cached. Any other status is returned
     * to the caller but not stored, so fetchOrUpdateECASPortfolioSummary asks the API again on its
     * next call.
     */
    private suspend fun updateECASPortfolioSummary(request: ECASPortfolioSummaryRequest): MFResult<PortfolioECASSummary, MFNetworkError> = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.fetchECASPortfolioSummary(request)){
            is MFResult.Success -> {
                if(result.data.ecas?.status == ECASPortfolioStatus.FetchCompleted){
                    dataStore.updateECASSummaryCache(request.holdingProfileId, result.data)
                }

                MFResult.Success(result.data)
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    /**
     * Transactions are never cached, so each call reaches the API.
     */
    private suspend fun updateECASPortfolioTransaction(request: ECASPortfolioTransactionRequest): MFResult<ECASTransactionData, MFNetworkError>
    = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.fetchECASPortfolioTransaction(request)){
            is MFResult.Success -> {
                MFResult.Success(result.data)
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    private suspend fun updateEquityAssetPortfolio(request: EquityPortfolioAllocationRequest) : MFResult<PortfolioEquity, MFNetworkError> = withContext(Dispatchers.IO){
        return@withContext when(val result = authenticatedApiService.updateEquityAssetPortfolio(request)){
            is MFResult.Success -> {
                // Equity results are stored under request.cacheKey, not the bare holding
                // profile id, and are read back with the same request.
                dataStore.updateEquityDeepDive(request.cacheKey, result.data)
                MFResult.Success(dataStore.getEquityDeepDiveCache(request)!!)
            }

            is MFResult.Failure -> {
                MFResult.Failure(result.error)
            }
        }
    }

    /**
     * Replaces the folio list in place. clear followed by addAll keeps the same list object, so
     * code holding a reference to dataStore.folioList sees the new contents.
     */
    private fun updateFolioListDataStore(data: MutableList<MFFolioBank>) {
        dataStore.folioList.clear()
        dataStore.folioList.addAll(data)
    }

    /**
     * Passes the folios to the current cart; with no cart instance nothing happens.
     */
    private fun updateFolioBanks(folioBank: MutableList<MFFolioBank>) {
        dataStore.mfCart?.updateFolios(folioBank)
    }

    /**
     * Stores the mandates in the cart under sipDate; a null cart makes this a no-op.
     */
    private fun updateMandates(sipDate: String, mandates: MutableList<MFMandate>) {
        dataStore.mfCart?.updateMandates(sipDate, mandates)
    }

    /**
     * Copies each group's holdingProfileId and holdingProfileName onto its transactions, so a
     * flattened list keeps each item's owner. It then caches all groups under
     * getAllHoldingProfileID(). The input objects are changed in place.
     */
    private fun updateHoldingProfileData(data: MutableList<MFInvestorRecentTransaction>) {
        data.forEach {
            it.transactionList.forEach { myTrnsListItem ->
                myTrnsListItem.holdingprofileid = it.holdingProfileId
                myTrnsListItem.holdingprofilename = it.holdingProfileName
            }
        }
        dataStore.updateRecentTransaction(getAllHoldingProfileID(), data)
    }

    /**
     * Gives each target scheme the detail whose schemeCode matches, or null when none does, then
     * stores the list for holdingProfileId. The scheme objects are changed in place, so other
     * references to them see the details too.
     */
    private fun updatePowerStpTargetScheme(
        holdingProfileId: String,
        scheme: MutableList<MFPowerSTPToScheme>,
        schemeDetails: MutableList<MFScheme>
    ) {
        scheme.forEach { toScheme ->
            toScheme.scheme = schemeDetails.find { it.schemeCode == toScheme.schemeCode }
        }
        dataStore.updatePowerSTPTargetSchemes(holdingProfileId, scheme)
    }


    /**
     * Matches details the same way as updatePowerStpTargetScheme, for source schemes, and stores
     * them as this profile's sources.
     */
    private fun updatePowerStpSourceScheme(
        holdingProfileId: String,
        scheme: MutableList<MFPowerSTPFromScheme>,
        schemeDetails: MutableList<MFScheme>
    ) {
        scheme.forEach { fromScheme ->
            fromScheme.scheme = schemeDetails.find { it.schemeCode == fromScheme.schemeCode }
        }
        dataStore.updatePowerSTPSourceSchemes(holdingProfileId, scheme)
    }

    /**
     * Matches details the same way for invested schemes. The list is stored in the order it was
     * passed, which fetchInvestedSchemes sorts by amount.
     */
    private fun updateInvestedScheme(
        holdingProfileId: String,
        scheme: MutableList<MFInvestedScheme>,
        schemeDetails: MutableList<MFScheme>
    ) {
        scheme.forEach { myScheme ->
            myScheme.scheme = schemeDetails.find { myScheme.schemeCode == it.schemeCode }
        }
        dataStore.updateInvestedSchemes(holdingProfileId, scheme)
    }

    /**
     * Adds to the cart held in the store, then posts the whole item list. With no cart instance
     * the add is skipped and an empty list is posted.
     */
    fun addSchemeToCart(scheme: MFScheme, hasInvestment: Boolean, investmentType: MFInvestmentType?) {
        dataStore.mfCart?.addToCart(scheme, hasInvestment, investmentType)
        mfCartItems.postValue(dataStore.mfCart?.cartItems ?: listOf())
    }

    fun addSchemeToCartFromInvestMore(
        scheme: MFScheme,
        hasInvestment: Boolean,
        mfInvestedScheme: MFInvestedScheme
    ) = dataStore.mfCart?.addToCartFromInvestMore(
        scheme,
        hasInvestment,
        MFInvestmentType.AdditionalInvestment, mfInvestedScheme
    ).apply {
        // Returns the cart's validation status, or null without a cart. The item list is posted
        // only for Valid, so a rejected add leaves observers unchanged.
        if (this == MFValidationStatus.Valid) mfCartItems.postValue(
            dataStore.mfCart?.cartItems ?: listOf()
        )
    }

    /**
     * getNomineeLookupValuesByKey reads these values back under the same key.
     */
    fun addNomineeLookupValuesByKey(key: String, mfKeyValues: MutableList<MFLookUpValues>) {
        dataStore.addNomineeLookupValuesByKey(key, mfKeyValues)
    }

    suspend fun addToCart(request: MFCartRequest): MFResult<MFCartResponseData, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Passes the request straight to the cart API with the true flag, as updateCart and
            // createEMandate also do; nothing is cached here.
            authenticatedApiService.addToCart(request, true)
        }
    }

    // True only when exactly one configured workflow matches.
    fun checkAccountAggregatorWorkFlowValid(workFlow: String): Boolean {
        return MFDatastore.getworkflowForOTPS("AccountAggregator")?.singleOrNull { it == workFlow } == workFlow
    }

    /**
     * Uses the same single-match test as checkOtpWorkFlowValid, fixed to MF_NOMINEE_V3_ENABLE
     * under the MFNomineeV3Enable key. It returns false when that key has no list.
     */
    fun checkForMFNomineeV3UIVersion(): Boolean {
        return MFDatastore.getworkflowForOTPS("MFNomineeV3Enable")
            ?.singleOrNull { it == "MF_NOMINEE_V3_ENABLE" } == "MF_NOMINEE_V3_ENABLE"
    }

    suspend fun buyCart(request: MFBuyOrDeleteCartRequest): MFResult<MFCartResponseData, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.buyCart(request = request)
        }
    }

    suspend fun calculateInstallmentDates(request: InstallmentStpRequest): MFResult<MFInstallment, MFNetworkError> {

        return withContext(Dispatchers.IO) {

            // The when wraps success and failure in new MFResult objects with the same payload.
            // Several methods below follow this pattern and cache nothing.
            when (val response = authenticatedApiService.calculateInstallmentDates(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun cancelRecentTransaction(mfCancelRecentTransactionRequest: MFCancelRecentTransactionRequest):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {

            when (val response = authenticatedApiService.cancelRecentTransaction(mfCancelRecentTransactionRequest)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun cancelPendingTransaction(request: MFAuthorizationRequest, deleteId:String):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {

            // The payment to cancel goes as paymentId, and the header values come from request.
            // The cached pending payments are not cleared here.
            when (val response = authenticatedApiService.cancelPendingTransaction( xApiVersion = request.xApiVersion,
                channelId = request.channelId, holdingProfileId = request.holdingProfileId, paymentId = deleteId)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }


    /**
     * True whenever all profiles are selected. Otherwise it is true only when the selected
     * profile's id is in the stored list of shown banners, which updateBannerAsShown fills.
     */
    fun checkISBannerShownAlready(): Boolean {
        val isBannerShown = MFDatastore.reKYCBanner
        if (!this.isAllSelected()) {
            return isBannerShown.contains(getSelectedHoldingProfile(false)?.holdingProfileId)
        } else {
            return true
        }
    }

    fun checkISFolioHavingExistingNominees(folio: String, amcCode: String, holdingProfileId: String): Boolean {
        // Looks for the first cached nominee entry that has both this folio and this AMC code and
        // returns its hasActiveNomination. It returns true when nothing is cached, no entry
        // matches or the flag is null; for example, folio F1 with AMC A1 and no matching entry
        // gives true.
        val nomineeList = dataStore.getExistingNominee(holdingProfileId)?.filter {
            it.mf?.folio.equals(folio) && it.mf?.amcCode.equals(amcCode)
        }
        val selectedNominee = nomineeList?.firstOrNull()
        return selectedNominee?.hasActiveNomination ?: true
    }

    suspend fun cancelSystematicWithdrawalPlanScheme(request: MFCurrentSWPSchemeEditRequest):
            MFResult<MFSWPCommonResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.cancelSystematicWithDrawPlanScheme(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun cancelCurrentSTP(stpId: String, type: String): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {

            // stpId and type are passed unchanged to cancelSTP. The cached STP lists stay until
            // clearSystemTransferPlansCache runs.
            when (val response = authenticatedApiService.cancelSTP(stpId, type)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }

                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }
    fun clearAssetAllocation() {
        dataStore.clearAssetAllocationSchemes()
    }

    fun clearAssetInvestedGoals() {
        dataStore.clearAssetInvestorGoals()
    }


    /**
     * Resets only the selected goal, while clearInvestorGoalsList also empties the list.
     */
    fun clearSelectedInvestorGoal() {
        dataStore.selectedGoal = null
    }

    fun clearInvestorGoalsList() {
        dataStore.investorGoalList.clear()
        dataStore.selectedGoal = null
    }

    fun clearFISelectFunds() {
        dataStore.fiSelectFunds = null
    }


    fun clearPortfolioDeepDiveCache() {
        dataStore.clearPortfolioCache()
    }

    fun clearSystemPlansCache() {
        // This and the next two clears drop the cached plans for every holding profile, not only
        // the selected one.
        dataStore.holdingProfileCurrentSIPSchemesMap.clear()
    }

    fun clearSystemTransferPlansCache() {
        dataStore.holdingProfileCurrentSTPSchemesMap.clear()
    }

    fun clearSystemWithDrawablePlansCache() {
        dataStore.holdingProfileCurrentSWPSchemesMap.clear()
    }

    fun clearPortfolioCache() {

        // Drops invested schemes and dashboards for all profiles and resets the
        // dashboard-called-first flag. The next getMFDashboard call then fetches and sets the flag
        // again.
        dataStore.holdingProfileInvestedSchemesMap.clear()
        dataStore.dashboardData.clear()
        dataStore.setDashboardApiCalledFirst(false)
    }

    fun clearInvestedSchemesCache() {
        dataStore.holdingProfileInvestedSchemesMap.clear()
    }


    fun clearHomeCache() {

        // Clears the SIP, invested scheme, STP and SWP caches for all profiles and resets the
        // referral rewards; dashboards are left in place.
        dataStore.holdingProfileCurrentSIPSchemesMap.clear()
        dataStore.holdingProfileInvestedSchemesMap.clear()
        dataStore.holdingProfileCurrentSTPSchemesMap.clear()
        dataStore.holdingProfileCurrentSWPSchemesMap.clear()
        dataStore.setFiReferralRewards(null)
    }

    fun clearRecentTransactionCache() {
        // Pending payments, recent transactions and authorization data are cleared together, while
        // clearAuth drops only the authorization data.
        dataStore.mfPendingPaymentMap.clear()
        dataStore.recentTransactions.clear()
        dataStore.mfSystematicPlanConfirmationMap.clear()
    }

    fun clearAuth() {
        dataStore.mfSystematicPlanConfirmationMap.clear()
    }


    fun clearUnReadCount() {
        dataStore.unReadCount = 0
    }


    fun createCartInstance(holdingProfile: MFHoldingProfile) {
        // Creates a cart only when none exists. An existing cart is kept even if holdingProfile
        // differs, so a cart for another profile stays until clearMFCartInstance runs.
        if (dataStore.mfCart == null)
            dataStore.mfCart = MFCart(holdingProfile)
    }

    fun clearMFCartInstance() {
        // Empties the cart items before dropping the cart, clears the selected goal, and posts an
        // empty list so observers of getGetCartItems clear too.
        dataStore.mfCart?.clearCartItems()
        dataStore.mfCart = null
        dataStore.selectedGoal = null
        mfCartItems.postValue(emptyList())
    }

    fun clearMFSTPCartInstance() {
        dataStore.mfSTPCart?.clearCartItems()
        dataStore.mfSTPCart = null
    }

    fun clearEMandateCartInstance() {
        dataStore.mfEMandateCart = null
    }


    fun checkIsFirstInvestment(): Boolean {
        // True only when all three checks hold: the selected profile has a non-empty portfolio
        // summary list, its cached dashboard is missing or shows 0.0 invested, and no recent
        // transactions are cached. isZeroHoldings is checked first, so the other two run only when
        // it is true.
        return isZeroHoldings && getDashboardCache() && !isHavingRecentTransactionsCachedData()
    }



    // A workflow is valid only when it appears exactly once in the configured list
    fun checkOtpWorkFlowValid(workflow: String): Boolean {
        // The otp_verification key holds the list of workflows. Example: list [A, B] with A gives
        // true; [A, A] gives false because singleOrNull finds two matches; a missing list gives
        // false.
        val workFlowForForOTPS = MFDatastore.getworkflowForOTPS("otp_verification")
        return workFlowForForOTPS?.singleOrNull { it == workflow } == workflow
    }

    fun checkLoanAganistMutualFundWorkFlowValid(workflow: String): Boolean {
        // Same single-match test, against the loan_against_mf list.
        val workFlowLoanAgainstMF = MFDatastore.getworkflowForOTPS("loan_against_mf")
        return workFlowLoanAgainstMF?.singleOrNull { it == workflow } == workflow
    }

    fun checkNomineeRestrictionWorkFlow(workflow: String): Boolean {
        // Same test, read through getWorkFlowForForNomineeRestriction under nominee_restriction.
        val workFlowForForNomineeRestriction = MFDatastore.getWorkFlowForForNomineeRestriction("nominee_restriction")
        return workFlowForForNomineeRestriction?.singleOrNull { it == workflow } == workflow
    }


    fun clearCurrentSTPDataAgainstHP() {
        dataStore.holdingProfileCurrentSTPSchemesMap.clear()
    }

    fun clearLookUpValues() {
        dataStore.mfLookUpValues = null
    }
    fun clearNomineeLookupValues() {
    }

    fun clearFromScheme() {
        // Resets the chosen source scheme and every profile's cached source list, so
        // getPowerSTPFromSchemes fetches again.
        dataStore.mfSelectedPowerStpFromScheme.selectedPowerSTPFromScheme = null
        dataStore.powerSTPSourceSchemesMap.clear()
    }

    fun clearSTPToScheme() {
        // Resets the chosen target scheme and every profile's cached target list, so
        // getPowerSTPToSchemes fetches again.
        dataStore.mfSelectedPowerStpToScheme.selectedPowerSTPToScheme = null
        dataStore.powerSTPTargetSchemesMap.clear()
    }

    fun clearPowerSTPValues() {
        // Does both of the resets above in one call.
        dataStore.mfSelectedPowerStpFromScheme.selectedPowerSTPFromScheme = null
        dataStore.mfSelectedPowerStpToScheme.selectedPowerSTPToScheme = null
        dataStore.powerSTPSourceSchemesMap.clear()
        dataStore.powerSTPTargetSchemesMap.clear()
    }

    fun clearSelectedCache(capitalGainsRequest: MFPortfolioCapitalGainsRequest) {
        val hpTranxId = capitalGainsRequest.cacheKey
        // The entry for the request's cacheKey is set to null rather than removed, and only if the
        // key already exists. Other capital gains entries stay.
        if (dataStore.taxCacheMap.containsKey(hpTranxId)) {
            dataStore.taxCacheMap[hpTranxId] = null
        }
    }

    fun clearPendingPayment() {
        dataStore.mfPendingPaymentMap.clear()
    }

    fun clearSelectedFund() {
        dataStore.mfSelectedFund.mfSelectedScheme = null
    }

    fun clearConfirmListAuthList() {
        dataStore.confirmList = null

    }

    //confirm authorization api
    suspend fun confirmAuthorizations(
        headerRequest: HeaderRequest,
        request: MFAuthorizationConfirmRequest,
    ): MFResult<MFSimpleGlobalResponse, out MFNetworkError> = withContext(Dispatchers.IO) {

        // Only the header's version and channel go with the request. The result is wrapped again
        // and not cached, and the cached authorizations are not cleared here.
        when (
            val result = authenticatedApiService.confirmAuthorizations(
                headerRequest.xApiVersion,
                headerRequest.channelId,
                request)
        ) {
            is MFResult.Success -> MFResult.Success(result.data)
            is MFResult.Failure -> MFResult.Failure(result.error)
        }
    }


    //create emandate cart api
    suspend fun createEMandate(
        request: MFEMandateCartRequest
    ): MFResult<MFCartResponseData, out MFNetworkError> = withContext(Dispatchers.IO) {

        authenticatedApiService.createEMandate(request, true)
    }


    fun createEMandateCartInstance() {

        // Needs a selected holding profile type. With none, or with an existing e-mandate cart,
        // nothing changes. The All and Individual types both build the cart from the profile they
        // wrap.
        val selectedHoldingProfileType = dataStore.selectedHoldingProfileType
        selectedHoldingProfileType?.let {
            if (dataStore.mfEMandateCart == null) {
                if (selectedHoldingProfileType is MFHoldingProfileType.All) {
                    dataStore.mfEMandateCart =
                        MFEMandateCart(selectedHoldingProfileType.mfHoldingProfile)
                } else if (selectedHoldingProfileType is MFHoldingProfileType.Individual) {
                    dataStore.mfEMandateCart =
                        MFEMandateCart(selectedHoldingProfileType.mfHoldingProfile)
                }
            }
        }
    }


    //confirm the Investor
    suspend fun confirmInvestor(
        request: List<InvestorContact>
    ): MFResult<MFSimpleGlobalResponse, out MFNetworkError> = withContext(Dispatchers.IO) {
        authenticatedApiService.confirmInvestor(request)
    }



    fun clearPortfolioDashboardCache() {
        // Drops dashboard and summary data for every profile, unlike
        // clearPortfolioCacheForSelectedHpId.
        dataStore.mfPortfolioDashboardInfoMap.clear()
    }

    /*
     * Clear selected portfolio dashboard list and summary list
     * */
    fun clearPortfolioCacheForSelectedHpId() {
        // Keeps the entry but empties both of its lists, and fetchDashboardPortfoliosLocalOrRemote
        // and getMfPortfolioDashboardSchemeInfo treat an empty list as a miss and fetch again. The
        // id is taken with isAllNeeded true, so when all profiles are selected the key is the id
        // of the empty all-profile object from MFHomeHoldingProfileFragment.
        val mfPortfolioDashboardInfoMap = dataStore.mfPortfolioDashboardInfoMap
        val holdingProfileId = getSelectedHoldingProfile(true)?.holdingProfileId
        if (mfPortfolioDashboardInfoMap.containsKey(getSelectedHoldingProfile(true)?.holdingProfileId)) {
            mfPortfolioDashboardInfoMap[holdingProfileId]?.portfolioDashboardList =
                listOf()
            mfPortfolioDashboardInfoMap[holdingProfileId]?.portfolioSummaryInfoList =
                listOf()
        }

    }

    fun clearALLRecentTransactions() {
        dataStore.recentTransactions.clear()
    }



    fun clearOnLogout() {
        // Clears the IPO and OB stores, then resets tokens, user profile, holding profiles and
        // selection before dropping every cache group below. Removing the stored default holding
        // profile id near the end makes the next fetchHoldingProfiles choose the selection afresh.
        IPODataStore.clearAllData()
        OBDataStore.clearAllData()
        // Primary investor id and name are reset to "", not to the "0" and "all" pair used for the
        // All selection.
        dataStore.updatePrimaryInvestorID("")
        dataStore.updatePrimaryHoldingProfileName("")
        dataStore.accessToken = ""
        dataStore.refreshToken = ""
        dataStore.userProfile = null
        dataStore.holdingProfiles.clear()
        clearSelectedHoldingProfileType()
        clearHomeCache()
        clearPortfolioCache()
        dataStore.clearReKYCList()
        clearRecentTransactionCache()
        clearSystemPlansCache()
        dataStore.searchForm.clear()
        dataStore.recommendedSearchForm.clear()
        dataStore.powerSTPSourceSchemesMap.clear()
        dataStore.powerSTPTargetSchemesMap.clear()
        dataStore.mfSort.clear()
        dataStore.mfFilter.clear()
        dataStore.mfProductFilter.clear()
        dataStore.mfSchemeTypeFilter.clear()
        clearAssetAllocation()
        clearAssetInvestedGoals()
        clearInvestorGoalsList()
        dataStore.mfSystematicPlanConfirmationMap.clear()
        dataStore.mfPendingPaymentMap.clear()
        dataStore.setFromLeftNav(false)
        clearPowerSTPExistingAllocation()
        // clearMFCartInstance also posts an empty cart list to observers.
        clearMFCartInstance()
        clearFISelectFunds()
        dataStore.clearWorkflow()
        dataStore.clearQuestionire()
        clearPortfolioDashboardCache()
        clearNominee()
        clearCapitalGainsCache()
        dataStore.setUserID(null)
        dataStore.mfCreateMandateUIModel = null
        clearMelriNexCustomerStatusCache()
        clearPortfolioDeepDiveCache() // Clear Portfolio summary cache
        clearECASCache(null)
        MfPrefWrapper.removeDefaultHoldingProfileID()
        clearMFReKycStatusCache()
        clearMFReKycFaqCache()
    }

    fun clearPowerSTPExistingAllocation() {
        dataStore.existingPowerSTPs.clear()
    }


    fun clearECASCache(selectedHoldingProfile: String?) {
        dataStore.clearECASSummaryCache(selectedHoldingProfile)
    }

    fun clearMelriNexCustomerStatusCache() {
        dataStore.clearMelriNexCustomerStatusData()
    }

    fun clearMandateUIModel() {
        MFDatastore.mfCreateMandateUIModel = null
    }

    fun clearNominee(){
        dataStore.clearNewNominee()
        dataStore.clearExistingNominee()
    }

    suspend fun createPortfolio(request: MFPortfolioModel)
            : MFResult<MFPortfolioModel, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.createPortfolio(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }
                is MFResult.Failure -> {
                    MFResult.Failure(response.error)
                }
            }
        }
    }

    suspend fun deletePortfolio(portfolioId: String): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.deletePortfolio(portfolioId)) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    }

    suspend fun createSystematicWithdrawalPlanScheme(request: MFCurrentSwpCreateRequest)
            : MFResult<MFSWPCreateResponse, MFNetworkError>{
        return withContext(Dispatchers.IO){
          // The result is wrapped again and nothing is cached, so SWP lists cached by
          // fetchSystematicWithdrawalPlanSchemes stay as they were until
          // clearSystemWithDrawablePlansCache runs.
          val finalResult =  authenticatedApiService.createSystematicWithDrawPlanScheme(request)
            when(finalResult){
                is MFResult.Failure -> {
                   MFResult.Failure(error = finalResult.error)
                }
                is MFResult.Success -> {
                    MFResult.Success(finalResult.data)
                }
            }
        }
    }

    suspend fun createPhysicalMandate(request: MFCreateMandateRequest)
            : MFResult<MFMandate, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.createPhysicalMandate(request)
        }

    }
    suspend fun deleteCart(request: MFBuyOrDeleteCartRequest):
            MFResult<MFDeleteCartResponseData, MFNetworkError>{
        return withContext(Dispatchers.IO){
            authenticatedApiService.deleteCart(request)

        }
    }
    fun createSTPCartInstance(){
        // Built only when no STP cart exists and a holding profile type is selected. The else
        // branch covers any other type and leaves the cart null.
        if (dataStore.mfSTPCart == null){
            dataStore.selectedHoldingProfileType?.let {
                when(it){
                    is MFHoldingProfileType.All ->{
                        dataStore.mfSTPCart = MFSTPCart(it.mfHoldingProfile)
                    }
                    is MFHoldingProfileType.Individual -> {
                        dataStore.mfSTPCart = MFSTPCart(it.mfHoldingProfile)
                    }
                    else -> {
                        //  nothing to be done
                    }
                }

            }
        }
    }
    suspend fun deleteMFCartGroupId(request: MFCartOTPDeleteGroupRequest):
            MFResult<MFCartOTPDeleteGroupResponse, MFNetworkError>{
        return withContext(Dispatchers.IO){
            authenticatedApiService.deleteMFCartGroupId(request)
        }
    }

    suspend fun createPowerSTPScheme(request: MFPowerSTPSchemeCreateRequest):
            MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.createPowerSTPScheme(request)
        }
    }

    suspend fun deleteTrigger( request: MFAuthorizationRequest, triggerId: String
    ):
            MFResult<MFSimpleGlobalResponse, MFNetworkError>{
        return withContext(Dispatchers.IO){
          when(
              val response = authenticatedApiService.deleteTrigger(xApiVersion =  request.xApiVersion,
                  channelId = request.channelId,
                  holdingProfileId = request.holdingProfileId, triggerId = triggerId)){
              is MFResult.Failure -> {
                  MFResult.Failure(response.error)
              }
              is MFResult.Success -> {
                  MFResult.Success(response.data)
              }
          }
        }
    }

    suspend fun doMFCartGroupingAPICall(
        request: MFCartOTPGroupingRequest
    ): MFResult<MFCartOTPGrouping, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.doMFCartGroupingAPICall(request = request)
        }

    suspend fun editCurrentSTP(request: MFSTPEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Edits are sent as they are; cached STP, SIP and power STP lists are not refreshed by
            // this method or the two that follow.
            val response = authenticatedApiService.editSTP(currentSTPRequest = request)

            when(response) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    suspend fun editPowerSTPScheme(request: MFPowerSTPSchemeEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.editPowerSTPScheme(request)
        }

    suspend fun editSIP(request: MFCurrentSIPEditRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.editSIP(request)
        }

    suspend fun editSystematicWithdrawalPlanScheme(request : MFCurrentSWPSchemeEditRequest): MFResult<MFSWPCommonResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.editSystematicWithDrawPlanScheme(request)
            when(response){
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    suspend fun fetchAddNominee(request: FINomineeRequest): MFResult<AddResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Sends new nominees through updateNewNominees. The cached nominee declaration is left
            // as it was, so getNewNominee with refresh true is what reads the result back from the
            // API.
            authenticatedApiService.updateNewNominees(request = request)
        }

    suspend fun fetchAnnouncementMessages(): MFResult<FIAnnouncementMessageHistory, MFNetworkError> = withContext(Dispatchers.IO) {
        communicationApiService.fetchAnnouncementMessages().also { result ->
            val hasData = result is MFResult.Success
        }
    }

    suspend fun fetchAssetAllocation(request: AssetAllocationRequest): MFResult<List<Allocation>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The raw API result is passed through fetchAssetAllocationResult to produce the
            // List<Allocation> result type.
            val apiResult = authenticatedApiService.fetchAssetAllocation(
                request = request
            )
            withContext(Dispatchers.IO) {
                fetchAssetAllocationResult(apiResult)
            }
        }

    // Serves the allocation from the cached asset data; without a cached entry it is fetched remotely.
    suspend fun fetchAssetAllocationDatastore(request: AssetAllocationRequest): MFResult<List<Allocation>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The cache key joins holdingProfileId and portfolioId as strings; for example, "12"
            // and "7" give "127".
            val fetchAssetInfo = dataStore.getAssetById(request.holdingProfileId + request.portfolioId)
            when (request.detailType?.value) {
                "asset" -> {
                    // A cached entry with no asset list still succeeds with an empty list, and
                    // only a missing entry starts a fetch. The branches below follow the same
                    // rule, each reading its own part of allocation.
                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.asset?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                "category" -> {

                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.category?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                "credit_quality" -> {

                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.creditQuality?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                "fi_style" -> {
                    return@withContext fetchAssetInfo?.let {
                        (fetchAssetInfo.allocation.fiStyle?.let { MFResult.Success(it) }) ?: MFResult.Success(
                            emptyList()
                        )
                    } ?: fetchAssetAllocation(request)
                }
                else -> {
                    // An unknown or null detailType answers an empty list from any cached entry
                    // and fetches only when nothing is cached.
                    return@withContext fetchAssetInfo?.let {
                        MFResult.Success(emptyList())
                    } ?: fetchAssetAllocation(request)
                }
            }
        }

    suspend fun fetchChangeNominee(
        request: NomineeChangeRequest,
        product: String
    ): MFResult<AddResponse, MFNetworkError> = withContext(Dispatchers.IO) {
        // Sends a nominee change for the product. A later getExistingNominee call with refresh
        // false still returns the earlier cached list.
        authenticatedApiService.updateExistingNominees(request, product)
    }

    suspend fun fetchCurrentSIPs(request: MFCurrentSIPRequest): MFResult<MFCurrentSIP, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.fetchCurrentSIPs(request)) {
                is MFResult.Success -> {
                    // The full response is cached under request.holdingProfileId before the empty
                    // check.
                    dataStore.updateCurrentSIPSchemes(request.holdingProfileId, response.data)

                    // When sips, portfolioSips and extendedSips are all empty, a new MFCurrentSIP
                    // with three empty lists is returned instead of the response object.
                    if (response.data.sips.isEmpty() && response.data.portfolioSips.isEmpty() && response.data.extendedSips.isEmpty()) {
                        return@withContext MFResult.Success(MFCurrentSIP(emptyList(), emptyList(), emptyList()))
                    } else {
                        return@withContext MFResult.Success(response.data)
                    }
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    // STP
    suspend fun fetchCurrentSTP(request: CurrentSTPRequest): MFResult<CurrentSTPContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Not cached, unlike fetchCurrentSTPs below.
            when (val response = authenticatedApiService.fetchCurrentSTP(request)) {
                is MFResult.Success -> {
                    MFResult.Success(response.data)
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    suspend fun fetchCurrentSTPs(request: MFCurrentSTPRequest): MFResult<MFCurrentSTPContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.fetchCurrentSTPs(request)) {
                is MFResult.Success -> {
                    // Only the schemes are cached, under request.holdingProfileId; getCurrentSTPs
                    // reads them back.
                    dataStore.updateCurrentSTPSchemes(request.holdingProfileId, response.data.schemes)
                    return@withContext MFResult.Success(response.data)
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }

    suspend fun fetchDashboardPortfoliosLocalOrRemote(mfPortfolioDashboardRequest: MFPortfolioDashboardRequest): MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        // An entry whose dashboard list is empty is treated as missing. This also covers entries
        // emptied by clearPortfolioCacheForSelectedHpId.
        dataStore.getPortfolioDashboardInfoForSelectedHPId(mfPortfolioDashboardRequest.holdingProfileId)
            ?.let { outputData ->
                if (outputData.portfolioDashboardList.isEmpty()) {
                    return withContext(Dispatchers.IO) {
                        dashboardPortfolio(mfPortfolioDashboardRequest)
                    }
                }
                return MFResult.Success(outputData)
            } ?: return withContext(Dispatchers.IO) {
            return@withContext dashboardPortfolio(mfPortfolioDashboardRequest)
        }
    }

    // region Goals and Plans
    suspend fun fetchFeature(): MFResult<Features, MFNetworkError> {

        return withContext(Dispatchers.IO) {

            val response = authenticatedApiService.fetchFeature()
            if (response is MFResult.Success) {
                val features = response.data.features
                if (features.isNotEmpty()) {

                    // Each feature is handed to ifNotNull with its productId, channels and
                    // workflows and with a FeatureWorkflowUpdater bound to this repository.
                    features.forEach { feature ->
                        ifNotNull(
                            feature.productId,
                            feature.channels,
                            feature.workflows,
                            FeatureWorkflowUpdater(feature, this@MFRepository)
                        )
                    }
                } else {
                    // An empty feature list and a failure both call dataStore.clearWorkflow(), so
                    // workflows stored by an earlier fetch are cleared. The response itself is
                    // returned unchanged.
                    dataStore.clearWorkflow()
                }
            }

            if (response is MFResult.Failure) {
                dataStore.clearWorkflow()
            }
            response

        }

    }


    suspend fun fetchFolioBanks(
        request: MFFolioBankRequest,
    ): List<MFFolioBank> = withContext(Dispatchers.IO) {
        // A success replaces the stored folio list and passes the folios to the cart, if one
        // exists. A failure returns an empty list and leaves both untouched.
        when (val result = authenticatedApiService.fetchFolioBankList(request)) {
            is MFResult.Success -> {
                updateFolioListDataStore(result.data.toMutableList())
                updateFolioBanks(result.data.toMutableList())
                return@withContext result.data
            }

            is MFResult.Failure -> {
            }
        }
        return@withContext emptyList()
    }

    suspend fun fetchElsaVoAddressLocation() {
        return withContext(Dispatchers.IO) {
            // Once an address is stored, later calls return at once without a request.
            if (MFDatastore.getAddressAndLocation() != null) {
                return@withContext
            }
            when (val result = s3APIServiceNew.fetchElsaVoAddressLocation()) {
                is MFResult.Success -> {
                    // Only the first element of the response is kept, and an empty response or a
                    // failure stores nothing, so the next call tries again. The cast throws
                    // ClassCastException if that element is of another type.
                    val addressAndLocationList =
                        result.data.firstOrNull() as FIReachUsResponse? ?: return@withContext

                    MFDatastore.updateAddressAndLocation(addressAndLocationList)

                }

                is MFResult.Failure -> Unit
            }
        }
    }

    suspend fun fetchGoalList(): MFResult<List<MFGoalTemplate.MFGoalTemplateCategory>, MFNetworkError> =
        withContext(
            Dispatchers.IO
        ) {
        return@withContext authenticatedApiService.fetchGoalList()
    }
    // endregion


    // region Holding Profiles

    suspend fun fetchHoldingProfiles(
        request: MFHoldingProfileRequest,
        isFromInvestmentBasket: Boolean = false,
    ): MFResult<List<MFHoldingProfile>, MFNetworkError> = withContext(
        Dispatchers.IO
    ) {
        val response = authenticatedApiService.fetchHoldingProfiles(request)
        when (response) {
            is MFResult.Success -> {
                // An empty success leaves the stored profiles and the selection unchanged.
                if (response.data.isNotEmpty()) {
                    val usrList = response.data
                    dataStore.updateHoldingProfiles(usrList.toMutableList())
                    usrList.let {
                        // With isFromInvestmentBasket true, the profiles are stored but the
                        // selection and the current SIP profile are not touched.
                        if (it.isNotEmpty() && !isFromInvestmentBasket) {
                            // Worked out before "0" may be saved below, so it uses the stored id
                            // as it was and falls back to the first profile.
                            val defaultProfile = getDefaultHoldingProfileID(it)
                            val storedHoldingProfileId = getStoredHoldingProfileID().trim()
                            // "0" selects all holding profiles
                            if (storedHoldingProfileId.isEmpty() && it.size > 1) {
                                setDefaultHoldingProfileID("0")
                            }
                            // Worked cases: nothing stored and two profiles saves "0", so All
                            // wraps the first profile. Nothing stored and one profile keeps the
                            // empty value, which gives Individual. A stored "H2" gives Individual
                            // for H2.
                            val selectedProfile = if (getStoredHoldingProfileID() == "0") {
                                MFHoldingProfileType.All(defaultProfile)
                            } else {
                                MFHoldingProfileType.Individual(defaultProfile)
                            }
                            dataStore.selectedHoldingProfileType = selectedProfile
                            dataStore.currentSipSelectedHoldingProfile =
                                defaultProfile
                        }
                    }
                }
            }

            is MFResult.Failure -> {
            }
        }
        return@withContext response
    }

    // endregion


    suspend fun fetchIndividualCurrentSipsLocalOrRemote(
        currentSipRequest: MFCurrentSIPRequest,
        individualHPID: String,
    ): MFResult<MFCurrentSIP, MFNetworkError> = withContext(Dispatchers.IO) {
        val currentSipData = dataStore.findCurrentSipsById(individualHPID)
        // A cache hit is returned even when all of its lists are empty.
        if (currentSipData != null) {
            return@withContext MFResult.Success(currentSipData)
        } else {
            when (val response = fetchCurrentSIPs(currentSipRequest)) {
                is MFResult.Success -> {
                    // The fetch stores under request.holdingProfileId, but this reads
                    // individualHPID. When nothing is stored for individualHPID the result is an
                    // empty MFCurrentSIP. It reads MFDatastore directly, the same object as
                    // dataStore by default.
                    val currentSipData = MFDatastore.findCurrentSipsById(individualHPID)
                    if (currentSipData != null) {
                        return@withContext MFResult.Success(currentSipData)
                    }
                    return@withContext MFResult.Success(MFCurrentSIP())
                }

                is MFResult.Failure -> return@withContext response
            }
        }
    }


    suspend fun fetchIndividualInvestedSchemesLocalOrRemote(
        request: MFInvestedSchemeRequest,
        individualHPID: String,
    ): MFResult<List<MFInvestedScheme>, MFNetworkError> = withContext(Dispatchers.IO) {
        val investedSchemeData = dataStore.findInvestedSchemeById(individualHPID)
        // An empty cached list counts as a miss. Example: the cache for H1 is empty, so the API is
        // called and its list, say with schemes of H1 and H2, is narrowed to H1's.
        if (investedSchemeData != null && investedSchemeData.isNotEmpty()) {
            return@withContext MFResult.Success(investedSchemeData)
        } else {
            when (val response = fetchInvestedSchemes(request)) {
                is MFResult.Success -> {
                    return@withContext MFResult.Success(
                        getInvestedSchemes(
                            response.data,
                            individualHPID
                        )
                    )
                }

                is MFResult.Failure -> return@withContext response
            }
        }
    }
    suspend fun fetchInstaRedeemVerify(request: InstaRedeemRequest): MFResult<InstaRedeemVerify, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchInstaRedeemVerify(request)
        }
    }

    /**
     * Fetches invested schemes from the network.
     *
     * If the fetch is successful, it also fetches the details of the schemes with another API call
     * (`fetchSchemeDetail`) and updates the invested schemes with them.
     * If the initial fetch of invested schemes fails, it returns that failure result.
     * If the fetch succeeds but no schemes are returned, it returns an empty list.
     *
     * @param request The request containing the holding profile ID.
     * @return An [MFResult] containing the list of [MFInvestedScheme] on success,
     *         or an [MFNetworkError] on failure.
     */
    suspend fun fetchInvestedSchemes(request: MFInvestedSchemeRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            //Fetch the list of schemes the user has invested in.
            when (val investedSchemesResult = authenticatedApiService.fetchInvestedSchemes(request)) {
                is MFResult.Success -> {
                    // If there are no invested schemes, return the success result as is.
                    if(investedSchemesResult.data.isEmpty()) {
                        return@withContext investedSchemesResult
                    }


                    // A sorted copy with the largest currentAmount first. Only this copy goes to
                    // the store; the returned result keeps the API order.
                    val investedSchemes = investedSchemesResult.data.toMutableList()
                    investedSchemes.sortByDescending { it.currentAmount }

                    // Create a list of scheme codes from the fetched investments.
                    val prefs = investedSchemes.map { it.schemeCode }

                    // Create a detail request to get more information for these schemes.
                    val schemeDetailRequest = MFSchemeDetailRequest(
                        schemeCodes = prefs,
                        searchCodes = emptyList(),
                        page = 1,
                        size = prefs.size
                    )

                    // Fetch the detailed information for the invested schemes.
                    val schemeDetailResult = fetchSchemeDetail(schemeDetailRequest)

                    // If fetching details is successful, update the invested schemes with them.
                    if (schemeDetailResult is MFResult.Success) {
                        // The store is written only when the details call succeeds, so a failed
                        // details call leaves the cache as it was. On success the returned list's
                        // elements are the objects updated here, since the copy shares them.
                        updateInvestedScheme(
                            holdingProfileId = request.holdingProfileId,
                            schemeDetails = schemeDetailResult.data.content,
                            scheme = investedSchemes
                        )
                    }
                    // Return the original success result from the first API call.
                    investedSchemesResult
                }
                // If the initial fetch failed, propagate the failure.
                is MFResult.Failure -> {
                    investedSchemesResult
                }
            }
        }
    }

    /**
     * Retrieves invested schemes, prioritizing local data sources.
     *
     * This function first attempts to find invested schemes in the local data store.
     * If the local data store has valid data for the given `holdingProfileId`, it is returned immediately.
     * Otherwise, it falls back to fetching the data from the network using [fetchInvestedSchemes].
     *
     * @param request The request object containing the holding profile ID.
     * @return An [MFResult.Success] containing a list of [MFInvestedScheme] objects if successful,
     *         or an [MFResult.Failure] with the relevant [MFNetworkError] if the operation fails.
     */
    suspend fun fetchInvestedSchemesLocalOrRemote(request: MFInvestedSchemeRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // An empty cached list is treated as missing, so a profile that really has no schemes
            // is fetched on every call.
            dataStore.findInvestedSchemeById(request.holdingProfileId)?.takeIf { it.isNotEmpty() }?.let {
                return@withContext MFResult.Success(it)
            }
            fetchInvestedSchemes(request)
        }
    }

    suspend fun fetchInvestor(): MFResult<List<MFInvestorContact>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchInvestor()
        }
    }
    suspend fun fetchInvestorSchemes(request: InvestedSchemesRequest): MFResult<List<MFInvestedScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Goes straight to the API, without the detail lookup or caching done by
            // fetchInvestedSchemes. Only the holding profile id is taken from request.
            val mfInvestedSchemeRequest = MFInvestedSchemeRequest(
                holdingProfileId = request.holdingProfileId
            )
            authenticatedApiService.fetchInvestedSchemes(mfInvestedSchemeRequest)
        }
    }

    suspend fun fetchLetsTalk(): MFResult<MFLetsTalk, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when(val result = authenticatedApiService.fetchLetsTalk()) {
                is MFResult.Success -> {
                    // Caches a success for getLetsTalkData.
                    dataStore.updateLetsTalk(result.data)
                    MFResult.Success(result.data)
                }
                is MFResult.Failure -> MFResult.Failure(result.error)
            }
        }
    }
    /**
     * Fetches lookup values for a given list of lookup types in one request, on an I/O
     * dispatcher, and stores the known keys in the data store.
     * @param keys The list of `MFLookupType` values to fetch from the network.
     */
    suspend fun fetchLookupValues(keys: List<MFLookupType>) {
        withContext(Dispatchers.IO) {
            fetchLookupValuesAndStore(keys)
        }
    }

    suspend fun fetchLookups(types: String): MFResult<List<MFLookUp>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchLookups(types)
        }
    }
    suspend fun fetchMFDashboard(request: MFDashboardRequest): MFResult<MFDashboard, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchMFDashboard(request)
            // A success is cached under request.holdingProfileId for getMFDashboard; failures are
            // returned uncached.
            if (response is MFResult.Success) {
                dataStore.updateDashboardData(request.holdingProfileId, response.data)
            }
            response
        }
    }

    fun fetchMFRekycStatus(): Flow<FIDataState<MFRekycResponse>> {
        // The public, uncached variant. It emits whatever state the API call returns, including
        // states the private fetchMFReKYCStatus drops, and stores nothing.
        return flow {
            emit(
                authenticatedApiService.fetchReKYCStatus()
            )
        }
    }

    suspend fun fetchMandateAvailableOptions(request: MFMandateOptionsRequest): MFResult<MFAvailableMandateOptionList, MFNetworkError>? {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchMandateAvailableOptions(request)
        }
    }

    suspend fun fetchMandates(request: MFMandateRequest): List<MFMandate> {
        return withContext(Dispatchers.IO) {
            // Mandates for request.ecsDate are stored in the cart, if one exists, and returned. A
            // failure gives an empty list, the same as having no mandates.
            val result = authenticatedApiService.fetchMandates(request)
            if (result is MFResult.Success) {
                updateMandates(sipDate = request.ecsDate, mandates = result.data.toMutableList())
                result.data
            } else {
                emptyList()
            }
        }
    }

    suspend fun fetchNewNominee(holdingProfileId: String): MFResult<FINomineeDeclaration, MFNetworkError> {
        val result = authenticatedApiService.fetchNewNominees(holdingProfileId)
        // A success is cached per profile for getNewNominee, and a failure leaves the cache
        // unchanged.
        if (result is MFResult.Success) {
            dataStore.updateNominee(holdingProfileId, result.data)
        }
        return withContext(Dispatchers.IO) {
            result
        }
    }

    suspend fun fetchNotificationMessages(request: FINotificationMessageRequest):
            MFResult<FINotificationMessageHistory, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            val response =
                communicationApiService.fetchNotificationMessages(request)
            (response is MFResult.Success)
            response
        }
    }

    suspend fun fetchOrUpdateECASPortfolioSummary(
        request: ECASPortfolioSummaryRequest
    ): MFResult<PortfolioECASSummary, MFNetworkError> {
        // A cached summary is returned without switching dispatcher. Only completed ECAS summaries
        // are ever cached, by updateECASPortfolioSummary.
        val cachedData = dataStore.getECASSummaryCache(request)
        if (cachedData != null) {
            return MFResult.Success(cachedData)
        }

        return withContext(Dispatchers.IO) {
            updateECASPortfolioSummary(request)
        }
    }

    suspend fun fetchOrUpdateECASTransaction(
        request: ECASPortfolioTransactionRequest
    ): MFResult<ECASTransactionData, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            updateECASPortfolioTransaction(request)
        }
    }
    // Combines the list of schemes returned by `fetchPowerSTPFromSchemes`
    // with their scheme details and stores them as the power STP source schemes
    suspend fun fetchPowerSTPFromSchemes(request: MFPowerSTPFromSchemeRequest): MFResult<List<MFPowerSTPFromScheme>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchPowerSTPFromSchemes(request)
            if (response is MFResult.Success) {
                // An empty success returns at once and stores nothing, so getPowerSTPFromSchemes
                // fetches again next time.
                if (response.data.isEmpty()) {
                    return@withContext response
                }
                val schemeIds = response.data.map { it.schemeCode }
                val detailsResponse =
                    fetchSchemeDetail(MFSchemeDetailRequest(schemeIds, emptyList(), 1, schemeIds.size))
                if (detailsResponse is MFResult.Success) {
                    updatePowerStpSourceScheme(request.holdingProfileId, response.data.toMutableList(), detailsResponse.data.content)
                } else if (detailsResponse is MFResult.Failure) {
                    // A failed detail call still stores the sources, each with scheme null.
                    updatePowerStpSourceScheme(request.holdingProfileId, response.data.toMutableList(), mutableListOf())
                }
            } else if (response is MFResult.Failure) {
                // A failed source call replaces this profile's cached sources with an empty list.
                dataStore.updatePowerSTPSourceSchemes(request.holdingProfileId, emptyList())
            }
            return@withContext response
        }

    suspend fun fetchQuestionarieLocalOrRemote(request: String): MFResult<Questionarie, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // One questionnaire is cached for all requests, so request matters only on a miss.
            val questionarie = dataStore.questionire
            if (questionarie != null) {
                return@withContext MFResult.Success(questionarie)
            }
            return@withContext fetchQuestionnaire(request)
        }

    suspend fun fetchQuestionnaire(request: String): MFResult<Questionarie, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchQuestionnaire(request)
            if (response is MFResult.Success) {
                dataStore.updateQuestionaire(response.data)
            }
            return@withContext response
        }

    suspend fun fetchRecommendedSchemes(request: MFSchemeSearchRequest, flag: MFHomeEntry): MFResult<MFRecommendedSchemeSearchContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val response = authenticatedApiService.fetchRecommendedSchemeSearch(request)
            if (response is MFResult.Success) {
                // Only calls made with MFHome store the response in the FI recommended cache.
                // Other entry points get the response uncached.
                if (flag == MFHomeEntry.MFHome) {
                    dataStore.updateFIRecommendedScheme(response.data)
                }
            }
            return@withContext response
        }

    suspend fun fetchRecommendedUPIAPPS(): MFResult<List<RecommendedUPIApp>, MFNetworkError>? =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchRecommendedApps()
        }

    suspend fun fetchRedeem(request: RedeemRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchRedeem(request)
        }

    suspend fun fetchReferralInvitationLink(): MFResult<FIRewardInvitationLink, MFNetworkError> =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchReferralInvitationLink()
        }

    suspend fun fetchReferralRewards(): MFResult<FIReferralRewards, MFNetworkError> =
        withContext(Dispatchers.IO) {
            return@withContext authenticatedApiService.fetchReferralRewards()
        }

    suspend fun fetchSchemeDetail(request: String): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // This overload takes a string, while the one near the end takes an
            // MFSchemeDetailRequest; neither caches.
            authenticatedApiService.fetchSchemeDetail(request)
        }
    }

    suspend fun fetchSchemes(request: MFSchemeSearchRequest, country: String): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.fetchSchemeSearch(request, country)
        }
    }

    suspend fun fetchReferralTermsAndConditions() : MFResult<FIReferralTermsResponse, MFNetworkError> {
        return withContext(Dispatchers.IO){
            s3APIService.fetchReferralTermsAndConditions()
        }
    }
    suspend fun fetchUserOtp(request: MFOtpRequest) : MFResult<MFOtp, MFNetworkError> {
        return withContext(Dispatchers.IO){
            authenticatedApiService.userOtp(request)
        }
    }


    suspend fun fetchTriggerSchemes(request: MFTriggerRequest): MFResult<List<MFTriggerScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.fetchTriggerSchemesList(request)) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }
    }

    suspend fun fetchTransactionHistoryList(mfTransactionHistory: MFTransactionHistoryRequest): MFResult<MFTransactionHistoryBo, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response = authenticatedApiService.fetchTransactionHistoryList(mfTransactionHistory)) {
                is MFResult.Success -> MFResult.Success(response.data)
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }
    }

    suspend fun fetchResendOtp(otpReferenceId: String): MFResult<MFOtp, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Only the reference id of the earlier OTP is needed to resend it.
            val request = MFResendOtpRequest(otpReferenceId = otpReferenceId)
            authenticatedApiService.resendOtp(request)
        }
    }

    suspend fun fetchSystematicWithdrawalPlanSchemes(request: MFCurrentSWPRequest): MFResult<MFCurrentSWPContentResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when (val response =
                authenticatedApiService.fetchSystematicWithDrawPlanScheme(request)) {
                is MFResult.Success -> {
                    val holdingProfileId = request.holdingProfileId
                    // The schemes are cached under request.holdingProfileId, and
                    // getSystematicWithdrawalPlanSchemes reads them back.
                    dataStore.updateCurrentSWPSchemes(holdingProfileId, response.data.schemes)
                    MFResult.Success(response.data)
                }
                is MFResult.Failure -> MFResult.Failure(response.error)
            }
        }
    }
    suspend fun fetchUserProfile(): MFResult<MFUserProfile, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val result = authenticatedApiService.fetchUserProfile()
            if (result is MFResult.Success) {
                // Cache the profile and remember the user id
                dataStore.updateUserProfiles(result.data)
                dataStore.setUserId(result.data.userId.toString())
            }
            result
        }

    suspend fun fetchUserVerifyOtp(request: MFOtpVerifyRequest): MFResult<MFOtpVerify, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.userVerifyOtp(request)
        }

    suspend fun fetchVoltCustomerCreditDetails(holdingProfileId: String): MFResult<VoltCustomerCreditData, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.fetchVoltCustomerCreditDetails(holdingProfileId)
        }

    suspend fun fetchMelriNexCustomerDetails(selectedInvestorId: String): MFResult<MelriNexCustomerData, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.fetchMelriNexCustomerDetails(selectedInvestorId)
        }

    /**
     * Read from MFDatastore directly. getToken reads a different value, the token on the cached
     * user profile.
     */
    fun getAccessToken(): String? = MFDatastore.accessToken

    /**
     * Only nominees with status Accepted. Null when nothing is cached for the profile, an empty
     * list when none is accepted.
     */
    fun getActivatedExistingNominee(holdingProfileId: String): List<ExistingNominee>? =
        dataStore.getExistingNominee(holdingProfileId)?.filter {
            it.status == FINomineeDeclarationStatus.Accepted
        }

    fun getAddressLocation(): FIReachUsResponse? = MFDatastore.getAddressAndLocation()

    fun getAllHoldingProfiles(): List<MFHoldingProfile> = dataStore.holdingProfiles

    suspend fun getAssetInvestorGoalList(holdingProfileId: String): List<MFGoal> =
        withContext(Dispatchers.IO) {
            // The cache is a single list, not keyed by profile. Once filled, it is returned for
            // any holdingProfileId until clearAssetInvestedGoals runs.
            if (dataStore.investorAssetGoalList.isNotEmpty()) {
                dataStore.investorAssetGoalList
            } else {
                fetchAssetInvestorGoalList(holdingProfileId = holdingProfileId)
            }
        }

    suspend fun getAuthorizations(
        request: MFAuthorizationRequest,
        selectedHoldingProfile: String
    ): MFResult<MFSystematicPlanConfirmation, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The cache is read under "0", while fetchAuthorizations stores under
            // request.holdingProfileId. Either way, getFinalData narrows the data to
            // selectedHoldingProfile.
            val pendingAuthCache = dataStore.getPendingAuthCache("0")
            if (pendingAuthCache != null) {
                return@withContext MFResult.Success(getFinalData(selectedHoldingProfile, pendingAuthCache))
            }
            when (val result = fetchAuthorizations(request)) {
                is MFResult.Success -> MFResult.Success(getFinalData(selectedHoldingProfile, result.data))
                is MFResult.Failure -> result
            }
        }

    suspend fun getBlogPosts(category: FIBlogPostCategory): MFResult<List<FIBlogPost>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val blogPost = dataStore.blogPost(category)
            // A null cached list and an empty one both lead to a fetch.
            if (blogPost?.isNotEmpty() == true) {
                return@withContext MFResult.Success(blogPost)
            } else {
                return@withContext fetchBlogPosts(category)
            }
        }

    /**
     * Typed Any?, so callers must cast it back to whatever updateConfirmAuthList stored.
     */
    fun getConfirmAuthItem(): Any? = dataStore.confirmList

    fun getCurrentSIPSchemes(holdingProfileId: String): MFCurrentSIP? =
        dataStore.findCurrentSipsById(holdingProfileId)
    /**
     * Observers see every list posted by the cart methods here. No value is held until the first
     * post.
     */
    fun getGetCartItems(): LiveData<List<MFCartItem>> {
        return getCartItems
    }

    suspend fun getCurrentSTPs(request: MFCurrentSTPRequest, individualHPID: String):
            MFResult<MFCurrentSTPContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The cache is read under individualHPID. A miss fetches, and fetchCurrentSTPs stores
            // under request.holdingProfileId.
            dataStore.findCurrentSTPsById(individualHPID)?.let {
                return@withContext MFResult.Success(
                    MFCurrentSTPContentResponse(
                        it,
                        -1, -1, -1, -1, "", true, true
                    )
                )
            } ?: let {
                when (val response = fetchCurrentSTPs(request = request)) {
                    is MFResult.Success -> {
                        val success = response.copy()
                        // The copy shares its data, so narrowing the schemes here changes the returned result
                        if (individualHPID != "0") {
                            success.data.schemes =
                                success.data.schemes.filter { it.holdingProfileId == individualHPID }
                        }
                        response
                    }
                    is MFResult.Failure -> response
                }
            }
        }


    fun getCurrentSipSelectedHoldingProfile(): MFHoldingProfile? {
        return dataStore.currentSipSelectedHoldingProfile
    }

    fun getCurrentSipSortValue(): ArrayList<NameValuePair> {
        // Four fixed sort options in this order, each with the same name and value.
        val listOfSortingValue = arrayListOf<NameValuePair>()
        listOfSortingValue.add(NameValuePair("Date", "Date"))
        listOfSortingValue.add(NameValuePair("Amount", "Amount"))
        listOfSortingValue.add(NameValuePair("Name", "Name"))
        listOfSortingValue.add(NameValuePair("SIP type", "SIP type"))
        return listOfSortingValue
    }

    fun getCurrentSystematicPlans(): List<MFHomeEntryModel> {
        // Three fixed entries, for STP, SWP and switch creation, in that order.
        return arrayListOf<MFHomeEntryModel>().apply {
            add(
                MFHomeEntryModel(
                    R.drawable.ic_current_stp,
                    "stp",
                    MFHomeEntry.MFCurrentSTPs
                )
            )
            add(
                MFHomeEntryModel(
                    R.drawable.ic_current_swp,
                    "swp",
                    MFHomeEntry.MFCurrentSWPs
                )
            )
            add(
                MFHomeEntryModel(
                    R.drawable.ic_switch_creation,
                    "switch_create",
                    MFHomeEntry.SwitchCreate
                )
            )
        }
    }

    fun getDateOfBirth(investorId: String): String? {
        return dataStore.getUserProfile(investorId)
    }

    suspend fun getExistingNominee(
        holdingProfileId: String,
        refresh: Boolean,
        productType: String
    ): MFResult<List<ExistingNominee>, MFNetworkError> {
        // refresh true always calls the API. Otherwise any cached list, even an empty one, is
        // returned, and only a missing entry starts a fetch.
        return if (refresh) {
           (fetchExistingNominee(
                holdingProfileId = holdingProfileId,
                productType = productType
            ))
        } else {
            dataStore.getExistingNominee(holdingProfile = holdingProfileId)?.let {
                MFResult.Success(it)
            } ?: run {
                (fetchExistingNominee(
                    holdingProfileId = holdingProfileId,
                    productType = productType
                ))
            }
        }
    }

    fun getExistingNomineeList(selectedHoldingProfileId: String): List<OfflineNominee> {
        // Groups the cached nominees by AMC name and builds one entry per AMC. Example: (AMC X,
        // code C1, folio F1) and (AMC X, code C1, folio F2) give one entry X, C1 with folios F1
        // and F2. A null AMC name becomes "", the code comes from the group's last nominee, and
        // missing folios are skipped.
        val nomineesList = dataStore.getExistingNominee(selectedHoldingProfileId)
        val existingNomineeMap = nomineesList?.groupBy { it.mf?.amc }

        return mutableListOf<OfflineNominee>().apply {
            existingNomineeMap?.keys?.forEach {
                var code = ""
                val folioList = mutableListOf<String>()
                existingNomineeMap.getValue(it).forEach { nominee ->
                    code = nominee.mf?.amcCode ?: ""
                    nominee.mf?.folio?.let { folio ->
                        folioList.add(folio)
                    }
                }
                add(OfflineNominee(it ?: "", code, folioList))
            }
        }.toList()
    }

    fun getFilterInstance(selEntryPointName: String): List<MFFilterGroup.MFFilter>? {
        // Per-entry-point filter state, stored by updateFilterInstance and cleared on logout.
        return dataStore.mfFilter[selEntryPointName]
    }

    fun getFormDataFromRepo(holdingProfileId: String): MFSchemeSearchForm? {
        return dataStore.findSearchFormById(holdingProfileId)
    }

    fun getGoalList(): List<MFGoal> = dataStore.investorGoalList


    fun getGridData(): List<MFHomeEntryModel> {
        // Six fixed home grid entries in display order.
        return arrayListOf<MFHomeEntryModel>().apply {
            add(MFHomeEntryModel(R.drawable.ic_sip_new, "SIP", MFHomeEntry.Sip))
            add(MFHomeEntryModel(R.drawable.ic_lumpsum_new, "Lumpsum", MFHomeEntry.Oti))
            add(MFHomeEntryModel(R.drawable.ic_power_stp, "Power STP", MFHomeEntry.PowerSTP))
            add(
                MFHomeEntryModel(
                    R.drawable.ic_super_savings_new,
                    "Super Savings",
                    MFHomeEntry.SuperSavings
                )
            )
            add(MFHomeEntryModel(R.drawable.ic_nfo_new, "NFO", MFHomeEntry.Nfo))
            add(
                MFHomeEntryModel(
                    R.drawable.ic_invest_more_new,
                    "Invest more",
                    MFHomeEntry.InvestMore
                )
            )
        }
    }

    fun getHPNameFromInvestorId(investorId: String): String {
        // Finds the first profile with an investor of this id and returns its name, or "" when
        // none matches.
        val holdingProfile =
            dataStore.holdingProfiles.find { it.investors.any { it.investorId == investorId } }
        return holdingProfile?.holdingProfileName ?: ""
    }

    fun getHoldingProfileById(holdingProfileId: String): MFHoldingProfile? {
        return dataStore.getHoldingProfileByID(holdingProfileId)
    }

    fun getHoldingProfileList(): List<MFHoldingProfile> {
        return dataStore.holdingProfiles
    }

    fun getHoldingProfileNameFromHPID(holdingProfileId: String?): MFHoldingProfile? {
        return dataStore.holdingProfiles.find { it.holdingProfileId == holdingProfileId }
    }

    suspend fun getHoldingProfiles(): MFResult<List<MFHoldingProfile>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // A non-empty stored list is returned as it is. Otherwise fetchHoldingProfiles runs
            // with a default request, which also chooses the selection.
            if (dataStore.holdingProfiles.isNotEmpty()) {
                return@withContext MFResult.Success(dataStore.holdingProfiles)
            }
            val request = MFHoldingProfileRequest()
            return@withContext (fetchHoldingProfiles(request = request))
        }
    }

    suspend fun getIndividualPendingPayments(
        request: MFAuthorizationRequest,
        holdingProfileId: String
    ): MFResult<MFAllPendingPaymentScheme, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Delegates to the three-argument getIndividualPendingPayments and passes it this
            // repository.
            getIndividualPendingPayments(
                holdingProfileId,
                this@MFRepository,
                request
            )
        }
    }

    fun getInvestedSchemes(
        investedSchemes: List<MFInvestedScheme>,
        holdingProfileID: String
    ): List<MFInvestedScheme> {
        // A plain filter by holding profile id; the one-argument overload at the end reads the
        // cache instead.
        return investedSchemes.filter { it.holdingProfileId == holdingProfileID }
    }

    suspend fun getInvestorGoalList(holdingProfileId: String?): List<MFGoal> {
        return withContext(Dispatchers.IO) {
            // As with asset goals, one list serves every holdingProfileId once it is filled.
            if (dataStore.investorGoalList.isNotEmpty()) {
                return@withContext dataStore.investorGoalList
            }
            fetchInvestorGoalList(holdingProfileId = holdingProfileId)
        }
    }

    fun getInvestorIdFromHPName(hpName: String): String? {
        // Matches the profile name exactly. Returns the first investor's id, or null when no
        // profile or investor matches.
        val holdinprofile =
            dataStore.holdingProfiles.find { it.holdingProfileName == hpName }
        return holdinprofile?.investors?.firstOrNull()?.investorId
    }


    fun getKycFailureInvestorsList(): List<MFHoldingProfile> {
        // Profiles whose isKycRejected is true, in stored order.
        return getHoldingProfileList().filter { it.isKycRejected() }
    }

    fun getLetsTalkData() = dataStore.fetchLetsTalkData()

    fun getLookUPValueForPortfolioSIPS(): List<MFLookUp>? {
        return dataStore.mfPortfolioSIPSLookupValues
    }
    suspend fun getLookUpValues(): MFResult<MFPowerSTPConfig, MFNetworkError> = withContext(Dispatchers.IO) {

        // The cached config is returned when present. Otherwise lookupPowerSTPValues fetches it,
        // caches it and returns it.
        return@withContext dataStore.mfLookUpValues?.let {
            MFResult.Success(it)
        } ?: lookupPowerSTPValues()
    }

    fun getLookValueForPowerSIP(): List<MFCommonLookupValue>? {
        return MFDatastore.getLookupValuesByKey(MFLookupType.PowerSIPMonthlyMinimumAmount.value)
    }

    fun getLookValueForPortfolioSIP(): List<MFCommonLookupValue>? {
        return MFDatastore.getLookupValuesByKey(MFLookupType.PortFolioSIPMonthlyMinimumAmount.value)
    }


    fun getMandateUIModel(): MFCreateMandateUIModel? {
        return MFDatastore.mfCreateMandateUIModel
    }

    fun getMfCartObject() = dataStore.mfCart

    fun getMfCartItems() = dataStore.mfCart?.cartItems

    fun getMfEmandateCartObject() = dataStore.mfEMandateCart

    suspend fun getMFDashboard(request: MFDashboardRequest): MFResult<MFDashboard, MFNetworkError> = withContext(Dispatchers.IO) {
        // A hit sets the called-first flag to false. A miss sets it to true before fetching, so
        // the flag stays true even if that fetch fails.
        dataStore.findDashboardDataById(request.holdingProfileId)?.let {
            setDashboardAPICalledFirst(false)
            return@withContext MFResult.Success(it)
        }
        setDashboardAPICalledFirst(true)
        fetchMFDashboard(request)
    }

    fun getNotificationFIProductList() = dataStore.get_notificationProductList()

    /**
     * The product list stored in the datastore, fetched and stored first (with "ALL" in front)
     * when it is still empty.
     */
    suspend fun getNotificationProductList(): List<FINotificationProduct> =
        getNotificationProductList(dataStore.notificationProductList, this)

    fun getMFEntryPoint() = dataStore.mfSelectedInvestIn

    suspend fun getNewNominee(holdingProfileId: String, refresh: Boolean): MFResult<FINomineeDeclaration, MFNetworkError> {
        // refresh true skips the cache; otherwise a missing cached declaration is fetched and
        // cached.
        if (refresh) {
            return fetchNewNominee(holdingProfileId)
        }
        return dataStore.getNominee(holdingProfileId)?.let {
            MFResult.Success(it)
        } ?: fetchNewNominee(holdingProfileId)
    }

    fun getNomineeLookupValuesByKey(key: String): List<MFLookUpValues>? {
        return dataStore.getHmNomineeLookupValues()?.get(key)
    }

    suspend fun getMfPortfolioDashboardSchemeInfo(request: MFPortfolioDashboardRequest):
            MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
        // An entry with an empty summary list counts as missing and is fetched again, as are
        // entries emptied by clearPortfolioCacheForSelectedHpId.
        return dataStore.getPortfolioDashboardInfoForSelectedHPId(request.holdingProfileId)?.let {
            if (it.portfolioSummaryInfoList.isEmpty()) {
                return@let withContext(Dispatchers.IO) {
                    fetchMFPortfolioDashboardSchemeInfo(request)
                }
            }
            return@let MFResult.Success(it)
        } ?: withContext(Dispatchers.IO) {
            fetchMFPortfolioDashboardSchemeInfo(request)
        }

    }

    suspend fun getOrFetchCurrentAssetAllocation(holdingProfileId: String): MFResult<out List<PortfolioAllocation>, MFNetworkError> {
        // A cached list is returned on the caller's dispatcher; only a miss switches to IO.
        return dataStore.getCurrentAssetCache(holdingProfileId)?.let {
            MFResult.Success(it)
        } ?: withContext(Dispatchers.IO) {
            fetchCurrentAsserAllocation(holdingProfileId)
        }
    }

    fun getOrFetchMFReKycStatus(): Flow<FIDataState<MFRekycResponse>> {
        return flow {
            // Emit the cached status if present, otherwise forward the network flow
            dataStore.getMFRekycStatusCache()?.let {
                emit(FIDataState.Success(it))
            } ?: run {
                fetchMFReKYCStatus().collect {
                    emit(it)
                }
            }
        }
    }

    suspend fun getORFetchMelriNexCustomerStatus(): MFResult<out List<MelriNexCustomerStatus>, MFNetworkError> {
        val melriNexCustomerStatus = dataStore.melriNexCustomerStatusCache
        // An empty cache counts as missing, so a customer with no statuses is fetched on every
        // call.
        return if (melriNexCustomerStatus.isNotEmpty()) {
            MFResult.Success(melriNexCustomerStatus)
        } else {
            withContext(Dispatchers.IO) {
                fetchMelriNexCustomerStatus()
            }
        }
    }


    fun getOrFetchMFRekycFaqResponse(isFromFIP: Boolean): Flow<FIDataState<List<MFFAQ>>> {
        return flow {
            val cachedMFRekycFaq = dataStore.getMFReKycFaqCache()
            // Emits the cached FAQ list when isNotNullAndEmpty accepts it. Otherwise it forwards
            // every state of the fetching flow.
            if (cachedMFRekycFaq.isNotNullAndEmpty()) {
                emit(FIDataState.Success(cachedMFRekycFaq!!))
            } else {
                fetchMFReKycFaqResponse(isFromFIP).collect { emit(it) }
            }
        }
    }

    suspend fun getOrFetchPortfolioAssetAllocation(holdingProfileId: String): MFResult<List<PortfolioWiseAsset>, MFNetworkError> {
        dataStore.getPortfolioAssetCache(holdingProfileId)?.let {
            return MFResult.Success(it)
        }
        return withContext(Dispatchers.IO) {
            fetchPortfolioAssetAllocation(holdingProfileId)
        }
    }

    // Returns the cached data if present, else fetches it
    suspend fun getOrUpdateDebtDeepDiveData(request: DebtPortfolioAllocationRequest): MFResult<DebtPortfolioSummary, MFNetworkError> {
        dataStore.getDebtDeepDive(request)?.let {
            return MFResult.Success(it)
        }
        return withContext(Dispatchers.IO) {
            updateDebtAssetPortfolio(request)
        }
    }

    // Returns the cached data if present, else fetches it
    suspend fun getOrUpdateEquityDeepDiveData(request: EquityPortfolioAllocationRequest): MFResult<PortfolioEquity, MFNetworkError> {
        dataStore.getEquityDeepDiveCache(request)?.let {
            return MFResult.Success(it)
        }
        return withContext(Dispatchers.IO) {
            updateEquityAssetPortfolio(request)
        }
    }

    fun getPendingRegistrationOrKycRejectedStatus(holdingProfileId: String): Pair<Boolean, String> {
        val holdingProfiles = dataStore.holdingProfiles
        // Pairs the pending-or-rejected flag with the profile's error message, or "" when that
        // message is null. Example: id "0" with profiles H1 (fine) and H2 (KYC rejected) gives
        // true with H2's message. Id H1 gives false with H1's message or "". An unknown id or no
        // stored profiles gives false and "".
        return if (holdingProfileId == "0") {
            // Combined profile: use the first profile that is pending or KYC rejected
            holdingProfiles.firstOrNull { it.isKycRejectedORRegisterationPending() }
                ?.let { mfHoldingProfile: MFHoldingProfile ->
                    mfHoldingProfile.isKycRejectedORRegisterationPending() to (mfHoldingProfile.getKycORRegisterationErrorMessage
                        ?: "")
                } ?: (false to "")
        } else if (holdingProfiles.isNotEmpty()) {
            holdingProfiles.firstOrNull { it.holdingProfileId == holdingProfileId }
                ?.let { mfHoldingProfile: MFHoldingProfile ->
                    mfHoldingProfile.isKycRejectedORRegisterationPending() to (mfHoldingProfile.getKycORRegisterationErrorMessage
                        ?: "")
                } ?: (false to "")
        } else false to ""

    }

    fun getPendingRegistrationStatus(holdingProfileId: String): Boolean {
        val holdingProfiles = dataStore.holdingProfiles
        return if (holdingProfiles.isNotEmpty()) {
            // False for an unknown id or when no profiles are stored.
            holdingProfiles.firstOrNull { it.holdingProfileId == holdingProfileId }?.isRegisterationPending()
                ?: false
        } else false
    }

    suspend fun getPowerSTPFromSchemes(request: MFPowerSTPFromSchemeRequest): MFResult<List<MFPowerSTPFromScheme>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // If source scheme for corresponding holdingProfileId is present in the datastore return it else fetch it.
            if (dataStore.findSourceSchemeById(request.holdingProfileId).size > 0) {
                MFResult.Success(dataStore.findSourceSchemeById(request.holdingProfileId))
            } else {
                fetchPowerSTPFromSchemes(request)
            }
        }
    }

    suspend fun getPowerSTPSchemeDetail(request: MFPowerSTPSchemeDetailRequest): MFResult<List<MFPowerSTPSchemeDetail>, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // If power stp scheme detail is present in the datastore return it else fetch it.
            if (dataStore.existingPowerSTPs.isNotEmpty()) {
                // The cache ignores request. Any stored power STP details are returned for any
                // request until clearPowerSTPExistingAllocation or clearOnLogout empties them.
                MFResult.Success<List<MFPowerSTPSchemeDetail>>(dataStore.existingPowerSTPs.toList())
            } else {
                fetchPowerSTPSchemeDetail(request)
            }
        }
    }
    suspend fun getPowerSTPToSchemes(request: MFPowerSTPToSchemeRequest): MFResult<List<MFPowerSTPToScheme>, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // An empty cached list counts as missing. fetchPowerSTPToSchemes stores nothing for an
            // empty success, so such a profile is fetched each time.
            if (dataStore.findTargetSchemeById(request.holdingProfileId).isNotEmpty()) {
                return@withContext MFResult.Success(
                    dataStore.findTargetSchemeById(request.holdingProfileId)
                )
            } else {
                return@withContext fetchPowerSTPToSchemes(request)
            }
        }

    fun getPowerStpInvestmentTypeArray(): ArrayList<FIPowerStpInvestment> {
        // Two fixed options, new investment first, then existing investment.
        val powerStpInvType = ArrayList<FIPowerStpInvestment>()
        powerStpInvType.add(FIPowerStpInvestment.NewInvestment)
        powerStpInvType.add(FIPowerStpInvestment.ExistingInvestment)
        return powerStpInvType
    }

    fun getProductFilter(selEntryPointName: String): MutableList<MFProductFilter>? {
        return dataStore.mfProductFilter[selEntryPointName]
    }

    fun getProductFilters(isFromFI: Boolean): List<MFProductFilter> {
        // Fixed product filters, all flagged true. FI callers get seven entries with FI Select
        // Funds second; other callers get six.
        return ArrayList<MFProductFilter>().apply {
            add(MFProductFilter("Equity", MFProductCode.Equity, true))
            if (isFromFI) add(MFProductFilter("FI Select Funds",
                MFProductCode.Recommended, true))
            add(MFProductFilter("ELSS/Tax-Saving",
                MFProductCode.Elss, true))
            add(MFProductFilter("Hybrid", MFProductCode.Hybrid, true))
            add(MFProductFilter("Gold", MFProductCode.Gold, true))
            add(MFProductFilter("Debt", MFProductCode.Debt, true))
            add(MFProductFilter("Liquid", MFProductCode.Liquid, true))
        }
    }

    fun getProfileNameById(holdingProfileId: String): String {
        return dataStore.getHoldingProfileNameByID(holdingProfileId)
    }

    suspend fun getRecentTransactions(selectedHoldingProfileId: String): MFResult<List<MFInvestorRecentTransaction>, MFNetworkError> {

        // The cache key is the holding profile id saved in preferences, while
        // updateHoldingProfileData stores under getAllHoldingProfileID(). A cached list is found
        // only when those two values agree.
        val userId = getStoredHoldingProfileID()
        val response = dataStore.getRecentTransactions(userId)
        return if (response != null) {

            setRecentTransactionAPICalledFirst(false)

            // Selection "0" gets every group, and any other id gets the groups whose
            // holdingProfileId matches. The !! holds because filtering a non-null list always
            // gives a non-null list.
            if (selectedHoldingProfileId == "0") {
                MFResult.Success(response)
            } else {
                MFResult.Success(getSortedData(selectedHoldingProfileId, response)!!)
            }
        } else {
            withContext(Dispatchers.IO) {

                // Set before the fetch, so it stays true even if the fetch fails.
                setRecentTransactionAPICalledFirst(true)

                when (val result = fetchRecentTransactions(selectedHoldingProfileId)) {
                    is MFResult.Success -> if (selectedHoldingProfileId == "0") {
                        result
                    } else {
                        MFResult.Success(getSortedData(selectedHoldingProfileId, result.data)!!)
                    }
                    is MFResult.Failure -> result
                }
            }
        }
    }

    fun getRecommendedFormDataFromRepo(holdingProfileId: String): MFSchemeSearchForm? {
        return dataStore.findRecommendedSearchFormById(holdingProfileId)
    }

    suspend fun getRecommendedSchemeSearchFormCache(
        request: MFSchemeSearchFormRequest,
        holdingProfileId: String
    ): MFResult<MFSchemeSearchForm, MFNetworkError> = withContext(Dispatchers.IO) {

        // Reads the recommended form cache. On a miss, fetchSchemeSearchForm stores into the
        // recommended or the regular cache according to request.selectFunds, not according to
        // which getter called.
        getRecommendedFormDataFromRepo(holdingProfileId)?.let {
            return@withContext MFResult.Success(it)
        }

        fetchSchemeSearchForm(request, holdingProfileId)
    }

    suspend fun getRecommendedSchemesCache(
        request: MFSchemeSearchRequest,
        flag: MFHomeEntry
    ): MFResult<MFRecommendedSchemeSearchContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            val ob = dataStore.fiSelectFunds
            // The cached FI select funds are returned only when their selectFunds list is
            // non-empty. Otherwise the recommended schemes are fetched, and they are stored only
            // for the MFHome entry.
            if (ob?.selectFunds != null && !ob.selectFunds.isNullOrEmpty()) {
                return@withContext MFResult.Success(ob)
            } else {
                return@withContext fetchRecommendedSchemes(request, flag)
            }
        }

    suspend fun getRedeemCutOffTime(): MFResult<MFRedeemCutOff, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Read through the s3 service and not cached.
            s3APIService.getRedeemCutOffTime()
        }

    fun getRegisterationPendingUsers(): List<MFHoldingProfile> {
        val list = getHoldingProfileList()
        val pendingRegList = mutableListOf<MFHoldingProfile>()
        // Keeps the order of the stored profiles.
        list.forEach { profile ->
            if (profile.isRegisterationPending()) {
                pendingRegList.add(profile)
            }
        }
        return pendingRegList
    }

    fun getSTPCartObject(): MFSTPCart? {
        return dataStore.mfSTPCart
    }

    suspend fun getSchemeSearchFormCache(
        request: MFSchemeSearchFormRequest,
        holdingProfileId: String
    ): MFResult<MFSchemeSearchForm, MFNetworkError> = withContext(Dispatchers.IO) {

        // The regular form cache per holding profile; on a miss the store is chosen by
        // request.selectFunds, as in getRecommendedSchemeSearchFormCache.
        getFormDataFromRepo(holdingProfileId)?.let {
            return@withContext MFResult.Success(it)
        }

        fetchSchemeSearchForm(request, holdingProfileId)
    }

    fun getSchemeTypeFilter(selEntryPointName: String): MutableList<MFSchemeTypeFilter>? {
        return dataStore.mfSchemeTypeFilter[selEntryPointName]
    }

    fun getSelectedFund(): MFSelectFund? {
        return dataStore.mfSelectedFund
    }

    fun getSelectedHoldingProfileType(): MFHoldingProfileType? {
        return dataStore.selectedHoldingProfileType
    }

    fun getSelectedInvestorGoal(): MFGoal? {
        return dataStore.selectedGoal
    }

    fun getSelectedInvestorId(isAllNeeded: Boolean): String? {
        // With isAllNeeded true and all profiles selected, the investor comes from the empty
        // all-profile object. Otherwise it is the real profile's first investor.
        val selectedHolding = getSelectedHoldingProfile(isAllNeeded)
        return selectedHolding?.investors?.firstOrNull()?.investorId
    }

    fun getSelectedNRIBank(): MFNRIBank? {
        return dataStore.mfSelectedNRIBankAccType
    }

    fun getSelectedOldSelectedHoldingProfile(): MFHoldingProfile? {
        return dataStore.oldHoldingProfile
    }

    fun getSelectedPowerSTPFromScheme(): MFPowerSTPFromSchemeSelected? {
        return dataStore.mfSelectedPowerStpFromScheme
    }
    fun getTopCategories(): List<MFHomeEntryModel> {
        // Six fixed category tiles in display order.
        return arrayListOf(
            MFHomeEntryModel(R.drawable.ic_equity_new, "Equity", MFHomeEntry.Equity),
            MFHomeEntryModel(R.drawable.ic_debt_new, "Debt", MFHomeEntry.Debt),
            MFHomeEntryModel(R.drawable.ic_elss_new, "ELSS", MFHomeEntry.Elss),
            MFHomeEntryModel(R.drawable.ic_daaf_new, "DAAF", MFHomeEntry.Daaf),
            MFHomeEntryModel(R.drawable.ic_global_new, "Global", MFHomeEntry.Global),
            MFHomeEntryModel(R.drawable.ic_liquid_new, "Liquid", MFHomeEntry.Liquid),
        )
    }

    suspend fun getUserProfile(): MFResult<MFUserProfile, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // The cached profile is served until clearOnLogout sets it to null. Only a miss calls
            // fetchUserProfile, which caches the new profile.
            val mfUserProfile: MFUserProfile? = dataStore.userProfile
            if (mfUserProfile != null) {
                return@withContext MFResult.Success(mfUserProfile)
            }
            return@withContext fetchUserProfile()
        }

    suspend fun lookupPowerSTPValues(): MFResult<MFPowerSTPConfig, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Requests four power STP lookups in one call and fills a new config from the keys
            // that come back. A key that is not returned leaves its field at the config's default.
            val monthlyStpLookup = authenticatedApiService.lookups(
                MFCommonLookupRequest(
                    listOf(
                        MFLookupType.PowerSTPFrequency,
                        MFLookupType.PowerSTPMinimumTotalAmount,
                        MFLookupType.PowerSTPDate,
                        MFLookupType.PowerSTPMonthlyAmount
                    )
                )
            )
            when (monthlyStpLookup) {
                is MFResult.Success -> {
                    val monthlyStpModel = MFPowerSTPConfig()
                    monthlyStpLookup.data.forEach {
                        when (it.key) {
                            "POWERSTP_DATE" -> {
                                try {
                                    // Each branch takes the first value of its lookup, so a
                                    // matched lookup must carry at least one value, or first()
                                    // throws NoSuchElementException. Example: POWERSTP_DATE with
                                    // value "5" sets stpDate to 5, while "5th" fails toInt, is
                                    // logged, and leaves stpDate at its default.
                                    monthlyStpModel.stpDate = it.values.first().value.toInt()
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }

                            "POWERSTP_MIN_TOT_AMT" -> {
                                try {
                                    monthlyStpModel.minimumAmount = it.values.first().value.toDouble()
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }

                            "POWERSTP_MIN_MONTHLY_AMT" -> {
                                try {
                                    monthlyStpModel.monthlyMinAmount =
                                        it.values.first().value.toDouble()
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }

                            "POWERSTP_FREQUENCY" -> {
                                try {
                                    monthlyStpModel.frequency = it.values.first().value
                                } catch (e: NumberFormatException) {
                                    CrashlyticsUtils.logHandledException(e)
                                }
                            }
                        }
                    }
                    // The config is cached even when some values failed to parse, and
                    // getLookUpValues then serves it without another request.
                    setLookUpValues(monthlyStpModel)
                    MFResult.Success(monthlyStpModel)
                }

                is MFResult.Failure -> MFResult.Failure(
                    monthlyStpLookup.error
                )
            }
        }

    fun getUnReadCount(): Int = dataStore.unReadCount

    fun nfoDataArray(): List<MFSchemeTypeFilter> {
        // Two fixed NFO types, open ended first, then close ended.
        val nfoList = mutableListOf<MFSchemeTypeFilter>()
        nfoList.add(MFSchemeTypeFilter("Open Ended", MFSchemeType.OpenEnded))
        nfoList.add(MFSchemeTypeFilter("Close Ended", MFSchemeType.CloseEnded))
        return nfoList
    }

    fun getMelriNexCustomerStatusCache(): List<MelriNexCustomerStatus> {
        return dataStore.melriNexCustomerStatusCache
    }

    fun isAllSelected(): Boolean {
        // True only for the All type, and false when nothing is selected.
        return getSelectedHoldingProfileType() is MFHoldingProfileType.All
    }

    fun getSortInstance(selEntryPointName: String): MFSort? =
        dataStore.mfSort[selEntryPointName]

    fun getToken(): String? {
        // The token of the cached user profile, or null when no profile is cached; this is
        // separate from getAccessToken.
        val userProfile = dataStore.userProfile
        return userProfile?.token
    }

    fun getUserId(): Int? {
        val userProfile = dataStore.userProfile
        return userProfile?.userId
    }


    //SIP
    fun getSipMandates(sipDate: Int): List<MFMandate>? {
        // The date key is the plain decimal string, so 5 looks up "5", not "05". Returns null
        // without a cart or without mandates for that date.
        return dataStore.mfCart?.sipDateMandatesMapFilter?.get(sipDate.toString())
    }

    suspend fun modifyPortfolio(request: MFPortfolioModel): MFResult<MFPortfolioModel, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val result = authenticatedApiService.modifyPortfolio(request)) {
                is MFResult.Success -> MFResult.Success(result.data)
                is MFResult.Failure -> MFResult.Failure(result.error)
            }
        }

    // Power STP
    fun getSelectedPowerSTPToScheme(): MFPowerSTPToSchemeSelected =
        dataStore.mfSelectedPowerStpToScheme

    /**
     * index must lie within the cart items, since List.get throws IndexOutOfBoundsException
     * otherwise. Returns null without a cart.
     */
    fun isCartItemValid(index: Int, mandates: List<MFMandate>): MFValidationStatus? =
        dataStore.mfCart?.cartItems?.get(index)?.isCartItemValid(mandates)

    fun isCartValid() = dataStore.mfCart?.isCartValid()

    //SWP
    suspend fun getSystematicWithdrawalPlanSchemes(
        request: MFCurrentSWPRequest,
        individualHPID: String
    ): MFResult<MFCurrentSWPContentResponse, MFNetworkError> = withContext(Dispatchers.IO) {
        // Use the locally stored SWPs of this holding profile when present
        val schemeOrder = dataStore.findCurrentSWPsById(individualHPID)
        // Read under individualHPID, while fetchSystematicWithdrawalPlanSchemes stores under
        // request.holdingProfileId, so the two ids must agree for a later call to hit the cache.
        if (schemeOrder != null) {
            // Cached SWPs carry no paging data, so -1 marks the page numbers and the count as
            // unknown, and the cached page counts as both first and last. Callers must not read -1
            // as a real count.
            return@withContext MFResult.Success(
                MFCurrentSWPContentResponse(
                    schemes = schemeOrder,
                    totalPages = -1,
                    page = -1,
                    count = -1,
                    last = true,
                    first = true
                )
            )
        }

        // Otherwise fetch from the API; unless the holding profile is "0", keep only its schemes
        when (val response = fetchSystematicWithdrawalPlanSchemes(request)) {
            is MFResult.Success -> {

                // The store keeps the full list it got in fetchSystematicWithdrawalPlanSchemes.
                // Assigning a filtered list to schemes below points this result at a new list and
                // leaves the stored list whole. Example: schemes of H1 and H2 with individualHPID
                // H1 return only H1's.
                val result = response.copy()

                if (individualHPID != "0") {
                    result.data.schemes =
                        result.data.schemes.filter { it.holdingProfileId == individualHPID }
                }
                result
            }

            is MFResult.Failure -> response
        }
    }

    fun getTabPosition() = dataStore.selectedTab
    suspend fun moveSchemeToOtherPortfolio(mfMovePortfolioRequest: MFMovePortfolioRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            when (val viaApiService =
                authenticatedApiService.moveSchemeToOtherPortfolio(mfMovePortfolioRequest)) {
                is MFResult.Success -> {
                    MFResult.Success(viaApiService.data)
                }

                is MFResult.Failure -> MFResult.Failure(
                    viaApiService.error
                )
            }
        }
    suspend fun postReferralRewardRedemption(referralRewardsRequest: FIReferralRedeemRequest): MFResult<FIReferralRewards, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.postReferralRewardRedemption(referralRewardsRequest)
        }
    }

    suspend fun registerPushNotification(request: FINotificationRegisterRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            communicationApiService.registerPushNotification(request)
        }
    }

    fun removeAssetAllocationKey(id: String) {
        dataStore.removeAssetById(id)
    }

    fun removeSchemeFromCart(scheme: MFScheme, investmentType: MFInvestmentType?) {
        // Removes the scheme for investmentType from the cart and posts the new items. A delete
        // analytics event is sent only when the scheme has a code, and it is sent even when there
        // is no cart.
        dataStore.mfCart?.removeFromCart(scheme, investmentType, null)
        mfCartItems.postValue(dataStore.mfCart?.cartItems ?: emptyList())
        scheme.schemeCode?.let {
            MFAnalytics.sendSchemeDeleteEvent(
                scheme.name,
                it,
            )
        }
    }

    fun removeSelectedFolioGrpFromCart(selectedContactAndFolio: MFInvestmentContactInfoGroup) {
        // Removes a whole contact and folio group from the cart and posts the remaining items.
        dataStore.mfCart?.removeSelectedFolioGrpFromCart(selectedContactAndFolio)
        mfCartItems.postValue(dataStore.mfCart?.cartItems ?: emptyList())
    }

    fun setCurrentSipSelectedHoldingProfile(selectedHoldingProfile: MFHoldingProfile) {
        // fetchHoldingProfiles also sets this value, to the default profile it picks.
        dataStore.currentSipSelectedHoldingProfile = selectedHoldingProfile
    }

    fun setLookUPValueForPortfolioSIPS(data: List<MFLookUp>) {
        dataStore.mfPortfolioSIPSLookupValues = data
    }

    fun setMFEntryPoint(
        selectedEntryPoint: MFHomeSelEntryModel
    ) {
        dataStore.mfSelectedInvestIn = selectedEntryPoint
    }


    fun setSelectedHoldingProfileNew(selectedHoldingProfile: MFHoldingProfileType) {
        // The type is stored before the primary investor update, so
        // updatePrimaryInvestorIDBasedOnInvestorChange already reads the new selection. Both
        // branches also remember the wrapped profile as oldHoldingProfile.
        dataStore.selectedHoldingProfileType = selectedHoldingProfile
        when (selectedHoldingProfile) {
            is MFHoldingProfileType.All -> {
                dataStore.oldHoldingProfile = selectedHoldingProfile.mfHoldingProfile
                updatePrimaryInvestorIDBasedOnInvestorChange(true)
            }

            is MFHoldingProfileType.Individual -> {
                updatePrimaryInvestorIDBasedOnInvestorChange(false)
                dataStore.oldHoldingProfile = selectedHoldingProfile.mfHoldingProfile
            }

            else -> {}
        }
    }

    fun setTabPosition(currentItem: MFCurrentSystematicTransferPlanTab) {
        dataStore.selectedTab = currentItem
    }

    suspend fun setUpSwitchForSelectedScheme(mfSwitchScheme: MFSwitchSchemeRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            when(val switchResponse = authenticatedApiService.setUpSwitchForSelectedScheme(mfSwitchScheme)){
                is MFResult.Success -> {
                    MFResult.Success(switchResponse.data)
                }
                is MFResult.Failure -> {
                    MFResult.Failure(switchResponse.error)
                }
            }
        }
    }

    suspend fun stopPowerSTPScheme(request: MFPowerSTPSchemeStopRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.stopPowerSTPScheme(request)
        }
    }

    suspend fun submitQuestionnaire(request: QuestionarieRequest): MFResult<Questionarie, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.submitQuestionnaire(request).also {
                if (it is MFResult.Success) {
                }
            }
        }
    }

    fun updateAlertSipPayment() {
        dataStore.mfCart?.updateAlertSipPayment()
    }

    fun updateBannerAsShown() {
        // Records the real selected profile's id, also when all profiles are selected. With no
        // selection nothing is recorded.
        this.getSelectedHoldingProfile(false)?.holdingProfileId?.let {
            MFDatastore.updateReKYCBannerAsShown(it)
        }
    }

    suspend fun updateCart(request: MFCartRequest): MFResult<MFCartResponseData, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            authenticatedApiService.updateCart(request, true)
        }
    }

    fun updateCartId(id: String) {
        dataStore.mfCart?.updateCartId(id)
    }

    fun updateConfirmAuthList(confirmList: Any) {
        dataStore.confirmList = confirmList
    }

    fun updateEMandateCartId(id: String) {
        dataStore.mfEMandateCart?.updateCartId(id)
    }

    fun updateFilterInstance(selEntryPointName: String, mfFilter: MutableList<MFFilterGroup.MFFilter>): MutableList<MFFilterGroup.MFFilter>? {
        // Stores the given list object and returns what the map now holds. Later changes to the
        // caller's list therefore show up in the stored filter.
        dataStore.mfFilter[selEntryPointName] = mfFilter
        return dataStore.mfFilter[selEntryPointName]
    }

    fun updateGoal(goalId: Int, goalName: String, goalType: String) {
        dataStore.mfCart?.updateGoal(goalId, goalName, goalType)
    }

    suspend fun updateMandateStatus(request: MFMandateStatusRequest): MFResult<MFMandateStatusResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.updateMandateStatus(request)
        }

    fun updateMandateUIModel(mfCreateMandateUIModel: MFCreateMandateUIModel) {
        MFDatastore.mfCreateMandateUIModel = mfCreateMandateUIModel
    }

    suspend fun updateNotificationReadStatus(request: FINotificationReadStatusUpdateRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            communicationApiService.updateNotificationReadStatus(request)
        }

    fun updateOTIScheme(oitScheme: MFOneTimeInvestmentScheme) {
        dataStore.mfCart?.updateOTIScheme(oitScheme)
    }

    fun updatePrimaryHoldingProfileName(primaryHoldingProfileName: String) {
        dataStore.updatePrimaryHoldingProfileName(primaryHoldingProfileName)
    }

    fun updatePrimaryInvestorID(primaryInvestorID: String) {
        dataStore.updatePrimaryInvestorID(primaryInvestorID)
    }

    // Falls back to "0" as investor id and "" as name when no selected profile or investor is found.
    fun updatePrimaryInvestorIDBasedOnInvestorChange(allNeeded: Boolean) {
        if (allNeeded) {
            // All profiles are recorded as investor id "0" with the name "all".
            updatePrimaryInvestorID("0")
            updatePrimaryHoldingProfileName("all")
        } else {
            updatePrimaryInvestorID(getSelectedHoldingProfile(false)?.investors?.firstOrNull()?.investorId ?: "0")
            updatePrimaryHoldingProfileName(getSelectedHoldingProfile(false)?.holdingProfileName ?: "")
        }
    }

    fun updateProductFilterInstance(selEntryPointName: String, mfProductFilter: List<MFProductFilter>): MutableList<MFProductFilter>? {
        // Stores a copy made by toMutableList and returns that copy, so later changes to the
        // caller's list do not reach the stored filter.
        dataStore.mfProductFilter[selEntryPointName] = mfProductFilter.toMutableList()
        return dataStore.mfProductFilter[selEntryPointName]
    }

    fun updateSIPPayment() {
        dataStore.mfCart?.updateSIPPayment()
    }

    fun updateSIPScheme(sipScheme: MFSIPInvestmentScheme) {
        dataStore.mfCart?.updateSIPScheme(sipScheme)
    }

    fun updateSchemeTypeFilterInstance(selEntryPointName: String, mfSchemeTypeFilter: List<MFSchemeTypeFilter>): MutableList<MFSchemeTypeFilter>? {
        // Like the product filters, the scheme type filters are stored and returned as a copy.
        dataStore.mfSchemeTypeFilter[selEntryPointName] = mfSchemeTypeFilter.toMutableList()
        return dataStore.mfSchemeTypeFilter[selEntryPointName]
    }

    fun updateSelectedInvestorGoal(selectedValue: MFGoal) {
        dataStore.selectedGoal = selectedValue
    }

    fun updateSortInstance(selEntryPointName: String, mfSort: MFSort): MFSort? {
        // Stores the given sort object and returns what the map now holds for the entry point.
        dataStore.mfSort[selEntryPointName] = mfSort
        return dataStore.mfSort[selEntryPointName]
    }

    fun updateUnReadCount(value: Int) {
        dataStore.unReadCount = value
    }

    suspend fun verifyUPIId(request: ValidateVpaRequest): MFResult<ValidateVpa, MFNetworkError>? =
        withContext(Dispatchers.IO) {
            authenticatedApiService.verifyUPIId(request)
        }

    suspend fun fetchSchemeDetail(request: MFSchemeDetailRequest): MFResult<MFSchemeSearchContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.fetchSchemeDetail(request)
        }

    /**
     * isAllNeeded matters only for the All type. True gives the empty all-profile object from
     * MFHomeHoldingProfileFragment, and false gives the profile that All wraps. Individual always
     * gives its profile, and no selection gives null.
     */
    fun getSelectedHoldingProfile(isAllNeeded: Boolean): MFHoldingProfile? =
        when (val selectedHoldingProfileType = dataStore.selectedHoldingProfileType) {
            is MFHoldingProfileType.All -> if (isAllNeeded) MFHomeHoldingProfileFragment.getAllEmptyHoldingProfile() else selectedHoldingProfileType.mfHoldingProfile
            is MFHoldingProfileType.Individual -> selectedHoldingProfileType.mfHoldingProfile
            else -> null
        }

    fun getInvestedSchemes(holdingProfileId: String): List<MFInvestedScheme> =
        if (isAllSelected()) {
            dataStore.findInvestedSchemeById("0") ?: emptyList()
        } else {
            dataStore.findInvestedSchemeById(holdingProfileId) ?: emptyList()
        }
}

