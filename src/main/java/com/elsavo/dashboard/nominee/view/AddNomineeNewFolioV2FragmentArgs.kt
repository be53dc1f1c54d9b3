/*
 * Holds one nullable nominee navigation argument and rebuilds it from a Bundle. The "nominee" key
 * must be present, but its value may be null.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo
import java.io.Serializable

data class AddNomineeNewFolioV2FragmentArgs(val nominee: NomineeValidationInfo?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddNomineeNewFolioV2FragmentArgs {
            // Sets the class loader so the bundle can read app-defined Parcelable or Serializable
            // values stored under the key.
            bundle.setClassLoader(AddNomineeNewFolioV2FragmentArgs::class.java.classLoader)
            val __nominee: NomineeValidationInfo?
            if (bundle.containsKey("nominee")) {
                // The check looks only at the declared class, so it gives the same answer on every
                // call, whatever value is stored.
                if (Parcelable::class.java.isAssignableFrom(NomineeValidationInfo::class.java) ||
                                Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)
                ) {
                    __nominee = bundle.get("nominee") as NomineeValidationInfo?
                } else {
                    throw UnsupportedOperationException(
                            NomineeValidationInfo::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // An absent key throws instead of defaulting, so callers must put the key even
                // when they mean null.
                throw IllegalArgumentException("Required argument \"nominee\" is missing and does not have an android:defaultValue")
            }
            // A stored null passes through the nullable cast and yields nominee = null.
            return AddNomineeNewFolioV2FragmentArgs(nominee = __nominee)
        }
    }
}
