package com.elsavo.onboarding

import androidx.navigation.PopUpToBuilder

/**
 * Handles navigation pop-up actions within the confirm sheet.
 *
 * This object configures the pop-up behavior for navigation, ensuring it is inclusive.
 */
object ConfirmSheetPopUpToBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        // Inclusive removes the popUpTo target itself, not just the entries above it.
        builder.inclusive = true
    }
}
