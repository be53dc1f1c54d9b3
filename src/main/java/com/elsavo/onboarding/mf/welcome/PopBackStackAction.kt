package com.elsavo.onboarding.mf.welcome

import androidx.navigation.NavController

/**
 * Lambda class for popping the back stack.
 */
class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // popBackStack returns false when there is nothing to pop, and that result is ignored
        // here.
        navController.popBackStack()
    }
}
