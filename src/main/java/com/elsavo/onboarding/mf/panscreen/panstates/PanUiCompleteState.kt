/*
 * Splits the PAN screen's output into one persistent state made of per-section holders, plus
 * one-off page events for snackbars, support and navigation.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

import com.elsavo.network.model.enumeration.OBResidentType

sealed class PanUiCompleteState {
    data class PanUiState(
        val panCommonUiState: PanUiCommonPersistentStates = PanUiCommonPersistentStates(),
        val nameUiState: NameUIPersistentStates = NameUIPersistentStates(),
        val editDataStatusStates: DataEditCompleteState = DataEditCompleteState(),
        val residentType: ResidentTypePersistentUIState = ResidentTypePersistentUIState(),
        val needHelpData: NeedHelpData = NeedHelpData()
    ) : PanUiCompleteState()

    /**
     * Events share the sealed parent with the state, so one when expression can tell them apart.
     */
    sealed class PanEntryPageEvent : PanUiCompleteState () {
        data class ShowSnackBar(val message: String) : PanEntryPageEvent()
        data object NavigateToNextPage : PanEntryPageEvent()
        data object SupportClicked : PanEntryPageEvent()
        /**
         * Carries the token, PAN and resident type for quick registration.
         */
        data class NavigateToQuickReg(val accessToken: String, val pan: String, val investorType: OBResidentType) : PanEntryPageEvent()
    }
}
