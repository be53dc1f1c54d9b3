package com.elsavo.mutualfund.services.repository

import androidx.lifecycle.MutableLiveData
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.home.model.MFHomeSelEntryModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFFilterGroup
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFCartItem
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFLookUp
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.MFSwitchSchemeRequest
import com.elsavo.mutualfund.services.model.enumeration.FIReferralRewards
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSystematicTransferPlanTab
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentContactInfoGroup
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.FINotificationRegisterRequest
import com.elsavo.mutualfund.services.network.request.FIReferralRedeemRequest
import com.elsavo.mutualfund.services.network.request.MFCartRequest
import com.elsavo.mutualfund.services.network.request.MFPowerSTPSchemeStopRequest
import com.elsavo.mutualfund.services.network.request.QuestionarieRequest
import com.elsavo.mutualfund.services.network.response.MFCartResponseData
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.Questionarie
import com.elsavo.mutualfund.utils.MFAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
class MFRepository constructor(
    private var dataStore: MFDatastore,
    private val authenticatedApiService: MFNetworkService,
    private val communicationApiService: MFNetworkService,
    private val mfCartItems: MutableLiveData<List<MFCartItem>>,
) {
    suspend fun postReferralRewardRedemption(referralRewardsRequest: FIReferralRedeemRequest): MFResult<FIReferralRewards, MFNetworkError> {
        // Running on Dispatchers.IO lets callers start this from the main thread.
        return withContext(Dispatchers.IO) {
            authenticatedApiService.postReferralRewardRedemption(referralRewardsRequest)
        }
    }

    suspend fun registerPushNotification(request: FINotificationRegisterRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> {
        return withContext(Dispatchers.IO) {
            // Push registration goes through communicationApiService, not the authenticated
            // service.
            communicationApiService.registerPushNotification(request)
        }
    }

    fun removeAssetAllocationKey(id: String) {
        dataStore.removeAssetById(id)
    }

    fun removeSchemeFromCart(scheme: MFScheme, investmentType: MFInvestmentType?) {
        // If mfCart is null, nothing is removed, but an empty list is still posted.
        dataStore.mfCart?.removeFromCart(scheme, investmentType, null)
        // Observers get the cart list through postValue, which can be called from any thread. When
        // no cart exists they get an empty list rather than null.
        mfCartItems.postValue(dataStore.mfCart?.cartItems ?: emptyList())
        // The delete event is sent only when the scheme has a code, so schemes without one are
        // removed silently.
        scheme.schemeCode?.let {
            MFAnalytics.sendSchemeDeleteEvent(
                scheme.name,
                it,
            )
        }
    }

    fun removeSelectedFolioGrpFromCart(selectedContactAndFolio: MFInvestmentContactInfoGroup) {
        dataStore.mfCart?.removeSelectedFolioGrpFromCart(selectedContactAndFolio)
        mfCartItems.postValue(dataStore.mfCart?.cartItems ?: emptyList())
    }

    fun setCurrentSipSelectedHoldingProfile(selectedHoldingProfile: MFHoldingProfile) {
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
        dataStore.selectedHoldingProfileType = selectedHoldingProfile
        // Only All and Individual also update oldHoldingProfile and the primary investor ID. Other
        // profile types set just the selected type. The two branches run the same two steps in
        // opposite order. For All, oldHoldingProfile is replaced before the update call; for
        // Individual, after it. Swapping either order changes which profile is stored when the
        // update runs.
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
            // Success and failure are rewrapped in new MFResult values that carry the same data
            // and error.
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
        // The banner is marked only when a selected profile with a non-null ID exists. The call
        // goes through MFDatastore itself, not the injected dataStore instance.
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
        // This does nothing when no cart exists.
        dataStore.mfCart?.updateCartId(id)
    }

    fun updateConfirmAuthList(confirmList: Any) {
        dataStore.confirmList = confirmList
    }

    fun updateEMandateCartId(id: String) {
        // This does nothing when no e-mandate cart exists.
        dataStore.mfEMandateCart?.updateCartId(id)
    }

    fun updateFilterInstance(selEntryPointName: String, mfFilter: MutableList<MFFilterGroup.MFFilter>): MutableList<MFFilterGroup.MFFilter>? {
        // This replaces any earlier filter list for the entry point. The list returned is the one
        // just stored.
        dataStore.mfFilter[selEntryPointName] = mfFilter
        return dataStore.mfFilter[selEntryPointName]
    }

    fun updateGoal(goalId: Int, goalName: String, goalType: String) {
        dataStore.mfCart?.updateGoal(goalId, goalName, goalType)
    }

}
