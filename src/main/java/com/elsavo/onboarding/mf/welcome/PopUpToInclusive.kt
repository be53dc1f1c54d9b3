/*
 * Makes a popUpTo inclusive; PopUpToStartDestination uses it so the start destination is removed
 * too.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
