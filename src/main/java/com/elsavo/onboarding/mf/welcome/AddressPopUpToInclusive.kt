/*
 * Marks a popUpTo as inclusive, so the target destination is also removed.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.PopUpToBuilder

object AddressPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
