/*
 * Bundles six cutoff and success messages into one object that kotlinx serialization can read and
 * that Parcelable lets pass through an Intent or Bundle.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class MFRedeemCutOff(
    val cutoff_netbanking_time_msg: NetBankingTime,
    val cutoff_neft_time_msg: NeftTime,
    val redemption_success_msg: Redemption,
    val cutoff_redemption_time_msg: RedemptionTime,
    val instaredemption_success_msg: InstaRedemption,
    val cutoff_investment_basket_time_msg: InvestmentBasket
) : Parcelable
