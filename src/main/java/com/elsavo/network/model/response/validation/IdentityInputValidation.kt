/*
 * Checks an identity input against the rule for the selected type and returns a validity flag with
 * the rule's error text or null. The demo main runs it on sample rules.
 */
@file:JvmName("IdentityValidationRuleKt")

package com.elsavo.network.model.response.validation

fun validateIdentityInput(
    input: String,
    selectedIdentityType: String,
    rules: List<IdentityValidationRule>
): Pair<Boolean, String?> {
    // The first matching rule wins, and an unknown type fails with a message naming it.
    val rule = rules.find { it.identityType == selectedIdentityType }
        ?: return Pair(false, "Validation rule not found for $selectedIdentityType")
    
    // Without a usable pattern any non-empty input is accepted
    val regex = try {
        if (rule.regexAndroid.isNotBlank()) Regex(rule.regexAndroid) else Regex("^.+$")
    } catch (e: Exception) {
        Regex("^.+$") 
    }
    
    // Only surrounding whitespace is removed, and matches requires the whole trimmed string to fit
    // the pattern.
    val cleanInput = input.trim()
    if (!regex.matches(cleanInput)) {
        return Pair(false, rule.error)
    }
    
    return Pair(true, null)
}

fun main() {
    val rules = listOf(
        IdentityValidationRule("Aadhaar", true, "^\\d{4}$", 1, true, "Enter 4 digits of Aadhaar number."),
        IdentityValidationRule("PAN", false, "^[A-Z]{5}[0-9]{4}[A-Z]$", 2, true, "Enter a valid PAN."),
        IdentityValidationRule("Driving License", false, "^[A-Z]{2}[0-9]{2}[0-9A-Z]{11,13}$", 3, true, "Enter a valid driving license."),
        IdentityValidationRule("Passport", false, "^[A-PR-WY][0-9]{7}$", 4, true, "Enter a valid passport number.")
    )

    val selectedType = "Passport"
    // Six digits with no leading letter fail the passport pattern, so the error branch prints.
    val testInput = "232324"
    
    val (isValid, error) = validateIdentityInput(testInput, selectedType, rules)
    if (!isValid) {
        println("Error: $error")
    } else {
        println("Valid input!")
    }
}
