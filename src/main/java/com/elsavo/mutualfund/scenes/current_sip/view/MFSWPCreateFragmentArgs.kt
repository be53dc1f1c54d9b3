/*
 * Rebuilds the two arguments of the SWP create screen, a scheme object and an installment count,
 * from a Bundle. Both keys must be present and the scheme must be non-null, otherwise fromBundle
 * throws before constructing anything.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import java.io.Serializable

data class MFSWPCreateFragmentArgs(
    val currentSWP: MFCurrentSWPScheme,
    val installment: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFSWPCreateFragmentArgs {
            // The loader is set before reading so the custom scheme class can be resolved during
            // unparceling.
            bundle.setClassLoader(MFSWPCreateFragmentArgs::class.java.classLoader)
            val __currentSWP : MFCurrentSWPScheme?
            if (bundle.containsKey("currentSWP")) {
                // Checks only the declared type, so the branch is fixed for every call; the
                // nullable cast below passes a stored null on to the null check and throws
                // ClassCastException for an object of another class.
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFCurrentSWPScheme::class.java)) {
                    __currentSWP = bundle.get("currentSWP") as MFCurrentSWPScheme?
                } else {
                    throw UnsupportedOperationException(MFCurrentSWPScheme::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__currentSWP == null) {
                    throw IllegalArgumentException("Argument \"currentSWP\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentSWP\" is missing and does not have an android:defaultValue")
            }
            val __installment : Int
            // Without this guard a missing installment would silently become 0, since getInt falls
            // back to 0.
            if (bundle.containsKey("installment")) {
                __installment = bundle.getInt("installment")
            } else {
                throw IllegalArgumentException("Required argument \"installment\" is missing and does not have an android:defaultValue")
            }
            return MFSWPCreateFragmentArgs(__currentSWP, __installment)
        }
    }
}
