/*
 * Lowercases the whole input and then uppercases its first character, so "SIP_AMOUNT" becomes
 * "Sip_amount".
 */
package com.elsavo.mutualfund.utils

object ToCamelCaseTransform : (String) -> CharSequence {
    override fun invoke(input: String): CharSequence {
        return input.lowercase()
            .replaceFirstChar { it.uppercaseChar() }
    }
}
