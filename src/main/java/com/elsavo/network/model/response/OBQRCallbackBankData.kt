/*
 * Holds one bank account record as a kotlinx.serialization data class, combining account identity,
 * holder names, verification results, mandate types, allowed actions and status into a single
 * immutable value, with no behaviour beyond the generated equality, copy and serializer code.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBBankAction
import com.elsavo.network.model.enumeration.OBBankVerificationMode
import com.elsavo.network.model.enumeration.OBType

import kotlinx.serialization.Serializable

/**
 * Only bankName, ifsc and accountNo lack defaults, so decoding fails when any of them is absent;
 * every other field may be omitted, leaving null, or false for isNameRequired.
 */
@Serializable
data class OBQRCallbackBankData(
    val investorId: String? = null,
    val accountHolderName: String? = null,
    val secondAccountHolderName: String? = null,
    val gatewayBankIds: GatewayBankIds? = null,
    val bankId: String? = null,
    val bankName: String,
    val type: OBType? = null,
    val ifsc: String,
    val accountNo: String,
    val accountType: OBAccountType? = null,
    val bankAccountType: OBBankAccountType? = null,
    val activated: Boolean? = null,
    val userBankId: String? = null,
    val mandateType: List<MFMandateType>? = null,
    val status: String? = null,
    val actions: List<OBBankAction>? = null,
    val rejectedReason: String? = null,
    val requestId: String? = null,
    val verificationId: String? = null,
    val verificationMode: OBBankVerificationMode? = null,
    val nameMatchScore: Int? = null,
    val verificationStatus: String? = null,
    val bankAddress: OBBankAddress? = null,
    val id: String? = null,
    val success: Boolean? = null,
    val isNameRequired: Boolean = false,
    val provider: String? = null,
    val chequeUploadRequired: Boolean? = null
)
