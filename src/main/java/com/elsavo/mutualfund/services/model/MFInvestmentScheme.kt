/*
 * Pairs a pending investment, either a SIP scheme or a one-time scheme, with the bank account it
 * pays from. The amount getters read the one-time scheme first, then fall back through the SIP
 * variants in order. The update methods write into whichever scheme is present and do nothing when
 * it is null.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.network.request.MFOneTimeInvestmentScheme
import com.elsavo.mutualfund.services.network.request.MFSIPInvestmentScheme

class MFInvestmentScheme(var sipScheme: MFSIPInvestmentScheme? = null, var otiScheme: MFOneTimeInvestmentScheme? = null, val bankId: String, val bankName: String, val accountNumber: String, val consumerCode: String) {


    constructor(sipScheme : MFSIPInvestmentScheme?, bankId: String, bankName: String, accountNumber: String, consumerCode: String ) : this(sipScheme, null, bankId, bankName, accountNumber,consumerCode)
    /**
     * One-time investments take no consumer code, so it is stored as an empty string.
     */
    constructor(otiScheme :MFOneTimeInvestmentScheme? , bankId: String, bankName: String, accountNumber: String ) : this(null,otiScheme,bankId,bankName, accountNumber,"")

    val investmentAmount: Double
        get() = this.otiScheme?.amount
            ?: this.sipScheme?.regular?.amount ?: this.sipScheme?.flexi?.amount ?: this.sipScheme?.stepup?.amount ?: this.sipScheme?.alert?.amount ?: 0.0

    /**
     * Differs from investmentAmount only for flexi: a SIP with only a flexi amount of 500 and a
     * maximum of 2000 gives 500 there but 2000 here.
     */
    val investmentMaximumAmount: Double
        get() = this.otiScheme?.amount
            ?: this.sipScheme?.regular?.amount ?: this.sipScheme?.flexi?.maximumAmount ?: this.sipScheme?.stepup?.amount ?: this.sipScheme?.alert?.amount ?: 0.0

    val sipDate: Int?
        get() = sipScheme?.sipDate

    fun updateOTPReferenceID(otpReferenceId: String) {
        this.sipScheme?.otpReferenceId = otpReferenceId
    }

    fun updateOTPReferenceIDForOTI(otpReferenceId: String) {
        this.otiScheme?.otpReferenceId = otpReferenceId
    }

    fun updateSIPPayment(payment: Boolean) {
        this.sipScheme?.payment = payment
    }
}
