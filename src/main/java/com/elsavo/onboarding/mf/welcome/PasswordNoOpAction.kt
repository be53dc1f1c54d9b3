/*
 * A stateless singleton callback that does nothing when invoked.
 */
package com.elsavo.onboarding.mf.welcome

internal object PasswordNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
