/*
 * Tells the lock-screen result handler which path follows a successful check.
 */
package com.elsavo.onboarding.signin

sealed class SSOAuthFlow {
    data object NavigateToDashBoard : SSOAuthFlow()
    data object NavigateToSignUp : SSOAuthFlow()
}
