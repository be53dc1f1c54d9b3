/*
 * Looks up a fixed identity rule by type name, then filters typed text using that rule's numeric
 * flag.
 */
package com.elsavo.onboarding.mf.nominee.utils

import com.elsavo.network.model.response.validation.IdentityValidationRule

object IdentityInputRules {

    private val rules: List<IdentityValidationRule> = listOf(
        IdentityValidationRule(
            "Aadhaar", true, "^\\d{4}$", 1, true
        ),
        IdentityValidationRule(
            "PAN", false, "^[A-Z]{5}[0-9]{4}[A-Z]$", 2, true
        ),
        IdentityValidationRule(
            "Driving License", false, "^[A-Z]{2}[0-9]{2}[0-9A-Z]{11,13}$", 3, false
        ),
        IdentityValidationRule(
            "Passport", false, "^[A-PR-WY][0-9]{7}$", 4, true
        )
    )

    /**
     * Matching ignores case and returns the first hit, so "pan" finds the PAN rule; an unknown
     * type gives null.
     */
    fun getRuleByType(identityType: String): IdentityValidationRule? {
        return rules.find { it.identityType.equals(identityType, ignoreCase = true) }
    }

    /**
     * Keeps only allowed characters and leaves case unchanged: "ab-12 3" becomes "123" for a
     * numeric rule and "ab123" otherwise.
     */
    fun filterInput(text: String, rule: IdentityValidationRule): String {
        return buildString {
            for (char in text) {
                if (rule.numeric) {
                    if (char.isDigit()) append(char)
                } else {
                    if (char.isLetterOrDigit()) append(char)
                }
            }
        }
    }
}
