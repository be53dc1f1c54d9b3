/*
 * Makes the pop-up-to inclusive, so brand_welcome itself is removed too.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.PopUpToBuilder

internal object BrandWelcomePopUpTo : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
