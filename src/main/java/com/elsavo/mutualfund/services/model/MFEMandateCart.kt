/*
 * Holds the state of an e-mandate cart for one holding profile. The cart and investor IDs are set
 * through the update methods, and updateEMandate builds the mandate. eMandateRequest then combines
 * these with the profile's ID, name and PAN into one request. Call the update methods before
 * eMandateRequest: otherwise the IDs go out as empty strings, or the request is null.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.network.request.MFAppInfo
import com.elsavo.mutualfund.services.network.request.MFEMandate
import com.elsavo.mutualfund.services.network.request.MFEMandateCartRequest

class MFEMandateCart(
    val holdingProfile: MFHoldingProfile,
) {
    /**
     * Read from holdingProfile on every access, so it follows the profile rather than keeping its
     * own copy.
     */
    private val holdingProfilePan: String
        get() = holdingProfile.holdingProfilePan
    var cartId: String = ""
    var investorId: String = ""
    val holdingProfileId: String
        get() = holdingProfile.holdingProfileId
    val holdingProfileName: String
        get() = holdingProfile.holdingProfileName
    var eMandate: MFEMandate? = null

    /**
     * Returns null until updateEMandate has run. cartId and investorId are sent as they stand.
     */
    fun eMandateRequest(): MFEMandateCartRequest? {
        return eMandate?.let {
            MFEMandateCartRequest(
                id = cartId,
                holdingProfileId = holdingProfileId,
                holdingProfileName = holdingProfileName,
                holdingProfilePan = holdingProfilePan,
                investorId = investorId,
                emandate = it,
                appInfo = MFAppInfo()
            )
        }
    }

    fun updateCartId(cartId: String) {
        this.cartId = cartId
    }

    fun updateInvestorId(investorId: String) {
        this.investorId = investorId
    }

    fun updateEMandate(
        bankID: String,
        mandateAmount: Double,
        validTill: String,
        mandateType: MFMandateType,
        createdFrom: String
    ) {
        // Each call replaces any earlier mandate. The frequency is always Day, and the fifth
        // argument is always false, whatever the caller passes.
        eMandate = MFEMandate(
            bankID,
            mandateAmount,
            MFMandateFrequency.Day,
            validTill,
            false,
            mandateType,
            createdFrom
        )
    }

    companion object {
        const val SIP_FLOW = "SIPFLOW"
    }
}
