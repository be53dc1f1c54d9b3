/*
 * Turns navigation to a route string, with no extra options, into a (String) -> Unit callback.
 */
package com.elsavo.onboarding.mf.bank

import androidx.navigation.NavHostController

class RouteNavigator(
    private val navController: NavHostController
): (String) -> Unit {

    override fun invoke(route:String) {
        navController.navigate(route)
    }
}
