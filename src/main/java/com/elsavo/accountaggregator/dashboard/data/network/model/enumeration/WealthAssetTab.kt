/*
 * Defines two parcelable tab choices, each carrying its display label, and the companion repeats
 * the same labels as plain string constants.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class WealthAssetTab(val value: String) : Parcelable {
  @Parcelize
  data object WealthAsset : WealthAssetTab("By Asset")

  @Parcelize
  data object WealthProduct : WealthAssetTab("By Product")

  companion object {
    const val ASSET = "By Asset"
    const val PRODUCT = "By Product"
  }
}
