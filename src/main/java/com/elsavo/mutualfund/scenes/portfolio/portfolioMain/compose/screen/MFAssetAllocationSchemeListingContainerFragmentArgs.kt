/*
 * Holds the two navigation arguments of the scheme listing fragment and rebuilds them from a
 * Bundle, failing fast when either one is absent. The navArgs delegate calls fromBundle to read
 * the fragment's arguments, and equals, hashCode and toString work on both values.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen

import android.os.Bundle
import androidx.navigation.NavArgs

class MFAssetAllocationSchemeListingContainerFragmentArgs(
    val selectedAssetIndex: Int,
    val title: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFAssetAllocationSchemeListingContainerFragmentArgs {
            // The class loader is set before reading so values that need unmarshalling resolve
            // with this app's classes.
            bundle.classLoader = MFAssetAllocationSchemeListingContainerFragmentArgs::class.java.classLoader
            val selectedAssetIndex : Int
            // The key is checked first because getInt returns 0 for a missing key, which would
            // otherwise pass silently as index 0.
            if (bundle.containsKey("selectedAssetIndex")) {
                selectedAssetIndex = bundle.getInt("selectedAssetIndex")
            } else {
                throw IllegalArgumentException("Required argument \"selectedAssetIndex\" is missing and does not have an android:defaultValue")
            }
            val title: String
            if (bundle.containsKey("title")) {
                // A key that is present but holds null is also rejected, so title is never null.
                title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return MFAssetAllocationSchemeListingContainerFragmentArgs(selectedAssetIndex, title)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MFAssetAllocationSchemeListingContainerFragmentArgs) return false

        if (selectedAssetIndex != other.selectedAssetIndex) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined with multiplier 31, so index 2 with a title hash of h gives 31*2+h =
        // 62+h.
        var result = selectedAssetIndex.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "MFAssetAllocationSchemeListingContainerFragmentArgs(selectedAssetIndex=$selectedAssetIndex, title=$title)"
    }
}
