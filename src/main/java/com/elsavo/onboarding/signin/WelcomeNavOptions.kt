/*
 * Welcome navigation options: pop the back stack inclusively and launch as single top.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavOptionsBuilder

internal object WelcomeNavOptions:(NavOptionsBuilder) -> Unit{
    override fun invoke(builder: NavOptionsBuilder) {
        // Clears the whole back stack.
        builder.popUpTo(
            id = 0,
            popUpToBuilder = WelcomePopUpTo
        )
        // Stops a duplicate welcome entry when it is already on top.
        builder.launchSingleTop = true
    }

}
