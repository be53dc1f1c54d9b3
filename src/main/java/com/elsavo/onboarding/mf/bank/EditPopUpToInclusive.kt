/*
 * Marks a popUpTo as inclusive, so its target destination is removed as well.
 */
package com.elsavo.onboarding.mf.bank

import androidx.navigation.PopUpToBuilder

object EditPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
