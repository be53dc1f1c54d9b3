/*
 * Sealed Parcelable sort type carrying a string value; the companion holds name and rating keys.
 */
package com.elsavo.mutualfund.scenes.schemesearch.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class MFSortType(val value: String) : Parcelable {
    companion object {
        const val NAME = "name"
        const val RATING = "rating"
    }
}
