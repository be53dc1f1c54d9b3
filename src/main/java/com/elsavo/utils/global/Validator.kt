package com.elsavo.utils.global

/**
 * Field checks of the credential screens.
 */
class Validator {

    /**
     * A new password needs 8 or more characters with an upper case letter, a lower case letter,
     * a digit and a special character (the same rule as the set-password form).
     */
    fun PasswordValidator(password: String): Boolean =
        password.length >= 8 &&
            password.any { it.isUpperCase() } &&
            password.any { it.isLowerCase() } &&
            password.any { it.isDigit() } &&
            password.any { SPECIAL_CHARACTERS.matches(it.toString()) }

    private companion object {
        val SPECIAL_CHARACTERS = "[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?₹]".toRegex()
    }
}
