/*
 * Sets the shared showRelationShipPopup state to true. This code never sets it back to false.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState

/**
 * Lambda class for showing relationship popup.
 */
class ShowRelationShipPopupAction(
    private val showRelationShipPopup: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showRelationShipPopup.value = true
    }
}
