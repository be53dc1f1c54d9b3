/*
 * Holds the two navigation arguments for the edit fragment and rebuilds them from a Bundle.
 * fromBundle reads each key on its own and falls back to the constructor defaults when a key is
 * absent.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import java.io.Serializable

/**
 * Arguments for passing Current STP Scheme Data in [MFCurrentSTPEditFragment].
 */
data class MFCurrentSTPEditFragmentArgs internal constructor(
	val currentSTPScheme: MFCurrentSTPScheme? = null,
	val holdingProfileId: String = ""
) : NavArgs {
	
	@Suppress("UNCHECKED_CAST", "DEPRECATION")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): MFCurrentSTPEditFragmentArgs {
			// The class loader is set before any read so that a Parcelable scheme stored in the
			// bundle can be unmarshalled.
			bundle.setClassLoader(MFCurrentSTPEditFragmentArgs::class.java.classLoader)
			val __currentSTPScheme : MFCurrentSTPScheme?
			if (bundle.containsKey("currentSTPScheme")) {
				// The untyped get is allowed only for Parcelable or Serializable types; any other
				// scheme type throws UnsupportedOperationException.
				if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java) ||
					Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
					__currentSTPScheme = bundle.get("currentSTPScheme") as MFCurrentSTPScheme?
				} else {
					throw UnsupportedOperationException(MFCurrentSTPScheme::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__currentSTPScheme = null
			}
			val __holdingProfileId : String?
			if (bundle.containsKey("holdingProfileId")) {
				__holdingProfileId = bundle.getString("holdingProfileId")
				// A key that is present but holds null is rejected, while a missing key falls back
				// to the empty string below.
				if (__holdingProfileId == null) {
					throw IllegalArgumentException("Argument \"holdingProfileId\" is marked as non-null but was passed a null value.")
				}
			} else {
				__holdingProfileId = ""
			}
			return MFCurrentSTPEditFragmentArgs(__currentSTPScheme, __holdingProfileId)
		}
	}
}
