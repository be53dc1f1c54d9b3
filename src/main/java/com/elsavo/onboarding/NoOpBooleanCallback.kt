/*
 * Boolean callback that does nothing, for places that require a handler.
 */
package com.elsavo.onboarding

private object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
