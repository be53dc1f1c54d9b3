/*
 * Holds the navigation arguments of the scheme detail web view destination and rebuilds them from
 * a Bundle. fromBundle reads each of the three keys on its own, so a missing key yields the
 * default (null for both scheme objects, false for the flag) instead of an error. An object key
 * that is present but whose declared type is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.webview.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme

import java.io.Serializable

data class MFSchemeDetailWebViewFragmentArgs(
    val mfScheme: MFScheme? = null,
    val mfInvestedScheme: MFInvestedScheme? = null,
    val isAllSelected: Boolean = false
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MFSchemeDetailWebViewFragmentArgs {
            // The bundle's class loader must be set before reading, so that stored Parcelable
            // values can be unpacked into the app's classes.
            bundle.classLoader = MFSchemeDetailWebViewFragmentArgs::class.java.classLoader
            val __mfScheme : MFScheme?
            if (bundle.containsKey("mfScheme")) {
                // This checks the declared class, not the stored value, so the outcome is the same
                // for every bundle.
                if (Parcelable::class.java.isAssignableFrom(MFScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFScheme::class.java)) {
                    // A stored null comes back as null. A value of some other type under this key
                    // fails the cast.
                    __mfScheme = bundle.get("mfScheme") as MFScheme?
                } else {
                    throw UnsupportedOperationException(MFScheme::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __mfScheme = null
            }
            val __mfInvestedScheme : MFInvestedScheme?
            if (bundle.containsKey("mfInvestedScheme")) {
                if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                    __mfInvestedScheme = bundle.get("mfInvestedScheme") as MFInvestedScheme?
                } else {
                    throw UnsupportedOperationException(MFInvestedScheme::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __mfInvestedScheme = null
            }
            val __isAllSelected : Boolean
            // For example, a bundle without "isAllSelected" gives false, and one holding true
            // gives true.
            __isAllSelected = if (bundle.containsKey("isAllSelected")) {
                bundle.getBoolean("isAllSelected")
            } else {
                false
            }
            return MFSchemeDetailWebViewFragmentArgs(__mfScheme, __mfInvestedScheme, __isAllSelected)
        }
    }
}
