/*
 * Models the auto-fetch screen as a sealed hierarchy, with one-shot navigation events under
 * PanAutoFetchEvent and a single full UI snapshot in PanAutoFetchCompleteUIState. Because both
 * levels are sealed, a when over PanAutoFetchStates can cover every case without an else branch.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

import com.elsavo.mutualfund.services.network.response.PanCallbackData
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue

sealed class PanAutoFetchStates {

    sealed class PanAutoFetchEvent : PanAutoFetchStates() {

        data object ProceedToManualEntryscreen : PanAutoFetchEvent()

        /**
         * All three properties are private, so a receiver cannot read them back, but they still
         * take part in the generated equals, hashCode and toString.
         */
        data class ProceedToQuickReg(private val accessToken: String,
                                     private val pan: String,
                                     private val investorType: OBResidentType)
            : PanAutoFetchEvent()

        data object LeavePanToProceed : PanAutoFetchEvent()

        data object NavigateToNextPage : PanAutoFetchEvent()
    }


    /**
     * Every field has a default, so PanAutoFetchCompleteUIState() is a valid starting state, and
     * copy can change one field while keeping the rest.
     */
    data class PanAutoFetchCompleteUIState(
        val panEntryPageEvent: PanAutoFetchUiCommonPersistentStates =
            PanAutoFetchUiCommonPersistentStates(),
        val imageSliderState: ImageSliderState = ImageSliderState(),
        val lookupData: List<FICommonLookupValue?> = listOf(),
        val progressValue: Float = 0f,
        val showManualEntryPointCTA: Boolean = false,
        val panDetail: PanCallbackData = PanCallbackData(),
        val showErrorMessage: Boolean = false,
        val showAadhaarErrorMessage: Boolean = false,
        val errorMessage: String = "",
        val isResidentTypeSelectionVisibility: Boolean = false,
        val panCommonUiState: PanUiCommonPersistentStates = PanUiCommonPersistentStates(),
        val residentType: ResidentTypePersistentUIState = ResidentTypePersistentUIState())
}
