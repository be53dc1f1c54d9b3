/*
 * Holds one portfolio SIP as data that can be serialized and passed between Android components,
 * and turns its raw fields into values for the screen. Enum-typed fields use their own kotlinx
 * serializers. The computed properties format dates through MFUtils, pick labels by SIP type, and
 * read the actions list to decide which edit options appear. The two var fields hold tag and
 * header state that callers may set after the object is built.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSIPTypeUIModel
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPActionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import com.elsavo.mutualfund.utils.MFUtils
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields with default values may be missing from serialized input, and the default is used
 * instead. Parcelize generates the Parcelable code from the constructor properties.
 */
@Serializable
@Parcelize
data class MFPortfolioSIP(
    val holdingProfileId: String? = null,
    val portfolioId: String,
    val portfolioName: String,
    val sipDate: Int,
    val bankId: String? = null,
    @Serializable(MFSIPTypeKotlinXSerializer::class)
    val portfolioSipType: MFSIPType,
    val referenceId: String? = null,
    val tenure: Int,
    val completedInstallments: Int = 0,
    val nextInstallmentOn: String? = null,
    val nextInstallmentAmount: Double? = 0.0,
    val expiresOn: String? = null,
    val category: String,
    val currentValue: Double,
    val totalGain: Double,
    val totalGainFormatted: String,
    val bankName: String?,
    val bankAccountNumber: String?,
    val redemptionBank: MFRedemptionBankDetail?,
    val mandate: MFSIPMandate?,
    val holdingProfileName: String,
    val consumerCode: String? = null,
    val expireMessage: String? = null,
    val installmentSkippedMessage: String? = null,
    val skipped: Boolean = false,
    val expired: Boolean = false,
    val extended: Boolean = false,
    val perpetual: Boolean = false,
    val extendedMessage: String? = null,
    val amount: Double = 0.0,
    @Serializable(MFSTPFrequencyKotlinXSerializer::class)
    val frequency: MFSTPFrequency? = null,
    val schemes: List<MFSchemeInfo>,
    val actions: List<
            @Serializable(MFSIPActionKotlinXSerializer::class)
            MFSIPAction>,
    var portfolioSIPTagName : String? = null,
    var didShowHeaderTag : Boolean? = false,
) : Parcelable{

    /**
     * A null expiresOn sends "-" to the formatter, and a null result from the formatter also shows
     * as "-".
     */
    val endDate: MFCurrentSIPTypeUIModel
        get() = MFCurrentSIPTypeUIModel(
            true,
            "SIP End Date",
            MFUtils.getISODateINddMMMYYYFormat(expiresOn ?: "-") ?: "-"
        )

    /**
     * The Boolean is true only for perpetual SIPs, and perpetual wins over tenure: with tenure 12
     * and 3 completed, a perpetual SIP gives ("3", true) and a fixed one gives ("3/12", false).
     */
    val installmentValueDisplayFormat: Pair<String, Boolean>
        get() {
            if (perpetual) return Pair(this.completedInstallments.toString(), true)
            if (tenure != 0) {
                // The "completed/tenure" label is shown for fixed-tenure SIPs
                return Pair("$completedInstallments/$tenure" , false)
            }
            // Reached only when the SIP is not perpetual and tenure is 0, so only the count is
            // shown.
            return Pair(this.completedInstallments.toString(), false)
        }

    /**
     * Both edit options depend only on the actions list received with the SIP, not on its type.
     */
    val isChangeAmountOptionAvailable : Boolean
        get() = actions.contains(MFSIPAction.ChangeAmount)

    val isChangeDateAvailable : Boolean
        get() = actions.contains(MFSIPAction.ChangeDate)

    val instalmentInfoIconMessage : String
            get() = "Your SIPs will continue until your Mandate is valid. We shall remind you before the expiry date to create a new mandate."

    val nextinstallmentInfoIconMessage : String
        get() = run {
            // Alert and InsSip are the same two types that isShowNextinstallmentInfoIcon checks,
            // so every other type gets an empty message.
            if(this.portfolioSipType == MFSIPType.Alert ||  this.portfolioSipType == MFSIPType.InsSip)
                "We shall remind you before this day to make the payment towards this instalment."
            else
                ""
        }

    val nextInstalmentOnDisplayFormatted: Pair<String?,String>
        get() = run {
            // With no next date, the day number is shown instead: sipDate 5 gives ("5", "ECS
            // Date"). The first element is nullable because the formatter may return null.
            if(this.nextInstallmentOn == null) {
                Pair("${this.sipDate}", "ECS Date")
            }else {
                Pair(MFUtils.getISODateINddMMMYYYFormat(this.nextInstallmentOn), "Next Installment on")
            }
        }

    val isShowNextinstallmentInfoIcon : Boolean
        get() = this.portfolioSipType is MFSIPType.Alert || this.portfolioSipType == MFSIPType.InsSip


    val portfolioSIPTagIsNeeded: Boolean
        get() = run {
            val isVisible = this.portfolioSipType is MFSIPType.InsSip ||
                    this.portfolioSipType == MFSIPType.Vip || this.portfolioSipType == MFSIPType.FtSmart ||
                    this.portfolioSipType == MFSIPType.Smart || this.portfolioSipType == MFSIPType.PowerSIPActive
            // Types outside the listed set give false. A listed type gives true unless it also
            // equals PowerSIPPassive. For example, Vip gives true and Alert gives false.
            !(if (isVisible) this.portfolioSipType == MFSIPType.PowerSIPPassive else true)
        }
}
