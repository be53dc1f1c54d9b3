/*
 * Rebuilds the existing-folio nominee screen's navigation arguments from a Bundle: fromBundle sets
 * the class loader, requires the nominee key, checks that the nominee type can travel in a Bundle,
 * then wraps the stored value.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo
import java.io.Serializable

data class AddNomineeExistingFolioV2FragmentArgs(
    val nominee: NomineeValidationInfo?
) : NavArgs {

    companion object {

        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): AddNomineeExistingFolioV2FragmentArgs {
            // Set before reading so that a Parcelable value is unparcelled with this class's
            // loader.
            bundle.classLoader = AddNomineeExistingFolioV2FragmentArgs::class.java.classLoader

            if (!bundle.containsKey("nominee")) {
                throw IllegalArgumentException("Required argument \"nominee\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(
                    NomineeValidationInfo::class.java
                ) && !Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)
            ) {
                throw UnsupportedOperationException(

                    "${NomineeValidationInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum."

                )
            }

            // If the key is present but holds null, nominee becomes null rather than an error.
            return AddNomineeExistingFolioV2FragmentArgs(bundle.get("nominee") as NomineeValidationInfo?)
        }
    }
}
