/*
 * Defines referral lookup kinds as singletons carrying lowercase wire codes. invoke decodes them,
 * and FIRefferalTypeKotlinXSerializer encodes them through the value property.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIRefferalTypeKotlinXSerializer::class)
sealed class FIRefferalType(val value: String){
    object Email: FIRefferalType(EMAIL)
    object UserID: FIRefferalType(USER_ID)
    object ReferralCode: FIRefferalType(REFERRAL_CODE)

    companion object {
        /**
         * Only an exact match is accepted. "user_id" gives UserID, while "USER_ID", "userId" or an
         * empty string throws IllegalArgumentException.
         */
        operator fun invoke(value: String): FIRefferalType{
            return when(value){
                EMAIL -> Email
                USER_ID -> UserID
                REFERRAL_CODE -> ReferralCode
                else -> {
                    throw IllegalArgumentException("Referral type is not valid")
                }
            }
        }
        private const val EMAIL  = "email"
        private const val USER_ID = "user_id"
        private const val REFERRAL_CODE  = "referral_code"
    }
}
