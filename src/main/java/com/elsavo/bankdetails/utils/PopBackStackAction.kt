/*
 * Back action that pops the controller's back stack once each time it is invoked.
 */
package com.elsavo.bankdetails.utils

import androidx.navigation.NavHostController

class PopBackStackAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
