/*
 * PopUpTo option that also removes the target destination itself from the back stack.
 */
package com.elsavo.onboarding.mf.loginLockScreen

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
