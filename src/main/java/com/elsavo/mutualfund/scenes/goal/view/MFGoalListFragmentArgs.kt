/*
 * Typed navigation arguments for the goal list: a category label and an MFHomeEntry value, both
 * required. fromBundle rebuilds them from a Bundle and throws IllegalArgumentException when either
 * key is missing or maps to null, so a returned instance always holds two non-null values.
 */
package com.elsavo.mutualfund.scenes.goal.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

data class MFGoalListFragmentArgs(
    val category: String,
    val categoryValue: MFHomeEntry
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFGoalListFragmentArgs {
            // The class loader is set so that the MFHomeEntry value stored in the bundle can be
            // deserialized.
            bundle.setClassLoader(MFGoalListFragmentArgs::class.java.classLoader)
            val __category: String?
            if (bundle.containsKey("category")) {
                __category = bundle.getString("category")
                // A key that is present but holds null is rejected just like a missing key.
                if (__category == null) {
                    throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val __categoryValue: MFHomeEntry?
            if (bundle.containsKey("categoryValue")) {
                // If MFHomeEntry is neither Parcelable nor Serializable, reading it fails with
                // UnsupportedOperationException instead of a cast error.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java) || Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    __categoryValue = bundle.get("categoryValue") as MFHomeEntry?
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__categoryValue == null) {
                    throw IllegalArgumentException("Argument \"categoryValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryValue\" is missing and does not have an android:defaultValue")
            }
            return MFGoalListFragmentArgs(__category, __categoryValue)
        }
    }
}
