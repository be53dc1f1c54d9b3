/*
 * Supplies a new regex matching runs of one or more whitespace characters.
 */
package com.elsavo.onboarding.mf.nominee

internal object MultiSpaceRegexSupplier : () -> Regex {
    override fun invoke(): Regex = "\\s+".toRegex()
}
