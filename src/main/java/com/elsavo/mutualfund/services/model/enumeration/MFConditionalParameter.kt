package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable and parcelable sealed class that represents various conditional parameters.
 *
 * @property value string representation of the conditional parameter
 */
@Serializable(with = MFConditionalParameterKotlinXSerializer::class)
public sealed class MFConditionalParameter(
    public val value: String
) : Parcelable {

    /**
     * @property value "on_date"
     */
    @Parcelize
    public object OnDate : MFConditionalParameter(ON_DATE)

    /**
     * @property value "sensex"
     */
    @Parcelize
    public object Sensex : MFConditionalParameter(SENSEX)

    /**
     * @property value "total_investment"
     */
    @Parcelize
    public object TotalInvestment : MFConditionalParameter(TOTAL_INVESTMENT)

    /**
     * @property value "nav"
     */
    @Parcelize
    public object Nav : MFConditionalParameter(NAV)

    /**
     * @property value "return_value"
     */
    @Parcelize
    public object ReturnValue : MFConditionalParameter(RETURN_VALUE)

    /**
     * Each constant is both the serialized form and the key matched by invoke. Renaming one
     * changes what existing data decodes to.
     */
    public companion object {

        public const val ON_DATE: String = "on_date"

        public const val SENSEX: String = "sensex"

        public const val TOTAL_INVESTMENT: String = "total_investment"

        public const val NAV: String = "nav"

        public const val RETURN_VALUE: String = "return_value"

        /**
         * Converts a string representation of a [MFConditionalParameter] to its corresponding instance.
         * Defaults to [ReturnValue] if the input does not match any known value.
         *
         * @param value The string representation of the [MFConditionalParameter] as defined in [ON_DATE],
         * [SENSEX], [TOTAL_INVESTMENT], [NAV], or [RETURN_VALUE].
         * @return The corresponding [MFConditionalParameter] instance.
         */
        public operator fun invoke(value: String): MFConditionalParameter =
            when (value) {
                ON_DATE -> OnDate
                SENSEX -> Sensex
                TOTAL_INVESTMENT -> TotalInvestment
                NAV -> Nav
                // This branch and the else give the same result. Unknown or empty input becomes
                // ReturnValue and is written back as "return_value", so other strings do not
                // survive a round trip.
                RETURN_VALUE -> ReturnValue
                else -> ReturnValue
            }
    }
}
