/*
 * Wraps an email sign-in callback as a function object that forwards each call.
 */
package com.elsavo.onboarding.signin

private class EmailSignInButtonClick(private val onEmailSignIn: () -> Unit) : () -> Unit {
    override fun invoke() { onEmailSignIn() }
}
