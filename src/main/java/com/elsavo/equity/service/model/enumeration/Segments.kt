/*
 * Models market segments as parcelable singletons that each carry a string code, and
 * Segments(code) maps a code back to its object, so value and invoke round-trip for all five
 * codes.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Segments(val value: String) : Parcelable {

    @Parcelize
    object Cash : Segments(CASH)

    @Parcelize
    object Nfo : Segments(NFO)

    @Parcelize
    object Fno : Segments(FNO)

    @Parcelize
    object Cds : Segments(CDS)

    @Parcelize
    object Both : Segments(BOTH)

    companion object {
        const val CASH = "CASH"
        const val NFO = "NFO"
        const val FNO = "FNO"
        const val CDS = "CDS"
        const val BOTH = "BOTH"

        // Unknown values fall back to Cash
        operator fun invoke(value: String): Segments = when (value) {
            // Matching is exact and case-sensitive, so "cash" falls to the else branch.
            CASH -> Cash
            NFO -> Nfo
            FNO -> Fno
            CDS -> Cds
            BOTH -> Both
            else -> Cash
        }
    }
}
