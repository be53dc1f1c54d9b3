/*
 * Lists the investor document types as singletons that hold their wire strings, and maps a
 * received string back to its singleton; the paired serializer uses that lookup when decoding and
 * writes value when encoding.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBInvestorDocumentTypeKotlinXSerializer ::class)
sealed class OBInvestorDocumentType(val value: String) {
    object PanCard : OBInvestorDocumentType("pan_card")
    object MFAccountOpeningFormSigned : OBInvestorDocumentType("mf_account_opening_form_customer_signed")
    object PassportSizePhoto : OBInvestorDocumentType("passport_size_photo")
    object Passport : OBInvestorDocumentType("passport")
    object MFAddressProof : OBInvestorDocumentType("mf_address_proof")
    object MFKycFormSigned : OBInvestorDocumentType("mf_kyc_form_customer_signed")

    companion object {
        private const val PAN_CARD = "pan_card"
        private const val MF_ACCOUNT_OPENING_FORM_SIGNED = "mf_account_opening_form_customer_signed"
        private const val PASSPORT_SIZE_PHOTO = "passport_size_photo"
        private const val PASSPORT = "passport"
        private const val MF_ADDRESS_PROOF = "mf_address_proof"
        private const val MF_KYC_FORM_SIGNED = "mf_kyc_form_customer_signed"

        /**
         * Each constant must equal the string passed to its subclass, or that type can be encoded
         * but not decoded; for example "passport" gives Passport, "passport_size_photo" is a
         * separate exact match, and "PAN_CARD" throws.
         */
        operator fun invoke(value: String): OBInvestorDocumentType {
            return when(value) {
                PAN_CARD -> PanCard
                MF_ACCOUNT_OPENING_FORM_SIGNED -> MFAccountOpeningFormSigned
                PASSPORT_SIZE_PHOTO -> PassportSizePhoto
                PASSPORT -> Passport
                MF_ADDRESS_PROOF -> MFAddressProof
                MF_KYC_FORM_SIGNED -> MFKycFormSigned
                else -> throw IllegalArgumentException("OBInvestorDocumentType is not valid")
            }
        }
    }
}
