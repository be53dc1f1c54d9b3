/*
 * Models the capital-gains category as a sealed class with two parcelable singletons. Each
 * singleton carries the wire string that its serializer writes, and the companion's invoke turns a
 * wire string back into one of them.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFCapitalGainsCategoryKotlinXSerializer::class)
sealed class MFCapitalGainsCategory(val value: String, displayValue: String) : Parcelable {
    @Parcelize
    object Equity: MFCapitalGainsCategory(EQUITY, EQUITY_DISPLAY_VALUE)
    @Parcelize
    object NonEquity: MFCapitalGainsCategory(NONEQUITY, NONEQUITY_DISPLAY_VALUE)

    companion object {
        const val EQUITY = "equity"
        const val NONEQUITY = "non_equity"
        const val EQUITY_DISPLAY_VALUE = "Equity"
        const val NONEQUITY_DISPLAY_VALUE = "Non Equity"
        /**
         * Only "equity" yields Equity; any other string, including an empty or unknown one, yields
         * NonEquity, so this lookup never throws.
         */
        operator fun invoke(value: String) = if (value == EQUITY) Equity else NonEquity
    }
}
