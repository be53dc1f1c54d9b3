/*
 * Parcelable wrapper that lets a list of EQSymbolsInfo travel in Android bundles or intents.
 */
package com.elsavo.equity.service.network.request

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EQSymbolInfoRequest(
    val symbols: List<EQSymbolsInfo>
) : Parcelable
