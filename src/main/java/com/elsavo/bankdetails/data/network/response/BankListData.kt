/*
 * Holds one bank account record from a network response, decoded with kotlinx.serialization. Only
 * the account number, bank id and IFSC code have no default and must be present. Every other field
 * defaults to null, so a missing key decodes instead of failing. The companion's sanitize
 * extension returns a copy with those three required strings passed through takeIf.
 */
package com.elsavo.bankdetails.data.network.response

import com.elsavo.bankdetails.data.model.enumeration.AccountHoldingType
import com.elsavo.bankdetails.data.model.enumeration.BankProviderType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBBankAction

import kotlinx.serialization.Serializable

/**
 * The generated serializer throws if accountNo, bankId or ifsc is absent from the input.
 */
@Serializable
data class BankListData(
    val accountHolderName: String? = null,
    val secondAccountHolderName: String? = null,
    val accountNo: String,
    val accountType: OBAccountType? = null,
    val activated: Boolean? = null,
    val bankAccountType: OBBankAccountType? = null,
    val bankAddress: BankAddress? = null,
    val bankId: String,
    val bankName: String? = null,
    val gatewayBankIds: GatewayBankIds? = null,
    val ifsc: String,
    val investorId: String? = null,
    val mandateType: List<MFMandateType>? = null,
    val actions: List<OBBankAction>? = null,
    val nameMatchScore: Int? = null,
    val provider: BankProviderType? = null,
    val status: String? = null,
    val success: Boolean? = null,
    val type: AccountHoldingType? = null,
    val userBankId: String? = null,
    val verificationId: String? = null,
    val rejectedReason: String? = null,
    val requestId: String? = null,
    val verificationStatus: String? = null,
    val chequeUploadRequired: Boolean? = null,
) {

    companion object {
        /**
         * Being declared in the companion, callers need the companion in scope to call it on an
         * instance.
         */
        fun BankListData.sanitize(): BankListData {
            // An empty string falls back to an empty string, and any other value passes through
            // unchanged.
            val ifsc = this.ifsc.takeIf { it.isNotEmpty() } ?: ""
            val bankId = this.bankId.takeIf { it.isNotEmpty() } ?: ""
            val bankAccountNumber = this.accountNo.takeIf { it.isNotEmpty() } ?: ""

            // copy leaves the receiver untouched, and every field not named here keeps its value.
            return copy(
                ifsc = ifsc,
                bankId = bankId,
                accountNo = bankAccountNumber,
            )
        }
    }
}
