/*
 * Maps the identifier-type strings "mobile", "user" and "email" to singleton objects; invoke goes
 * from a string to its object and value goes back.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIOTPIdTypeKotlinXSerializer::class)
sealed class FIOTPIdType(val value: String) {
    object Mobile: FIOTPIdType("mobile")
    object User: FIOTPIdType("user")
    object Email: FIOTPIdType("email")

    companion object {
        private const val MOBILE = "mobile"
        private const val USER = "user"
        private const val EMAIL = "email"

        /**
         * The match is exact and case-sensitive; for example, "Mobile" or "phone" throws
         * IllegalArgumentException.
         */
        operator fun invoke(value: String): FIOTPIdType {
            return when (value) {
                MOBILE -> Mobile
                USER -> User
                EMAIL -> Email
                else -> throw IllegalArgumentException("type id is not valid")
            }
        }
    }
}
