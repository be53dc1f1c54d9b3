/*
 * Models the identifier kinds used for OTP requests as a sealed class of singleton objects, each
 * holding a fixed string; it is parcelable for Android and serialized by a custom serializer. The
 * companion's invoke maps a string back to its object by exact, case-sensitive match.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * OTP type is sealed class of string types, in the below format:
 * 1. User : "user",
 * 2. EmailId : "email",
 * 3. Folio Id : "folio",
 * 4. Hash Id:  "hash_id",
 * 5. Holding Profile Id: "holding_profile_id",
 * 6. Investor Id : "investor_id",
 * 7. Folio group id: "folio_group_id"
 */
@Serializable(with = FIOtpIDTypeKotlinXSerializer::class)
sealed class FIOtpIDType(val value: String): Parcelable {
    @Parcelize
    object User : FIOtpIDType(USER)
    @Parcelize
    object Email : FIOtpIDType(EMAIL)
    @Parcelize
    object Folio : FIOtpIDType(FOLIO)
    @Parcelize
    object HashID : FIOtpIDType(HASH_ID)
    @Parcelize
    object HoldingProfileID : FIOtpIDType(HOLDING_PROFILE_ID)
    @Parcelize
    object InvestorID : FIOtpIDType(INVESTOR_ID)
    @Parcelize
    object FolioGroupID : FIOtpIDType(FOLIO_GROUP_ID)

    @Serializable
    companion object {
        /**
         * All seven strings differ, so each object is returned unchanged by invoke when given its
         * own value.
         */
        const val USER = "user"
        const val EMAIL = "email"
        const val FOLIO = "folio"
        const val HASH_ID = "hash_id"
        const val HOLDING_PROFILE_ID = "holding_profile_id"
        const val INVESTOR_ID = "investor_id"
        const val FOLIO_GROUP_ID = "folio_group_id"

        /**
         * Unlike FIOTPTypeProduct, there is no fallback here: any unmatched string, such as
         * "Email" with a capital letter, throws IllegalArgumentException. Callers that parse
         * outside input must catch this exception or check the string first.
         */
        operator fun invoke(value: String): FIOtpIDType{
            when(value){
                USER -> return User
                EMAIL -> return Email
                FOLIO -> return Folio
                HASH_ID -> return HashID
                HOLDING_PROFILE_ID -> return HoldingProfileID
                INVESTOR_ID -> return InvestorID
                FOLIO_GROUP_ID -> return FolioGroupID
                else -> throw IllegalArgumentException("given otp id type is not valid argument")
            }
        }
    }
}
