/*
 * Models a closed set of demat types, each with a wire string and a display label, and maps
 * incoming strings back to the matching singleton. The paired serializer reads and writes only the
 * wire string, so encoded data holds values like "regular_opt_out" rather than class names or
 * labels.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = OBEQDematTypeKotlinXSerializer::class)
sealed class OBEQDematType(val value: String, val displayValue: String) {

    data object Basic: OBEQDematType(BASIC, BASIC_DISPLAY_VALUE)
    data object Regular : OBEQDematType(REGULAR, REGULAR_DISPLAY_VALUE)
    data object RegularOptOut: OBEQDematType(REGULAR_OPT_OUT, REGULAR_OTP_OUT_DISPLAY_VALUE)

    companion object {
        private const val BASIC = "basic"
        private const val REGULAR = "regular"
        private const val REGULAR_OPT_OUT = "regular_opt_out"

        const val BASIC_DISPLAY_VALUE = "Basic"
        const val REGULAR_DISPLAY_VALUE = "Regular"
        const val REGULAR_OTP_OUT_DISPLAY_VALUE = "Regular (BSDA Opt Out)"
        /**
         * Matching is exact and case-sensitive. Any other string, including an empty one or a
         * display label such as "Basic", throws IllegalArgumentException, which also makes
         * deserialization fail.
         */
        operator fun invoke(value: String): OBEQDematType{
            return when (value) {
                BASIC -> Basic
                REGULAR -> Regular
                REGULAR_OPT_OUT -> RegularOptOut
                else -> throw IllegalArgumentException("OBEQDemat type is not valid")
            }
        }
    }
}
