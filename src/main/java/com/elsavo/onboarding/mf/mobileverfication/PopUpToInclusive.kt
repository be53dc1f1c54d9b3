package com.elsavo.onboarding.mf.mobileverfication

import androidx.navigation.PopUpToBuilder

/**
 * Nav-options lambda: sets `inclusive = true` for popUpTo.
 */
internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
  override fun invoke(popUpTo: PopUpToBuilder) {
    // With inclusive set, the popUpTo target is popped as well.
    popUpTo.inclusive = true
  }
}
