/*
 * Shared singleton click callback that does nothing when invoked.
 */
package com.elsavo.onboarding.signin

internal object NoOpClick : () -> Unit { override fun invoke() {} }
