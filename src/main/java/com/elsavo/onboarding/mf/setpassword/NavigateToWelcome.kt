/*
 * Callback that hands the "welcome" route and the held NavController to backNavigation.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.navigation.NavController

class NavigateToWelcome(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        backNavigation("welcome", navController)
    }
}
