/*
 * Rebuilds the transactions screen's navigation arguments from a Bundle, following the NavArgs
 * pattern. fromBundle requires both keys to be present and throws IllegalArgumentException if
 * either is missing, but it accepts a null value under either key.
 */
package com.elsavo.mutualfund.scenes.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

data class MFTransactionsFragmentArgs(
    val category: String?,
    val categoryValue: MFHomeEntry?
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFTransactionsFragmentArgs {
            // The class loader is set before reading so that a Parcelable categoryValue can be
            // unmarshalled with this app's classes.
            bundle.classLoader = MFTransactionsFragmentArgs::class.java.classLoader
            val category = if (bundle.containsKey("category")) {
                bundle.getString("category")
            } else {
                throw IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue")
            }
            val categoryValue = if (bundle.containsKey("categoryValue")) {
                // An enum type is Serializable, so this check passes for an enum MFHomeEntry;
                // otherwise it throws before the value is read.
                if (!Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java) &&
                    !Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)
                )
                    throw UnsupportedOperationException(
                        MFHomeEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                // The stored value is cast unchecked, so a value of another type under this key
                // fails the cast with ClassCastException.
                bundle.get("categoryValue") as MFHomeEntry?
            } else throw IllegalArgumentException("Required argument \"categoryValue\" is missing and does not have an android:defaultValue")

            return MFTransactionsFragmentArgs(category, categoryValue)
        }
    }
}
