/*
 * Sign-in kinds are two singleton cases, each with a type string that fromString maps back to its
 * case.
 */
package com.elsavo.util

sealed class SignInType(
    val type: String
) {
    private val tuple: Triple<String, String, String> = Triple(type, "", "")

    companion object {
        @JvmStatic
        fun fromString(type: String): SignInType? {
            // Matching is exact and case-sensitive: "googleSignIn" gives GoogleSignIn, while
            // "GoogleSignIn" or an empty string gives null.
            return when (type) {
                GoogleSignIn.type -> {
                    GoogleSignIn
                }

                PasswordSignIn.type -> {
                    PasswordSignIn
                }

                else -> {
                    null
                }
            }
        }
    }

    data object GoogleSignIn : SignInType("googleSignIn")

    data object PasswordSignIn : SignInType("passwordSignIn")

}
