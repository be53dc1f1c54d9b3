package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.compose.mandate.uimodel.MFCreateMandateUIModel
import com.elsavo.mutualfund.scenes.home.view.MFHomeHoldingProfileFragment
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSort
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFGoal
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFProductFilter
import com.elsavo.mutualfund.services.model.MFSchemeTypeFilter
import com.elsavo.mutualfund.services.model.enumeration.MFHoldingProfileType
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.MFNetworkService
import com.elsavo.mutualfund.services.network.request.FINotificationReadStatusUpdateRequest
import com.elsavo.mutualfund.services.network.request.MFMandateStatusRequest
import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.network.response.MFMandateStatusResponse
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse
import com.elsavo.mutualfund.services.network.response.MFSimpleGlobalResponse
import com.elsavo.mutualfund.services.network.response.ValidateVpa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFRepository(private val authenticatedApiService: MFNetworkService, private val communicationApiService: MFNetworkService, private val dataStore: MFDatastore) {

    suspend fun updateMandateStatus(request: MFMandateStatusRequest): MFResult<MFMandateStatusResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.updateMandateStatus(request)
        }

    fun updateMandateUIModel(mfCreateMandateUIModel: MFCreateMandateUIModel) {
        // Assigns through the MFDatastore type itself rather than the injected dataStore instance,
        // so every repository sees this value.
        MFDatastore.mfCreateMandateUIModel = mfCreateMandateUIModel
    }

    suspend fun updateNotificationReadStatus(request: FINotificationReadStatusUpdateRequest): MFResult<MFSimpleGlobalResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            // Notification calls go through the communication service, not the authenticated one.
            communicationApiService.updateNotificationReadStatus(request)
        }

    fun updateOTIScheme(oitScheme: MFOneTimeInvestmentScheme) {
        // When there is no cart, the update is skipped without any error.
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
        // "0" is the same key that getInvestedSchemes looks up when all profiles are selected.
        if (allNeeded) {
            updatePrimaryInvestorID("0")
            updatePrimaryHoldingProfileName("all")
        } else {
            // Passes false so that under the All profile type the stored profile is read rather
            // than the empty placeholder. The id "0" and the name "all" are never produced on this
            // path.
            updatePrimaryInvestorID(getSelectedHoldingProfile(false)?.investors?.firstOrNull()?.investorId ?: "0")
            updatePrimaryHoldingProfileName(getSelectedHoldingProfile(false)?.holdingProfileName ?: "")
        }
    }

    fun updateProductFilterInstance(selEntryPointName: String, mfProductFilter: List<MFProductFilter>): List<MFProductFilter>? {
        // Replaces any earlier list for this entry point. The returned value is read back from the
        // map after the write.
        dataStore.mfProductFilter[selEntryPointName] = mfProductFilter
        return dataStore.mfProductFilter[selEntryPointName]
    }

    fun updateSIPPayment() {
        dataStore.mfCart?.updateSIPPayment()
    }

    fun updateSIPScheme(sipScheme: MFSIPInvestmentScheme) {
        dataStore.mfCart?.updateSIPScheme(sipScheme)
    }

    fun updateSchemeTypeFilterInstance(selEntryPointName: String, mfSchemeTypeFilter: List<MFSchemeTypeFilter>): List<MFSchemeTypeFilter>? {
        dataStore.mfSchemeTypeFilter[selEntryPointName] = mfSchemeTypeFilter
        return dataStore.mfSchemeTypeFilter[selEntryPointName]
    }

    fun updateSelectedInvestorGoal(selectedValue: MFGoal) {
        dataStore.selectedGoal = selectedValue
    }

    fun updateSortInstance(selEntryPointName: String, mfSort: MFSort): MFSort? {
        dataStore.mfSort[selEntryPointName] = mfSort
        return dataStore.mfSort[selEntryPointName]
    }

    fun updateUnReadCount(value: Int) {
        dataStore.unReadCount = value
    }

    suspend fun verifyUPIId(request: ValidateVpaRequest): MFResult<ValidateVpa, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.verifyUPIId(request)
        }

    suspend fun fetchSchemeDetail(request: MFSchemeDetailRequest): MFResult<MFSchemeSearchContentResponse, MFNetworkError> =
        withContext(Dispatchers.IO) {
            authenticatedApiService.fetchSchemeDetail(request)
        }

    fun getSelectedHoldingProfile(isAllNeeded: Boolean): MFHoldingProfile? =
        when (val selectedHoldingProfileType = dataStore.selectedHoldingProfileType) {
            is MFHoldingProfileType.All -> if (isAllNeeded) MFHomeHoldingProfileFragment.getAllEmptyHoldingProfile() else selectedHoldingProfileType.mfHoldingProfile
            is MFHoldingProfileType.Individual -> selectedHoldingProfileType.mfHoldingProfile
            else -> null
        }

    /**
     * When all are selected, holdingProfileId is ignored and "0" is used. An id with no stored
     * entry gives an empty list, never null.
     */
    fun getInvestedSchemes(holdingProfileId: String): List<MFInvestedScheme> =
        if (isAllSelected()) {
            dataStore.findInvestedSchemeById("0") ?: emptyList()
        } else {
            dataStore.findInvestedSchemeById(holdingProfileId) ?: emptyList()
        }
}
