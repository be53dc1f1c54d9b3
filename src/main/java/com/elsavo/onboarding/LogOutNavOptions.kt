/*
 * Clears the back stack up to and including the user-type journey start route.
 */
package com.elsavo.onboarding

import androidx.navigation.NavOptionsBuilder

val logOutNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(
        "usertype_based_journey_start?blockName={blockName}?selectedData={selectedData}"
    ) {
        this.logOutPopUpTo()
    }
}
