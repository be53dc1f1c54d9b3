/*
 * Function object that forwards every invocation to the email sign-in callback.
 */
package com.elsavo.onboarding.signin

private class EmailSignInClick(private val onEmailSignIn: () -> Unit) : () -> Unit {
    override fun invoke() { onEmailSignIn() }
}
