/*
 * Models the closed set of product kinds as singletons, each carrying a fixed uppercase code, and
 * turns a code back into its singleton through the companion's invoke. Serialization of the class
 * goes through LetsTalkProductKotlinXSerializer rather than a generated serializer.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable(with = LetsTalkProductKotlinXSerializer::class)
sealed class MFLetsTalkProduct(val value: String) {
    data object Fd : MFLetsTalkProduct(FD)
    data object Mf : MFLetsTalkProduct(MF)
    data object Equity : MFLetsTalkProduct(EQUITY)
    data object Insurance : MFLetsTalkProduct(INSURANCE)
    data object Nps : MFLetsTalkProduct(NPS)
    data object Cibil : MFLetsTalkProduct(CIBIL)
    data object Emandate : MFLetsTalkProduct(EMANDATE)

    companion object {

        private const val FD = "FD"
        private const val MF = "MF"
        private const val EQUITY = "EQUITY"
        private const val INSURANCE = "INSURANCE"
        private const val NPS = "NPS"
        private const val CIBIL = "CIBIL"
        private const val EMANDATE = "EMANDATE"
        /**
         * Matching is exact and case-sensitive, so "fd" or any unknown code throws
         * IllegalArgumentException instead of returning null; callers parsing server values must
         * expect that.
         */
        operator fun invoke(value: String): MFLetsTalkProduct {
            return when (value) {
                FD -> Fd
                MF -> Mf
                NPS -> Nps
                INSURANCE -> Insurance
                CIBIL -> Cibil
                EMANDATE -> Emandate
                EQUITY -> Equity
                else -> throw IllegalArgumentException("LetsTalkProduct type is not valid")
            }
        }
    }
}
