/*
 * Closed set of order types, each a singleton object carrying its wire code. kotlinx serialization
 * goes through EQOrderTypeKotlinXSerializer, and Parcelize lets instances cross Android parcels.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = EQOrderTypeKotlinXSerializer::class)
@Parcelize
sealed class EQOrderType(val value: String) : Parcelable {
  companion object {
    const val LIMIT = "L"
    const val MARKET = "MKT"
    const val STOPLOSS = "SL"

    /**
     * Called like a constructor, it maps a code to its singleton; for example, "SL" gives
     * StopLoss. Matching is exact, so "mkt" or any other unknown code throws.
     */
    operator fun invoke(value: String): EQOrderType {
      return when (value) {
        LIMIT -> Limit
        MARKET -> Market
        STOPLOSS -> StopLoss
        else -> throw Exception("$value is not a valid segment type")
      }
    }
  }

  @Parcelize
  object Limit : EQOrderType(LIMIT)

  @Parcelize
  object Market : EQOrderType(MARKET)

  @Parcelize
  object StopLoss : EQOrderType(STOPLOSS)
}
