/*
 * A market holiday: a date string and its occasion, for kotlinx serialization and Android parcels.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class EQMarketHoliday(
  val date: String,
  val occasion: String
) : Parcelable
