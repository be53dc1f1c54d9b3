/*
 * Navigation options that pop the back stack up to and including "LoginLockRoute".
 */
package com.elsavo.onboarding.mf.loginLockScreen

import androidx.navigation.NavOptionsBuilder

internal object LoginLockPopUpNavigation : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("LoginLockRoute", PopUpToInclusive)
    }
}
