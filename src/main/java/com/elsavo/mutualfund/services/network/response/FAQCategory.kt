/*
 * Models the FAQ categories as singleton objects, each carrying the string used for it in network
 * data. The companion's invoke turns an incoming string back into its object, and value gives the
 * string for an object. Every object's value is matched by a branch of invoke, so
 * FAQCategory(x.value) returns x for each category. Any other string throws IllegalStateException.
 * The objects can be parcelled, and serialization is handed to FAQCategoryKotlinXSerializer.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serialization is routed through FAQCategoryKotlinXSerializer instead of a generated serializer
 * for the sealed hierarchy.
 */
@Serializable(with = FAQCategoryKotlinXSerializer::class)
sealed class FAQCategory(val value: String) : Parcelable {
    @Parcelize
    object Mobile : FAQCategory(MOBILE)

    @Parcelize
    object MobileOtp : FAQCategory(MOBILE_OTP)

    @Parcelize
    object Email : FAQCategory(EMAIL)

    @Parcelize
    object EmailPassword : FAQCategory(EMAIL_PASSWORD)

    @Parcelize
    object EmailOtp : FAQCategory(EMAIL_OTP)

    /**
     * TwoFactorAuth takes OTP ("2_fa_otp"), not MOBILE_OTP or EMAIL_OTP, so the three OTP
     * categories map to different strings.
     */
    @Parcelize
    object TwoFactorAuth : FAQCategory(OTP)

    @Parcelize
    object ESign : FAQCategory(ESIGN)

    @Parcelize
    object SegmentSelection : FAQCategory(SEGMENT_SELECTION)

    @Parcelize
    object Address : FAQCategory(ADDRESS)

    @Parcelize
    object DocumentUpload : FAQCategory(DOCUMENT_UPLOAD)

    @Parcelize
    object EquityNominee : FAQCategory(EQUITY_NOMINEE)

    @Parcelize
    object Kyc : FAQCategory(KYC)

    @Parcelize
    object Pan : FAQCategory(PAN)

    @Parcelize
    object Facta : FAQCategory(FACTA)

    @Parcelize
    object ConfirmDetails : FAQCategory(CONFIRM_DETAILS)

    @Parcelize
    object SetPassword : FAQCategory(SET_PASSWORD)

    @Parcelize
    object BankDetails : FAQCategory(BANK_DETAILS)

    @Parcelize
    object Torvenor : FAQCategory(TORVENOR)

    @Parcelize
    object Nominee : FAQCategory(NOMINEE)

    companion object {

        /**
         * Strings are compared exactly and case-sensitively, so "Mobile" throws while "mobile"
         * returns Mobile. Adding an object also needs a branch here, or its own value will throw.
         */
        operator fun invoke(value: String): FAQCategory =
            when (value) {
                MOBILE -> Mobile
                MOBILE_OTP -> MobileOtp
                EMAIL -> Email
                EMAIL_OTP -> EmailOtp
                OTP -> TwoFactorAuth
                ESIGN -> ESign
                SEGMENT_SELECTION -> SegmentSelection
                ADDRESS -> Address
                DOCUMENT_UPLOAD -> DocumentUpload
                EQUITY_NOMINEE -> EquityNominee
                KYC -> Kyc
                PAN -> Pan
                FACTA -> Facta
                CONFIRM_DETAILS -> ConfirmDetails
                SET_PASSWORD -> SetPassword
                BANK_DETAILS -> BankDetails
                TORVENOR -> Torvenor
                NOMINEE -> Nominee
                EMAIL_PASSWORD -> EmailPassword
                else -> error("Invalid Category $value")
            }

        /**
         * Both the objects and invoke read these constants, so changing a string here changes what
         * is sent and what is accepted together.
         */
        const val MOBILE = "mobile"
        const val MOBILE_OTP = "mobile_otp"
        const val EMAIL = "email"
        const val EMAIL_PASSWORD = "email_password"
        const val EMAIL_OTP = "email_otp"
        const val OTP = "2_fa_otp"
        const val ESIGN = "e_signature"
        const val TORVENOR = "digilocker"
        const val NOMINEE = "nominee"
        const val SEGMENT_SELECTION = "segment_selection"
        const val ADDRESS = "address"
        const val DOCUMENT_UPLOAD = "document_upload"
        const val EQUITY_NOMINEE = "equity_nominee"
        const val KYC = "kyc"
        const val PAN = "pan"
        /**
         * The string is "fatca", not the constant's name, so invoke accepts only "fatca" for
         * Facta.
         */
        const val FACTA = "fatca"
        const val CONFIRM_DETAILS = "confirm_details"
        const val SET_PASSWORD = "set_password"
        const val BANK_DETAILS = "bank_details"
    }
}
