/*
 * Models a closed set of document download types, each a singleton that carries the lowercase
 * string code it is exchanged as. The value property turns a case into its code. The companion's
 * invoke turns a code back into its case and throws on anything it does not know. The annotation
 * sends serialization through a dedicated serializer class rather than a generated one. Codes mix
 * hyphen and underscore spellings, so a code must match its constant character for character to
 * resolve.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization uses the serializer class named here for this type and all of its cases.
 */
@Serializable(with = FIDocDownloadTypeKotlinXSerializer::class)
sealed class FIDocDownloadType(val value: String) {
    /**
     * Each case is a data object, so there is exactly one instance per type and its toString
     * prints the object name, such as PanCard. The wire code lives only in value.
     */
    data object PanCard : FIDocDownloadType(PAN_CARD)
    data object Passport : FIDocDownloadType(PASSPORT)
    data object PassPortSizePhoto : FIDocDownloadType(PASSPORT_SIZE_PHOTO)
    data object BankStatement : FIDocDownloadType(BANK_STATEMENT)
    data object SalaryStatement : FIDocDownloadType(SALARY_STATEMENT)
    data object Form16 : FIDocDownloadType(FORM_16)
    data object MFAddressProof : FIDocDownloadType(MF_ADDRESS_PROOF)
    data object MandateForm : FIDocDownloadType(MANDATE_FORM)
    data object EMandateForm : FIDocDownloadType(E_MANDATE_FORM)
    data object EQAccountOpeningForm : FIDocDownloadType(EQ_ACCOUNT_OPENING_FORM)
    data object EQAccountOpeningCustomerSignedForm : FIDocDownloadType(
        EQ_ACCOUNT_OPENING_CUSTOMER_SIGNED_FORM
    )

    data object EQESignKYCForm : FIDocDownloadType(EQ_ESIGN_KYC_FORM)
    data object EQReKycESignedForm : FIDocDownloadType(EQ_REKYC_ESIGNED_FORM)
    data object EQDdpi : FIDocDownloadType(EQ_DDPI_FORM)
    data object EQESignAccountOpeningForm : FIDocDownloadType(EQ_ESIGN_ACCOUNT_OPENING_FORM)
    data object EQAccountOpeningFormWithKYC : FIDocDownloadType(EQ_ACCOUNT_OPENING_FORM_WITH_KYC)
    data object InvestorCancelledCheque : FIDocDownloadType(INVESTOR_CANCELLED_CHEQUE)
    data object EQReKYCForm : FIDocDownloadType(EQ_REKYC_FORM)
    data object NomineeDeclarationOptIn : FIDocDownloadType(NOMINEE_DECLARATION_OPT_IN)
    data object NomineeDeclarationOptOut : FIDocDownloadType(NOMINEE_DECLARATION_OPT_OUT)
    data object Ddpi : FIDocDownloadType(DDPI)
    /**
     * Both MFAccountOpeningForm and MFAccountOpenForm spell "mf account opening form", and only
     * their separators differ. This case takes "mf-account-opening-form" while MFAccountOpenForm
     * takes "mf_account_opening_form", so swapping a hyphen for an underscore selects the other
     * case.
     */
    data object MFAccountOpeningForm : FIDocDownloadType(MF_ACCOUNT_OPENING_FORM)
    data object MFAccountOpeningFormSigned : FIDocDownloadType(MF_ACCOUNT_OPENING_FORM_SIGNED)
    data object MFKycForm : FIDocDownloadType(MF_KYC_FORM)
    data object MFKycFormCustomerSigned : FIDocDownloadType(MF_KYC_FORM_CUSTOMER_SIGNED)
    data object MFESignedKycForm : FIDocDownloadType(MF_E_SIGNED_KYC_FORM)
    data object MFReKYCForm : FIDocDownloadType(MF_REKYC_FORM)
    data object MFReKYCESignedForm : FIDocDownloadType(MF_REKYC_ESIGNED_FORM)
    data object MFAccountOpenForm : FIDocDownloadType(MF_ACCOUNT_OPEN_FORM)

    /**
     * The code constants are private, so outside code reaches a code only through a case's value
     * or through invoke.
     */
    companion object {
        private const val PAN_CARD = "pan_card"
        private const val PASSPORT = "passport"
        private const val PASSPORT_SIZE_PHOTO = "passport_size_photo"
        private const val BANK_STATEMENT = "bank_statement"
        private const val SALARY_STATEMENT = "salary_statement"
        // This code has no separator before the digits: "form16" resolves, but "form_16" throws.
        private const val FORM_16 = "form16"
        // The mandate, nominee and one MF account-opening code use hyphens where most other codes
        // use underscores.
        private const val MANDATE_FORM = "mandate-form"
        private const val E_MANDATE_FORM = "emandate-form"
        private const val EQ_ACCOUNT_OPENING_FORM = "eq-account-opening-form"
        private const val MF_ACCOUNT_OPENING_FORM_SIGNED = "mf_account_opening_form_customer_signed"
        private const val MF_ADDRESS_PROOF = "mf_address_proof"
        private const val EQ_ACCOUNT_OPENING_CUSTOMER_SIGNED_FORM =
            "eq_account_opening_form_customer_signed"
        private const val EQ_ESIGN_KYC_FORM = "eq_esigned_kyc_form"
        private const val EQ_REKYC_ESIGNED_FORM = "eq_rekyc_esigned_kyc_form"
        private const val EQ_REKYC_FORM = "eq_rekyc_form"
        private const val EQ_DDPI_FORM = "eq_ddpi_form"
        private const val EQ_ESIGN_ACCOUNT_OPENING_FORM = "eq_esigned_account_opening_form"
        private const val EQ_ACCOUNT_OPENING_FORM_WITH_KYC = "eq_account_opening_form_with_kyc_form"
        private const val INVESTOR_CANCELLED_CHEQUE = "investor_cancelled_cheque"
        private const val NOMINEE_DECLARATION_OPT_IN = "nominee-declaration-opt-in"
        private const val NOMINEE_DECLARATION_OPT_OUT = "nominee-declaration-opt-out"
        private const val DDPI = "ddpi"
        private const val MF_ACCOUNT_OPEN_FORM = "mf_account_opening_form"
        private const val MF_ACCOUNT_OPENING_FORM = "mf-account-opening-form"
        private const val MF_KYC_FORM_CUSTOMER_SIGNED = "mf_kyc_form_customer_signed"
        private const val MF_KYC_FORM = "mf_kyc_form"
        private const val MF_E_SIGNED_KYC_FORM = "mf_esigned_kyc_form"
        private const val MF_REKYC_FORM = "mf_rekyc_form"
        private const val MF_REKYC_ESIGNED_FORM = "mf_rekyc_esigned_kyc_form"

        // The operator lets callers write FIDocDownloadType("ddpi") as if calling a constructor.
        // The when compares whole strings with case-sensitive equality, so "DDPI" or "ddpi "
        // reaches the else branch and throws IllegalArgumentException. No empty string is mapped,
        // so an empty code throws as well. Each of the 29 codes is distinct and has exactly one
        // branch, so invoke(x.value) returns x for every case and branch order cannot change the
        // result.
        operator fun invoke(value: String): FIDocDownloadType =
            when (value) {
                PAN_CARD -> PanCard
                PASSPORT -> Passport
                PASSPORT_SIZE_PHOTO -> PassPortSizePhoto
                BANK_STATEMENT -> BankStatement
                SALARY_STATEMENT -> SalaryStatement
                FORM_16 -> Form16
                MF_ADDRESS_PROOF -> MFAddressProof
                MANDATE_FORM -> MandateForm
                E_MANDATE_FORM -> EMandateForm
                EQ_ACCOUNT_OPENING_FORM -> EQAccountOpeningForm
                EQ_ACCOUNT_OPENING_CUSTOMER_SIGNED_FORM -> EQAccountOpeningCustomerSignedForm
                EQ_ESIGN_KYC_FORM -> EQESignKYCForm
                EQ_REKYC_ESIGNED_FORM -> EQReKycESignedForm
                EQ_DDPI_FORM -> EQDdpi
                EQ_ESIGN_ACCOUNT_OPENING_FORM -> EQESignAccountOpeningForm
                EQ_ACCOUNT_OPENING_FORM_WITH_KYC -> EQAccountOpeningFormWithKYC
                INVESTOR_CANCELLED_CHEQUE -> InvestorCancelledCheque
                EQ_REKYC_FORM -> EQReKYCForm
                NOMINEE_DECLARATION_OPT_IN -> NomineeDeclarationOptIn
                NOMINEE_DECLARATION_OPT_OUT -> NomineeDeclarationOptOut
                DDPI -> Ddpi
                MF_ACCOUNT_OPEN_FORM -> MFAccountOpenForm
                MF_ACCOUNT_OPENING_FORM -> MFAccountOpeningForm
                MF_KYC_FORM -> MFKycForm
                MF_KYC_FORM_CUSTOMER_SIGNED -> MFKycFormCustomerSigned
                MF_E_SIGNED_KYC_FORM -> MFESignedKycForm
                MF_REKYC_FORM -> MFReKYCForm
                MF_REKYC_ESIGNED_FORM -> MFReKYCESignedForm
                // Adding a new case also needs a constant above and a branch here. Without the
                // branch, invoke throws for that case's own value.
                MF_ACCOUNT_OPENING_FORM_SIGNED -> MFAccountOpeningFormSigned
                else -> throw IllegalArgumentException("FIDocDownloadType type is not valid")
            }

    }
}
