/*
 * Defines three parcelable IPO tabs, each holding its display label in value, so a tab can be
 * passed in a Bundle.
 */
package com.elsavo.equity.scenes.ipo

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class IPOTabContent(val value: String) : Parcelable {

    @SuppressLint("ParcelCreator")
    @Parcelize
    object IPOCurrentlyOpen : IPOTabContent("Currently Open")

    @SuppressLint("ParcelCreator")
    @Parcelize
    object IPOApplicationDetails : IPOTabContent("IPO Application Details")

    @SuppressLint("ParcelCreator")
    @Parcelize
    object IPOPast : IPOTabContent("Past IPOs")

    companion object {
    }
}
