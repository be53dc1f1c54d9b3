/*
 * Marks a popUpTo target as inclusive, so that destination is also popped.
 */
package com.elsavo.onboarding.equity

import androidx.navigation.PopUpToBuilder

object EqOnboardingPopUpToInclusiveFirst {
    operator fun invoke(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }
}
