/*
 * Models the named blocks of an onboarding flow as a closed set of singleton objects, each
 * carrying the wire string it is known by. The companion's invoke maps an incoming string back to
 * its object, and OBBlockNameKotlinXSerializer relies on it so that serialized data holds only
 * that string. Because each block is one shared object, its two mutable properties are state seen
 * by every holder of that block.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(
    with = OBBlockNameKotlinXSerializer::class
)
/**
 * editFlowPosition and fromAPI are vars on singletons, so assigning either on, say, Kyc changes it
 * for every reference to Kyc in the process; unless overridden, a block starts at position 6 with
 * fromAPI true.
 */
sealed class OBBlockName(val value: String, var editFlowPosition: Float = 6f, var fromAPI: Boolean = true) {
    data object Address : OBBlockName("address")
    data object Bank : OBBlockName("bank")
    data object TorvenorSelection : OBBlockName("torvenor-selection")
    data object BankConfirmation : OBBlockName("bank-confirmation")
    /**
     * Only Review (7) and Esign (8) set a position other than the default 6, so they come after
     * every other block when ordered by it.
     */
    data object Review : OBBlockName("review", editFlowPosition = 7f)
    data object MobileVerification : OBBlockName("mobile-verification")
    data object EmailVerification : OBBlockName("email-verification")
    data object PanSearch : OBBlockName("pan-search")
    data object EQRegistrationCompletion : OBBlockName("equity-registration-completion")
    data object SegmentActivation : OBBlockName("segment-activation")
    data object Kyc : OBBlockName("kyc")
    data object DocumentUpload : OBBlockName("document-upload")
    data object NRIDocumentDownload : OBBlockName("nri-documentdownloadscreen")
    data object Fatca : OBBlockName("fatca")
    data object SetCredential : OBBlockName("set-credential")
    data object RegistrationCompletion : OBBlockName("registration-completion")
    data object Nominee : OBBlockName("nominee")
    data object EQEsignCombined : OBBlockName("equity-esign-combined")
    data object EQEsign : OBBlockName("equity-esign")
    data object EQEsign2 : OBBlockName("equity-esign-2")
    data object EQRegistration : OBBlockName("equity-registration")
    data object Esign : OBBlockName("esign", editFlowPosition = 8f)
    data object Torvenor : OBBlockName("torvenor")
    data object NonIndKyc : OBBlockName("non-ind-kyc")
    data object NonIndAdditional : OBBlockName("non-ind-additional")

    companion object {
        /**
         * @throws IllegalArgumentException if the given [value] argument is not valid.
         * */
        operator fun invoke(value: String): OBBlockName {
            // Matching is exact and case-sensitive against each object's value, so "review" yields
            // Review but "Review" or " review" throws; the result is the shared singleton,
            // carrying whatever position and flag were last assigned to it.
            return when (value) {
                Address.value -> Address
                Bank.value -> Bank
                TorvenorSelection.value -> TorvenorSelection
                BankConfirmation.value -> BankConfirmation
                Review.value -> Review
                MobileVerification.value -> MobileVerification
                EmailVerification.value -> EmailVerification
                PanSearch.value -> PanSearch
                EQRegistrationCompletion.value -> EQRegistrationCompletion
                SegmentActivation.value -> SegmentActivation
                Kyc.value -> Kyc
                DocumentUpload.value -> DocumentUpload
                NRIDocumentDownload.value -> NRIDocumentDownload
                Fatca.value -> Fatca
                SetCredential.value -> SetCredential
                RegistrationCompletion.value -> RegistrationCompletion
                Nominee.value -> Nominee
                EQEsignCombined.value -> EQEsignCombined
                EQEsign.value -> EQEsign
                EQEsign2.value -> EQEsign2
                EQRegistration.value -> EQRegistration
                Esign.value -> Esign
                Torvenor.value -> Torvenor
                NonIndKyc.value -> NonIndKyc
                NonIndAdditional.value -> NonIndAdditional
                else -> {
                    // Unknown names get no fallback block; callers, including the serializer's
                    // decode, receive this exception.
                    throw IllegalArgumentException("Onboard Block Name is not valid")
                }
            }
        }
    }
}
