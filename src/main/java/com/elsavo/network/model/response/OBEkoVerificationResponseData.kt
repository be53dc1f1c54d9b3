/*
 * Declares a kotlinx-serializable response model extending MFNetworkResponse with bank account,
 * holder and status fields; every property has a default, so a payload missing any key still
 * decodes.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import kotlinx.serialization.Serializable

@Serializable
class OBEkoVerificationResponseData : MFNetworkResponse() {
    var investorId: String? = null
    var accountHolderName: String? = null
    var secondAccountHolderName: String? = null
    var gatewayBankIds: GatewayBankIds? = null
    var bankId: String? = null
    var bankName: String? = null
    /**
     * ifsc and accountNo default to empty strings, not null, so readers always get a non-null
     * value.
     */
    var ifsc: String = ""
    var accountNo: String = ""
    var accountType: OBAccountType? = null
    var bankAccountType: OBBankAccountType? = null
    var activated: Boolean = false
    var userBankId: String? = null
    var mandateType: ArrayList<String>? = null
    var status: String? = null
    var actions: ArrayList<String>? = null
    var rejectedReason: String? = null
    var requestId: String? = null
    var verificationId: String? = null
    /**
     * An absent score decodes as 0, the same as a sent zero.
     */
    var nameMatchScore: Int = 0
    var verificationStatus: String? = null
    var bankAddress: OBBankAddress? = null
    var id: String? = null
}
