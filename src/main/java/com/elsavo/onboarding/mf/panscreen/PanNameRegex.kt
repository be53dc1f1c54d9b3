/*
 * Builds a new regex on each call that accepts only non-empty strings of letters, digits,
 * whitespace and &'(),.-.
 */
package com.elsavo.onboarding.mf.panscreen

internal object PanNameRegex: Function0<Regex> {
    override fun invoke() = "^[a-zA-Z0-9&'(),.\\-\\s]+$".toRegex()
}
