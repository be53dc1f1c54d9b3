/*
 * Holds the PAN screen's shared flags, fetched PAN details and error state as one immutable value,
 * with defaults describing the screen before loading or verification.
 */
package com.elsavo.onboarding.mf.panscreen.panstates

import com.elsavo.network.model.response.OBPanDetail

data class PanUiCommonPersistentStates(
    val loading: Boolean = false,
    val panVerificationCompleted: Boolean = false,
    val panDetail: OBPanDetail? = null,
    val detailBottomSheetVisibility: Boolean = false,
    val isPanFaqClicked: Boolean = false,
    val isNameInfoBottomSheetClicked: Boolean = false,
    val isPanNumInfoShown: Boolean = false,
    val bannerType: String = "",
    val showPanAlreadyExistError: PanAlreadyExistError = PanAlreadyExistError()
)
