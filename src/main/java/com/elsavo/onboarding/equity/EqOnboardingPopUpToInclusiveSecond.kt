/*
 * Sets popUpTo as inclusive, so the target destination is popped along with those above it.
 */
package com.elsavo.onboarding.equity

import androidx.navigation.PopUpToBuilder

object EqOnboardingPopUpToInclusiveSecond {
    operator fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
