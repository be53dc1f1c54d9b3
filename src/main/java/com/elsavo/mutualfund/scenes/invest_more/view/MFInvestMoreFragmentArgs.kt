/*
 * Rebuilds this screen's navigation arguments from a Bundle. fromBundle reads "category" and
 * "categoryValue" and throws IllegalArgumentException if either key is missing or maps to null, so
 * the returned object always holds two non-null values. The key names match those the Directions
 * class writes for its include-in-explore action.
 */
package com.elsavo.mutualfund.scenes.invest_more.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class MFInvestMoreFragmentArgs(
    val category: String,
    val categoryValue: MFHomeEntry,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFInvestMoreFragmentArgs {
            // The class loader is set first so the bundle can unparcel the app's own MFHomeEntry
            // type when categoryValue is read.
            bundle.setClassLoader(MFInvestMoreFragmentArgs::class.java.classLoader)
            val __category : String?
            if (bundle.containsKey("category")) {
                __category = bundle.getString("category")
                // A key that is present but holds null is rejected the same way as a missing key,
                // because the constructor takes a non-null String.
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __categoryValue : MFHomeEntry?
            if (bundle.containsKey("categoryValue")) {
                // This checks the class, not the stored value, so the outcome is the same on every
                // call. An enum passes through the Serializable test.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java) ||
                            Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java))
                        {
                    // If the stored value is of some other type, this cast throws
                    // ClassCastException.
                    __categoryValue = bundle.get("categoryValue") as MFHomeEntry?
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__categoryValue == null) {
                    throw IllegalArgumentException("Argument \"categoryValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryValue\" is missing and does not have an android:defaultValue")
            }
            return MFInvestMoreFragmentArgs(__category, __categoryValue)
        }
    }
}
