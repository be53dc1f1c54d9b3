/*
 * Reads the add-nominee screen's navigation argument from a Bundle. fromBundle sets the bundle's
 * class loader, requires the "nominee" key, confirms NomineeValidationInfo is Parcelable or
 * Serializable, then casts the stored value, which may be null.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo
import java.io.Serializable

data class AddNomineeNewFolioFragmentArgs(
    val nominee: NomineeValidationInfo?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddNomineeNewFolioFragmentArgs {
            // The app's class loader lets the stored object be rebuilt as an app class when the
            // bundle is unmarshalled.
            bundle.classLoader = AddNomineeNewFolioFragmentArgs::class.java.classLoader
            // Only presence of the key is required, so an explicitly stored null passes.
            if (!bundle.containsKey("nominee")) {
                throw IllegalArgumentException("Required argument \"nominee\" is missing and does not have an android:defaultValue")
            } else {
                if (!Parcelable::class.java.isAssignableFrom(NomineeValidationInfo::class.java) &&
                    !Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)
                ) {
                    throw UnsupportedOperationException(
                        NomineeValidationInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A value of another type fails this cast with ClassCastException.
                    val nominee = bundle.get("nominee") as NomineeValidationInfo?
                    return AddNomineeNewFolioFragmentArgs(nominee)
                }
            }
        }
    }
}
