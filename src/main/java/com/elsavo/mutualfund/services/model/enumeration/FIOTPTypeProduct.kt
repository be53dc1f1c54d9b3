/*
 * Models product kinds as a sealed class of singleton objects, each carrying an integer code; it
 * is parcelable for Android and serialized as that bare integer by a custom serializer. The
 * companion's invoke maps a code back to its object, so object to code to object round-trips for
 * the seven known codes.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = FIOTPTypeProductKotlinXSerializer::class)
sealed class FIOTPTypeProduct(val value: Int): Parcelable {

    @Parcelize
    object Equity : FIOTPTypeProduct(EQUITY)

    @Parcelize
    object MutualFund : FIOTPTypeProduct(MUTUAL_FUND)

    @Parcelize
    object Insurance : FIOTPTypeProduct(INSURANCE)

    @Parcelize
    object Nps : FIOTPTypeProduct(NPS)

    @Parcelize
    object FixedDeposit : FIOTPTypeProduct(FIXEDDEPOSIT)
    @Parcelize
    object EMandate : FIOTPTypeProduct(EMANDATE)

    @Parcelize
    object Cibil : FIOTPTypeProduct(CIBIL)

    companion object {
        // Unknown values fall back to Equity
        operator fun invoke(value: Int): FIOTPTypeProduct =
            when (value) {
                // The codes do not follow declaration order: for example, invoke(10) returns
                // MutualFund, and invoke(11) returns Equity.
                EQUITY -> Equity
                MUTUAL_FUND -> MutualFund
                INSURANCE -> Insurance
                NPS -> Nps
                FIXEDDEPOSIT -> FixedDeposit
                EMANDATE -> EMandate
                CIBIL -> Cibil
                else -> Equity
            }

        /**
         * The codes 10 to 16 are all distinct, so each object maps back to itself; a repeated code
         * would make the when above return only the first match.
         */
        const val EQUITY = 11;
        const val MUTUAL_FUND = 10;
        const val INSURANCE = 12;
        const val NPS = 13;
        const val FIXEDDEPOSIT = 14;
        const val EMANDATE = 15;
        const val CIBIL = 16;
    }
}
