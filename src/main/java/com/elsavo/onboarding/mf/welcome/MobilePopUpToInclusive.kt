/*
 * Makes a popUpTo inclusive; MobileVerifyNavOptions uses it.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.PopUpToBuilder

object MobilePopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(it: PopUpToBuilder) {
        it.inclusive = true
    }
}
