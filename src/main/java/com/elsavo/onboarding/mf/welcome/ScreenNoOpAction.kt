/*
 * A stateless singleton callback that does nothing when invoked.
 */
package com.elsavo.onboarding.mf.welcome

internal object ScreenNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
