package com.elsavo.onboarding.mf.bank

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        // Also pops the popUpTo destination itself, not just the entries above it.
        popUpTo.inclusive = true
    }
}
