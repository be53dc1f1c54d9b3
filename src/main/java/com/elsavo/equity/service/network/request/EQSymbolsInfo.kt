/*
 * Holds one instrument's symbol, optional ISIN and exchange, made Parcelable so it can travel in
 * Bundles.
 */
package com.elsavo.equity.service.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EQSymbolsInfo(val symbol: String,
                         val isin: String?,
                         val exchange: String
) : Parcelable
