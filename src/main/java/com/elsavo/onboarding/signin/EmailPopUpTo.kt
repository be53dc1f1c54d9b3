/*
 * Makes the pop-up-to inclusive, so the welcome destination is removed too.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.PopUpToBuilder

internal object EmailPopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
