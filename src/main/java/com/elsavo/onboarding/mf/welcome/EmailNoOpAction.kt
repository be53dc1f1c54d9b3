/*
 * A stateless singleton callback that does nothing when invoked.
 */
package com.elsavo.onboarding.mf.welcome

internal object EmailNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
