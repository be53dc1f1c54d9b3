/*
 * Models a closed set of portfolio actions as Parcelable singleton objects, each carrying a
 * lowercase string code in value. The companion invoke turns a code back into its object, and the
 * annotated serializer uses that code in both directions. Adding an action therefore needs a
 * constant, an object and a when branch that all use the same string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFPortfolioViewActionTypeKotlinXSerializer::class)
sealed class MFPortfolioViewActionType(val value: String) : Parcelable {
    @Parcelize
    object Invest : MFPortfolioViewActionType(INVEST)

    @Parcelize
    object Redeem : MFPortfolioViewActionType(REDEEM)

    @Parcelize
    object Switch : MFPortfolioViewActionType(SWITCH)

    @Parcelize
    object Stp : MFPortfolioViewActionType(STP)

    @Parcelize
    object Swp : MFPortfolioViewActionType(SWP)

    @Parcelize
    object Move : MFPortfolioViewActionType(MOVE)

    companion object {
        const val INVEST = "invest"
        const val REDEEM = "redeem"
        const val SWITCH = "switch"
        const val STP = "stp"
        const val SWP = "swp"
        const val MOVE = "move"

        // Unknown values fall back to Switch
        operator fun invoke(value: String): MFPortfolioViewActionType {
            // Matching is exact and case-sensitive, so "Invest" or " invest" takes the else branch
            // and becomes Switch.
            return when (value) {
                MOVE -> Move
                INVEST -> Invest

                REDEEM -> Redeem

                SWITCH -> Switch

                STP -> Stp

                SWP -> Swp

                else -> Switch
            }
        }

    }
}
