package com.elsavo.mutualfund.services.repository

import androidx.lifecycle.MutableLiveData
import com.elsavo.equity.scenes.ipo.IPODataStore
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.common.MfPrefWrapper
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.InvestorContact
import com.elsavo.mutualfund.services.model.MFCart
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFEMandateCart
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.HeaderRequest
import com.elsavo.mutualfund.services.network.request.MFAuthorizationConfirmRequest
import com.elsavo.mutualfund.services.network.request.MFEMandateCartRequest
import com.elsavo.mutualfund.services.network.request.MFPortfolioCapitalGainsRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.network.repository.OBDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository(
    private val authenticatedApiService: MFNetworkService,
) {

    /**
     * Must be assigned before any method here runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataStore: MFDatastore

    private val mfCartItems = MutableLiveData<List<MFCartItem>>()

    fun clearAssetAllocation() {
        dataStore.clearAssetAllocationSchemes()
    }

    fun clearAssetInvestedGoals() {
        dataStore.clearAssetInvestorGoals()
    }


    fun clearSelectedInvestorGoal() {
        dataStore.selectedGoal = null
    }

    fun clearInvestorGoalsList() {
        dataStore.investorGoalList.clear()
        // The selection is reset with the list so it never points at a goal that is no longer
        // listed.
        dataStore.selectedGoal = null
    }

    fun clearFISelectFunds() {
        dataStore.fiSelectFunds = null
    }


    fun clearPortfolioDeepDiveCache() {
        dataStore.clearPortfolioCache()
    }

    fun clearSystemPlansCache() {
        dataStore.holdingProfileCurrentSIPSchemesMap.clear()
    }

    fun clearSystemTransferPlansCache() {
        dataStore.holdingProfileCurrentSTPSchemesMap.clear()
    }

    fun clearSystemWithDrawablePlansCache() {
        dataStore.holdingProfileCurrentSWPSchemesMap.clear()
    }

    fun clearPortfolioCache() {

        dataStore.holdingProfileInvestedSchemesMap.clear()
        dataStore.dashboardData.clear()
        // The flag is reset together with dashboardData so the two stay consistent after a clear.
        dataStore.dashboardApiCalledFirst = false
    }

    fun clearInvestedSchemesCache() {
        dataStore.holdingProfileInvestedSchemesMap.clear()
    }


    fun clearHomeCache() {

        dataStore.holdingProfileCurrentSIPSchemesMap.clear()
        dataStore.holdingProfileInvestedSchemesMap.clear()
        dataStore.holdingProfileCurrentSTPSchemesMap.clear()
        dataStore.holdingProfileCurrentSWPSchemesMap.clear()
        dataStore.fiReferralRewards = null
    }

    fun clearRecentTransactionCache() {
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
        // An existing cart is kept even if it was built for another holding profile, so clear it
        // first to switch profiles.
        if (dataStore.mfCart == null)
            dataStore.mfCart = MFCart(holdingProfile)
    }

    fun clearMFCartInstance() {
        // The items are emptied before the reference is dropped.
        dataStore.mfCart?.clearCartItems()
        dataStore.mfCart = null
        dataStore.selectedGoal = null
        // postValue can be called from any thread, and observers then receive an empty list.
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
        // All three conditions must hold, and they are evaluated left to right, so later checks
        // are skipped once one fails.
        return isZeroHoldings() && getDashboardCache() && !isHavingRecentTransactionsCachedData()
    }



    // A workflow is valid only when it appears exactly once in the configured list
    fun checkOtpWorkFlowValid(workflow: String): Boolean {
        val workFlowForForOTPS = MFDatastore.getworkflowForOTPS("otp_verification")
        // singleOrNull gives null for zero or several matches, and a missing list also gives null,
        // so each of those cases returns false.
        return workFlowForForOTPS?.singleOrNull { it == workflow } == workflow
    }

    fun checkLoanAganistMutualFundWorkFlowValid(workflow: String): Boolean {
        val workFlowLoanAgainstMF = MFDatastore.getworkflowForOTPS("loan_against_mf")
        // Same rule as the OTP check: true only when the workflow appears exactly once in the loan
        // list.
        return workFlowLoanAgainstMF?.singleOrNull { it == workflow } == workflow
    }

    fun checkNomineeRestrictionWorkFlow(workflow: String): Boolean {
        val workFlowForForNomineeRestriction = MFDatastore.getWorkFlowForForNomineeRestriction("nominee_restriction")
        // Same exactly-once rule, applied to the nominee restriction list.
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
        dataStore.mfSelectedPowerStpFromScheme.selectedPowerSTPFromScheme = null
        dataStore.powerSTPSourceSchemesMap.clear()
    }

    fun clearSTPToScheme() {
        dataStore.mfSelectedPowerStpToScheme.selectedPowerSTPToScheme = null
        dataStore.powerSTPTargetSchemesMap.clear()
    }

    fun clearPowerSTPValues() {
        dataStore.mfSelectedPowerStpFromScheme.selectedPowerSTPFromScheme = null
        dataStore.mfSelectedPowerStpToScheme.selectedPowerSTPToScheme = null
        dataStore.powerSTPSourceSchemesMap.clear()
        dataStore.powerSTPTargetSchemesMap.clear()
    }

    fun clearSelectedCache(capitalGainsRequest: MFPortfolioCapitalGainsRequest) {
        val hpTranxId = capitalGainsRequest.cacheKey
        if (dataStore.taxCacheMap.containsKey(hpTranxId)) {
            // The key is kept with a null value instead of being removed, and the containsKey
            // check avoids adding a null entry for an unseen key.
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

        // Each branch copies the data or error into a new result of this method's declared type.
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

        // Like the other suspend calls here, this runs on Dispatchers.IO so the network call never
        // blocks the caller's thread.
        authenticatedApiService.createEMandate(request, true)
    }


    fun createEMandateCartInstance() {

        val selectedHoldingProfileType = dataStore.selectedHoldingProfileType
        // If no holding profile type is selected, nothing is created, and types other than All and
        // Individual also leave the cart unset.
        selectedHoldingProfileType?.let {
            // An existing e-mandate cart is never replaced here.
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
        dataStore.mfPortfolioDashboardInfoMap.clear()
    }

    /*
     * Clear selected portfolio dashboard list and summary list
     * */
    fun clearPortfolioCacheForSelectedHpId() {
        val mfPortfolioDashboardInfoMap = dataStore.mfPortfolioDashboardInfoMap
        val holdingProfileId = getSelectedHoldingProfile(true)?.holdingProfileId
        if (mfPortfolioDashboardInfoMap.containsKey(getSelectedHoldingProfile(true)?.holdingProfileId)) {
            // The entry stays in the map, and only its two lists are emptied.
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
        IPODataStore.clearAllData()
        OBDataStore.clearAllData()
        // Identifiers and tokens are reset to empty strings rather than null.
        dataStore.updatePrimaryInvestorID("")
        dataStore.updatePrimaryHoldingProfileName("")
        dataStore.accessToken = ""
        dataStore.refreshToken = ""
        dataStore.userProfile = null
        dataStore.holdingProfiles.clear()
        clearSelectedHoldingProfileType()
        // Some of these calls clear the same maps again, which has no further effect.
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
        dataStore.fromLeftNav = false
        clearPowerSTPExistingAllocation()
        // Besides dropping the cart, this resets selectedGoal and posts an empty item list.
        clearMFCartInstance()
        clearFISelectFunds()
        dataStore.clearWorkflow()
        dataStore.clearQuestionire()
        clearPortfolioDashboardCache()
        clearNominee()
        clearCapitalGainsCache()
        dataStore.userID = null
        dataStore.mfCreateMandateUIModel = null
        clearMelriNexCustomerStatusCache()
        clearPortfolioDeepDiveCache() // Clear Portfolio summary cache
        clearECASCache(null)
        // The stored default holding profile ID is removed so it does not carry over to the next
        // login.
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

} // End MFRepository
