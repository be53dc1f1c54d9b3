/*
 * Sets navigation options that pop the back stack up to and including the welcome route, through
 * EmailPopUpTo.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavOptionsBuilder

internal object EmailNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(
            route = "welcome",
            popUpToBuilder = EmailPopUpTo
        )
    }
}
