/*
 * Makes the pop-up-to inclusive, so the target entry is removed as well.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.PopUpToBuilder

internal object WelcomePopUpTo: (PopUpToBuilder) -> Unit{
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }

}
