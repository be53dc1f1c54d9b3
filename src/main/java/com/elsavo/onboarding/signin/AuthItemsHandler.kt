/*
 * Adapts a navigation controller and view model into a callback that hands each received list of
 * auth items to handleGoogleAutoSignIn.
 */
package com.elsavo.onboarding.signin

import androidx.navigation.NavController

import com.elsavo.network.model.response.FIOAuthItem

internal class AuthItemsHandler(
    private val navController: NavController,
    private val viewModel: SocialSignInViewModel,
) : (List<FIOAuthItem>) -> Unit {
    override fun invoke(authItems: List<FIOAuthItem>) {
        handleGoogleAutoSignIn(authItems, navController, viewModel)
    }
}
