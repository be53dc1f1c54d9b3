/*
 * Maps seven lowercase wire strings to singleton subtypes of a sealed class. Each subtype stores
 * its string in value, and invoke turns an incoming string back into the matching singleton.
 * FIDocumentUploadTypeKotlinXSerializer uses value when writing and invoke when reading. The
 * constants are private, so code outside this class reads the string through value.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIDocumentUploadTypeKotlinXSerializer::class)
sealed class FIDocumentUploadType(val value: String) {
    /**
     * These are plain objects, not data objects, so toString gives the default class name and hash
     * instead of the subtype name.
     */
    object Cmr : FIDocumentUploadType(CMR)
    object InvestorCancelledCheque : FIDocumentUploadType(INVESTOR_CANCELLED_CHEQUE)
    object InvestorSignUpload : FIDocumentUploadType(INVESTOR_SIGN_UPLOAD)
    object NomineeDeclarationDownloadTx : FIDocumentUploadType(NOM_DEC_DOWN_LOAD_USING_TX)
    object ESignAccountClosureForm : FIDocumentUploadType(E_SIGN_ACCOUNT_CLOSURE_FORM)
    object EquityAccountClosureStatusUpload : FIDocumentUploadType(EQ_ACC_CLOSURE_STATUS_UPLOAD)
    object EquityAccountMailUpload : FIDocumentUploadType(EQ_ACC_CLOSURE_Mail_UPLOAD)

    companion object {
        /**
         * Adding a type takes three steps that must agree: a constant here, an object above and a
         * branch in invoke. If the branch is left out, the value can be encoded but not decoded.
         */
        private const val CMR: String = "cmr"
        private const val INVESTOR_CANCELLED_CHEQUE: String = "investor_cancelled_cheque"
        private const val INVESTOR_SIGN_UPLOAD: String = "investor_signature_upload"
        private const val NOM_DEC_DOWN_LOAD_USING_TX: String =
            "nominee_declaration_download_using_tx"
        private const val E_SIGN_ACCOUNT_CLOSURE_FORM: String = "esigned_account_closure_form"
        private const val EQ_ACC_CLOSURE_STATUS_UPLOAD: String =
            "equity_account_closure_status_upload"
        private const val EQ_ACC_CLOSURE_Mail_UPLOAD: String =
            "equity_account_closure_mail_upload"


        /**
         * Matching is exact and case-sensitive. For example, "cmr" returns Cmr, while "CMR" falls
         * through to the else branch.
         */
        operator fun invoke(value: String): FIDocumentUploadType {
            return when (value) {
                CMR -> Cmr
                INVESTOR_CANCELLED_CHEQUE -> InvestorCancelledCheque
                INVESTOR_SIGN_UPLOAD -> InvestorSignUpload
                NOM_DEC_DOWN_LOAD_USING_TX -> NomineeDeclarationDownloadTx
                E_SIGN_ACCOUNT_CLOSURE_FORM -> ESignAccountClosureForm
                EQ_ACC_CLOSURE_STATUS_UPLOAD -> EquityAccountClosureStatusUpload
                EQ_ACC_CLOSURE_Mail_UPLOAD -> EquityAccountMailUpload
                else -> {
                    // The message does not include the rejected string, so the failing input does
                    // not appear in the error.
                    throw IllegalArgumentException("FIDocumentUploadType type is not valid")
                }
            }
        }
    }
}
