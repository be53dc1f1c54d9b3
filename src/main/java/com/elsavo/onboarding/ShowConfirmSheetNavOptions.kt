/*
 * Same back-stack clearing as logOutNavOptions, but sets inclusive directly rather than through
 * logOutPopUpTo.
 */
package com.elsavo.onboarding

import androidx.navigation.NavOptionsBuilder

val showConfirmSheetForAddressFlowNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(
        "usertype_based_journey_start?blockName={blockName}?selectedData={selectedData}"
    ) {
        inclusive = true
    }
}
