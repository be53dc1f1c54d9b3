/*
 * Models a trading segment as a closed set of singleton objects, each carrying its wire string,
 * and rebuilds them from strings through the companion's invoke. The Gson adapters and the kotlinx
 * serializer both rely on that mapping, and instances are parcelable.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(with = EQSegmentKotlinXSerializer::class)
sealed class EQSegment(val value: String) : Parcelable {
    object Cash : EQSegment(CASH)

    object Mtf : EQSegment(MTF)

    object Both : EQSegment(BOTH)

    object Nfo : EQSegment(NFO)

    object Fno : EQSegment(FNO)

    object Cds : EQSegment(CDS)


    companion object {
        const val CASH = "CASH"
        const val MTF = "MTF"
        const val BOTH = "BOTH"
        const val NFO = "NFO"
        const val FNO = "FNO"
        const val CDS = "CDS"

        /**
         * Matching is exact and case-sensitive, so "cash" throws instead of giving Cash.
         */
        operator fun invoke(value: String): EQSegment {
            return when (value) {
                CASH -> Cash
                MTF -> Mtf
                BOTH -> Both
                NFO -> Nfo
                FNO -> Fno
                CDS -> Cds
                else -> throw Exception("$value is not a valid segment type")
            }
        }
    }

}
