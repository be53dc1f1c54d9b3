/*
 * Models one running SIP decoded by kotlinx serialization and derives the labels, amounts, dates
 * and flags that SIP screens display. sipType decides which plan object among regular, flexi,
 * stepup, alert, isip and vip supplies the amount and dates. When that object is null, amounts
 * fall back to 0.0 and dates fall back to "-" or "". The actions list controls which change
 * operations the UI offers. Enum fields go through custom serializers, and @Parcelize generates
 * the parcel code for passing instances between screens.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.utils.MFUtils
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSIPTypeUIModel
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPActionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAmountObject
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOptionKotlinXSerializer
import com.elsavo.mutualfund.services.network.request.ISIP
import com.elsavo.mutualfund.services.network.request.MFAlertSIP
import com.elsavo.mutualfund.services.network.request.MFFlexiSIP
import com.elsavo.mutualfund.services.network.request.MFRegularSIP
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A null receiver formats as 0.0, so a missing plan object still produces a formatted zero instead
 * of failing.
 */
fun Double?.getFormattedAmount(): String {
    return MFUtils.getFormattedDecimalNumber(this ?: 0.0)
}

@Serializable
@Parcelize
data class MFCurrentSIPScheme(
    val holdingProfileId: String,
    val holdingProfileName: String,
    val payment: Boolean?,
    val amcCode: String,
    val schemeName: String,
    val schemeCode: String,
    val folio: String? = null,
    val units: Double,
    val unitsFormatted: String? = null,
    val goalId: String? ,
    val goalName: String?,
    val sipDate: Int,
    val referenceId: String? = null,
    val bankId: String? = null,
    @Serializable(with = MFSchemeOptionKotlinXSerializer::class) val option: MFSchemeOption,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class) val dividendOption: MFDividendOption? = null,
    @Serializable(with = MFSIPTypeKotlinXSerializer::class) val sipType: MFSIPType,
    val regular: MFRegularSIP? = null,
    val flexi: MFFlexiSIP? = null,
    val stepup: MFStepupSIP? = null,
    val alert: MFAlertSIP? = null,
    val isip: ISIP? = null,
    val vip: MFVip? = null,
    @Serializable(with = MFSIPTypeKotlinXSerializer::class) val sipGroupType: MFSIPType? = null,

    val tenure: Int,
    val completedInstallments: Int? = 0,
    val nextInstallmentOn: String? = null,
    val nextInstallmentAmount: Double? = 0.0,
    val nextInstallmentAmountFormatted: String? = null,
    val tag: String? = null,
    val description: String? = null,
    val category: String,
    val subCategory: String? ,
    val rated: Boolean? ,
    val ratings: Int? ,
    val currentValue: Double,
    val currentValueFormatted: String,
    val totalGain: Double,
    val redemptionBank: MFRedemptionBankDetail? ,
    val bankName: String? = null,
    val bankAccountNumber: String? ,
    val mandate: MFSIPMandate? ,
    val stepUpFlag: Boolean,
    val expireMessage: String? = null,
    val installmentSkippedMessage: String? = null,
    val skipped: Boolean = false,
    val expired: Boolean = false,
    val actions: List<@Serializable(with = MFSIPActionKotlinXSerializer::class) MFSIPAction>,
    val extended: Boolean = false,
    val perpetual: Boolean = false,
    val extendedMessage: String? = null,
) : Parcelable {
    fun checkISFlexiSIP(): Boolean {
        return sipType == MFSIPType.Flexi
    }

    // Vip uses minimumAmount as its amount. Every type not listed, Regular included, reads from
    // regular. For example, sipType Flexi with flexi null yields 0.0.
    val sipAmount:Double get() = when (sipType) {
        MFSIPType.Flexi -> flexi?.amount ?: 0.0
        MFSIPType.Stepup -> stepup?.amount ?: 0.0
        MFSIPType.Alert -> alert?.amount ?: 0.0
        MFSIPType.ISip -> isip?.amount ?: 0.0
        MFSIPType.Vip -> vip?.minimumAmount ?: 0.0
        else -> regular?.amount ?: 0.0
    }


    // Flexi and Vip show a "min to max" range, while the other types show a single value. A
    // missing plan object renders as formatted zeros through getFormattedAmount.
    val sipAmountDisplayValue:MFSIPAmountObject get() = when (sipType) {
        MFSIPType.Flexi -> {
            val value = "${flexi?.amount.getFormattedAmount()} to ${flexi?.maximumAmount.getFormattedAmount()}"
            MFSIPAmountObject("Flexi SIP Amount", value)
        }
        MFSIPType.Stepup -> {
            val value = stepup?.amount.getFormattedAmount()
            MFSIPAmountObject("SIP Amount", value)
        }
        MFSIPType.Alert -> {
            val value = alert?.amount.getFormattedAmount()
            MFSIPAmountObject("SIP Amount", value)
        }
        MFSIPType.ISip -> {
            val value = isip?.amount.getFormattedAmount()
            MFSIPAmountObject("iSIP Amount", value)
        }
        MFSIPType.Vip -> {
            val value = "${vip?.minimumAmount.getFormattedAmount()} to ${vip?.maximumAmount.getFormattedAmount()}"
            MFSIPAmountObject("VIP Amount", value)
        }
        else -> {
            val value = regular?.amount.getFormattedAmount()
            MFSIPAmountObject("SIP Amount", value)
        }
    }
    // True when any of the four change actions is present. ChangeFlexiAmount does not count toward
    // this.
    fun changeSIPAvailableOptions(): Boolean = actions.contains(MFSIPAction.ChangeAmount)
            || actions.contains(MFSIPAction.ChangeScheme)
            || actions.contains(MFSIPAction.ChangeEndDate)
            || actions.contains(MFSIPAction.ChangeDate)

    // Remaining instalments, shown as at least 6
    val changeSIPInstallmentFormatted: String
        get() {
            if (perpetual) return "0"
            // Worked cases: tenure 12 with 3 completed gives tenureLeft 9 and "0/9". Tenure 10
            // with 7 completed gives 3, which is below 6, so the result is "0/6". A null
            // completedInstallments returns "0".
            val tenureLeft = completedInstallments?.let { tenure - it } ?: return "0"
            if (tenureLeft >= 6) return "0/${tenureLeft}"
            return "0/6"
        }
    val isShowNextinstallmentInfoIcon: Boolean
        get() {
            // Only Alert and InsSip show the icon, and these are the same two types for which
            // nextinstallmentInfoIconMessage returns non-empty text.
            return when (sipType) {
                MFSIPType.Alert -> {
                    true
                }

                MFSIPType.InsSip -> {
                    true
                }

                else -> {
                    false
                }
            }

        }

    val nextinstallmentInfoIconMessage:String
        get(){
        return when (sipType) {
                MFSIPType.Alert -> {
                    "We shall remind you before this day to make the payment towards this instalment."
                }

                MFSIPType.InsSip -> {
                    "We shall remind you before this day to make the payment towards this instalment."
                }

                else -> {
                    ""
                }
            }
        }

    // Stricter than checkISFlexiSIP, because it also requires the ChangeFlexiAmount action to be
    // present.
    val isFlexiSIP: Boolean get() = sipType == MFSIPType.Flexi && actions.contains(MFSIPAction.ChangeFlexiAmount)
    val isShowSIPAmountInfoIcon: Boolean
        get() {
            // Flexi and Vip are the two types that amountInfoIconMessage fills with text. Every
            // other type gets false here and "" there.
            return when (sipType) {
                MFSIPType.Flexi -> {
                    true
                }

                MFSIPType.Vip -> {
                    true
                }

                else -> {
                    false
                }
            }
        }

    val amountInfoIconMessage:String
        get(){
       return when(sipType){
            MFSIPType.Flexi->{
                // The fallback minimum comes from flexi.flexiAmount, while the range reuses
                // sipAmountDisplayValue, which starts at flexi.amount.
                val minimumAmount:String = this.flexi?.flexiAmount.getFormattedAmount()
                val amountRange:String =this.sipAmountDisplayValue.sipAmountValue
                "With this Flexi SIP, you can invest any amount between ${amountRange} each month. We shall remind you 15 days before the instalment date to confirm the next instalment amount. If there is no confirmation provided, a minimum of ${minimumAmount} will be invested."

            }
            MFSIPType.Vip->{
                val minimumAmount:String = this.vip?.minimumAmount.getFormattedAmount()
                val maxiAMount:String = this.vip?.maximumAmount.getFormattedAmount()
                "Depending on your expected rate of returns and the performance of this VIP so far, your monthly investment amount would vary between ${minimumAmount} and ${maxiAMount}"
            }
           else->{""}
        }
    }

    // Returns (true, urnCode) only for ISip, using "" when isip or its urnCode is null. Every
    // other type returns (false, "").
    fun iSIPURNStatusInfo():Pair<Boolean,String>{
        val isISIP:Boolean = when(sipType){
            MFSIPType.ISip->{
                 true
            }
            else->false

        }
        val urnCode:String = if (isISIP) isip?.urnCode?:"" else ""
        return Pair(isISIP,urnCode)
    }

    // isChangeEndDateAvailable and isChangeEndDateOptionAvailable both test ChangeEndDate, so they
    // always agree.
    val isChangeDateAvailable:Boolean get() = actions.contains(MFSIPAction.ChangeDate)
    val isChangeSchemeAvailable:Boolean get() = actions.contains(MFSIPAction.ChangeScheme)
    val isChangeEndDateAvailable:Boolean get() = actions.contains(MFSIPAction.ChangeEndDate)
    val isChangeAmountOptionAvailable:Boolean get() = actions.contains(MFSIPAction.ChangeAmount)
    val isChangeEndDateOptionAvailable:Boolean get() = actions.contains(MFSIPAction.ChangeEndDate)



    // The Boolean marks the perpetual case. Alert and tenure 0 show only the completed count, and
    // perpetual plans show the count with true. Otherwise the count is shown over tenure, e.g. 4
    // completed of 12 gives "4/12".
    val installmentValueDisplayFormat:Pair<String, Boolean> get() {
        return when(this.sipType){
            MFSIPType.Alert->{
                Pair("$completedInstallments",false)
            }
            else->{
                if (perpetual){
                    Pair("$completedInstallments",true)
                }
                else {
                    if (tenure == 0){
                        Pair("$completedInstallments",false)
                    }
                    else {
                        Pair("$completedInstallments/$tenure",false)
                    }
                }
            }
        }
    }



    val nextInstalmentOnDisplayFormatted:Pair<String?,String> get() {
        val nextInstallmentOn = this.nextInstallmentOn
        // With no next instalment date, the SIP day of month (sipDate) is shown under "ECS Date".
        // Otherwise the ISO date is reformatted and labelled "SIP Debit Date". The first element
        // is nullable because the formatter can return null.
        return if (nextInstallmentOn == null) Pair("${sipDate}","ECS Date")
        else Pair(MFUtils.getISODateINddMMMYYYFormat(nextInstallmentOn),"SIP Debit Date")
    }

    val instalmentInfoIconMessage: String
        get() {
           return "Your SIPs will continue until your Mandate is valid. We shall remind you before the expiry date to create a new mandate."
        }

    // A null result means the type-specific card has no data to show. For the types handled here,
    // showCard is always true.
    fun updateUISForSpecificSIPS(): MFCurrentSIPTypeUIModel? {
        return when (sipType) {
            MFSIPType.Regular -> {
                // Regular, Stepup and Flexi all show an end date. A missing expiresOn is passed as
                // "-", and any formatter null also becomes "-".
                val formattedDate = MFUtils.getISODateINddMMMYYYFormat(regular?.expiresOn ?: "-") ?: "-"
                MFCurrentSIPTypeUIModel(
                    showCard = true,
                    textTitle = "SIP End Date",
                    textValue = formattedDate
                )
            }
            MFSIPType.Alert -> {
                val date = alert?.startDate ?: ""
                // If the start date does not format, the whole period becomes "". An end date
                // that does not format is shown as "-". Alert falls back to "" where iSIP uses
                // "-".
                val formattedDate = MFUtils.getISODateINddMMMYYYFormat(date)?.plus(" to ")?.let {
                    "$it${MFUtils.getISODateINddMMMYYYFormat(alert?.endDate ?: "") ?: "-"}"
                } ?: ""
                MFCurrentSIPTypeUIModel(
                    showCard = true,
                    textTitle = "Alert Period",
                    textValue = formattedDate
                )
            }

            MFSIPType.ISip -> {
                // Unlike Alert, a missing start or end date is passed as "-" rather than "". If
                // the start fails to format, the period is "". If only the end fails, the result
                // is "<start> to -".
                val date = isip?.startDate ?: "-"
                val formattedDate = MFUtils.getISODateINddMMMYYYFormat(date)?.plus(" to ")?.let {
                    "$it${MFUtils.getISODateINddMMMYYYFormat(isip?.endDate ?: "-") ?: "-"}"
                } ?: ""
                MFCurrentSIPTypeUIModel(
                    showCard = true,
                    textTitle = "iSIP Period",
                    textValue = formattedDate
                )
            }

            MFSIPType.Vip -> {
                // The percent sign is appended to whatever expectedReturn holds, with no number
                // formatting applied.
                val expectedReturn = vip?.expectedReturn
                MFCurrentSIPTypeUIModel(
                    showCard = true,
                    textTitle = "Expected Return",
                    textValue = "$expectedReturn%"
                )
            }
            MFSIPType.Stepup -> {
                val formattedDate = MFUtils.getISODateINddMMMYYYFormat(stepup?.expiresOn ?: "-") ?: "-"
                MFCurrentSIPTypeUIModel(
                    showCard = true,
                    textTitle = "SIP End Date",
                    textValue = formattedDate
                )
            }
            MFSIPType.Flexi -> {
                val formattedDate = MFUtils.getISODateINddMMMYYYFormat(flexi?.expiresOn ?: "-") ?: "-"
                MFCurrentSIPTypeUIModel(
                    showCard = true,
                    textTitle = "SIP End Date",
                    textValue = formattedDate
                )
            }
            else -> null
        }
    }
}
