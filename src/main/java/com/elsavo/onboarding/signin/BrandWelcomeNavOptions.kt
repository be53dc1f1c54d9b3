/*
 * Sets navigation options that pop the back stack up to and including the brand_welcome route,
 * through BrandWelcomePopUpTo.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavOptionsBuilder

internal object BrandWelcomeNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(
            route = "brand_welcome",
            popUpToBuilder = BrandWelcomePopUpTo
        )
    }
}
