/*
 * Rebuilds the two optional arguments of the source-scheme selection screen from a navigation
 * Bundle and holds them as read-only values. The companion's fromBundle reads them back; it must
 * see the keys written by the STP edit screen's directions, and it treats a missing key exactly
 * like a stored null. Equality, hashing and the string form cover both fields, so arguments
 * restored from equal Bundles compare equal.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import java.io.Serializable

class MFCurrentSTPSourceSchemeSelectionFragmentArgs(
    val selectedInvestedScheme: MFInvestedScheme? = null,
    val selectedTargetInvestedScheme: String? = null
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is MFCurrentSTPSourceSchemeSelectionFragmentArgs -> false
            selectedInvestedScheme != other.selectedInvestedScheme -> false
            selectedTargetInvestedScheme != other.selectedTargetInvestedScheme -> false else -> true
        }
    }

    override fun hashCode(): Int {
        var result = selectedInvestedScheme?.hashCode() ?: 0
        result = 31 * result + (selectedTargetInvestedScheme?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MFCurrentSTPSourceSchemeSelectionFragmentArgs(selectedInvestedScheme=$selectedInvestedScheme, selectedTargetInvestedScheme=$selectedTargetInvestedScheme)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFCurrentSTPSourceSchemeSelectionFragmentArgs {
            // Sets the class loader before any read so that a Parcelable scheme stored in the
            // Bundle can be unmarshalled into the app's own class.
            bundle.classLoader = MFCurrentSTPSourceSchemeSelectionFragmentArgs::class.java.classLoader
            val __selectedInvestedScheme: MFInvestedScheme?
            if (bundle.containsKey("selectedInvestedScheme")) {
                // This checks the class, not the value, so either every call passes it or every
                // Bundle holding this key throws.
                if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                    __selectedInvestedScheme = bundle.get("selectedInvestedScheme") as
                            MFInvestedScheme?
                } else {
                    throw UnsupportedOperationException(MFInvestedScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedInvestedScheme = null
            }
            // A getString call on a missing key would already return null; the containsKey check
            // keeps both arguments on the same explicit rule that a missing key means null.
            val __selectedTargetInvestedScheme: String? =
                if (bundle.containsKey("selectedTargetInvestedScheme")) {
                bundle.getString("selectedTargetInvestedScheme") } else {
                    null }
            return MFCurrentSTPSourceSchemeSelectionFragmentArgs(__selectedInvestedScheme,
                    __selectedTargetInvestedScheme)
        }
    }
}
