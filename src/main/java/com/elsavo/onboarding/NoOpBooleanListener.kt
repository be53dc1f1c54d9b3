/*
 * Shared, stateless Boolean callback that drops every value passed to it.
 */
package com.elsavo.onboarding

internal object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Ignores the value.
    }
}
