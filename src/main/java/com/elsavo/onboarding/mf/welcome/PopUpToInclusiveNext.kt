/*
 * Makes a popUpTo inclusive in the same way; PopUpToStartDestinationNext uses it.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.PopUpToBuilder

object PopUpToInclusiveNext : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
