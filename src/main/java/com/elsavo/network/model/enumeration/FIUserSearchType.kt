/*
 * Defines user search modes, each a singleton holding its lowercase code, and invoke maps "email"
 * or "mobile" back to the object.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIUserSearchTypeKotlinXSerializer::class)
sealed class FIUserSearchType(val value: String){
    object Email: FIUserSearchType(EMAIL)
    object Mobile: FIUserSearchType(MOBILE)

    companion object {
        /**
         * Any other text, including "Email" or an empty string, throws IllegalArgumentException.
         */
        operator fun invoke(value: String): FIUserSearchType{
            return when(value){
                EMAIL -> Email
                MOBILE -> Mobile
                else -> {
                    throw IllegalArgumentException("User search type is not valid")
                }
            }
        }
        private const val EMAIL  = "email"
        private const val MOBILE = "mobile"
    }
}
