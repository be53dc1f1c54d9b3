/*
 * A closed set of service providers, each a singleton holding the lowercase string used on the
 * wire. The companion invoke turns a string back into its singleton.
 * OBServiceProviderKotlinXSerializer uses invoke for reading and value for writing.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBServiceProviderKotlinXSerializer::class)
sealed class OBServiceProvider(val value: String) {
    object Cvl : OBServiceProvider(CVL)
    object Rpd : OBServiceProvider(RPD)
    object Eko : OBServiceProvider(EKO)
    object Uti : OBServiceProvider(UTI)
    object Ckyc : OBServiceProvider(CKYC)
    object Nsdl : OBServiceProvider(NSDL)
    object Torvenor : OBServiceProvider(TORVENOR)

    companion object {
        /**
         * This is an exact, case-sensitive match over seven constants. "ckyc" gives Ckyc, while
         * "CKYC" or a padded " ckyc" falls to the else branch and throws.
         */
        operator fun invoke(value: String) =
            when (value) {
                CVL -> Cvl
                RPD -> Rpd
                EKO -> Eko
                UTI -> Uti
                CKYC -> Ckyc
                NSDL -> Nsdl
                TORVENOR -> Torvenor
                else -> throw IllegalArgumentException(" Web Service Provider param is not valid")
            }
        private const val CVL = "cvl"
        private const val RPD = "rpd"
        private const val EKO = "eko"
        private const val UTI = "uti"
        private const val CKYC = "ckyc"
        private const val NSDL = "nsdl"
        private const val TORVENOR = "torvenor"
    }
}
