/*
 * A zero-argument lambda that asks its NavController to navigate up.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.navigation.NavController

/**
 * Lambda class for navigating up.
 */
class NavigateUpAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // The Boolean result of navigateUp is discarded.
        navController.navigateUp()
    }
}
