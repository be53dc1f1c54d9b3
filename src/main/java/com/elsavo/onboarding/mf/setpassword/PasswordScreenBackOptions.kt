/*
 * Navigation options that pop the back stack up to and including the password screen route.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.navigation.NavOptionsBuilder

object PasswordScreenBackOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(route = "passwordScreen?query={query}", popUpToBuilder = PopUpToInclusive)
    }

}
