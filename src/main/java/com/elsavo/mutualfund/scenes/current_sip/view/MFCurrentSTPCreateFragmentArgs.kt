/*
 * Holds the arguments for the STP create screen and rebuilds them from a navigation Bundle.
 * fromBundle reads each key on its own, and a missing key takes the same default as the
 * constructor. So an empty Bundle yields a null scheme, folio, goalId and bankId, false for
 * createSTP and an empty holdingProfileId.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import java.io.Serializable

public data class MFCurrentSTPCreateFragmentArgs(
    public val currentSTPScheme: MFCurrentSTPScheme? = null,
    public val createSTP: Boolean = false,
    public val folio: String? = null,
    public val goalId: String? = null,
    public val bankId: String? = null,
    public val holdingProfileId: String = ""
) : NavArgs {

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): MFCurrentSTPCreateFragmentArgs {
            // The class loader is set before any get so the Bundle can unmarshal the scheme's
            // class.
            bundle.setClassLoader(MFCurrentSTPCreateFragmentArgs::class.java.classLoader)
            val __currentSTPScheme : MFCurrentSTPScheme?
            if (bundle.containsKey("currentSTPScheme")) {
                // The scheme is cast only if its class is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown even though the key exists.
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
            val __createSTP : Boolean
            if (bundle.containsKey("createSTP")) {
                __createSTP = bundle.getBoolean("createSTP")
            } else {
                __createSTP = false
            }
            val __folio : String?
            if (bundle.containsKey("folio")) {
                // A key present with a null value still yields null, the same result as an absent
                // key.
                __folio = bundle.getString("folio")
            } else {
                __folio = null
            }
            val __goalId : String?
            if (bundle.containsKey("goalId")) {
                __goalId = bundle.getString("goalId")
            } else {
                __goalId = null
            }
            val __bankId : String?
            if (bundle.containsKey("bankId")) {
                __bankId = bundle.getString("bankId")
            } else {
                __bankId = null
            }
            val __holdingProfileId : String?
            if (bundle.containsKey("holdingProfileId")) {
                __holdingProfileId = bundle.getString("holdingProfileId")
                // Unlike the other strings, holdingProfileId is non-null: a present key holding
                // null throws IllegalArgumentException instead of defaulting to the empty string.
                if (__holdingProfileId == null) {
                    throw IllegalArgumentException("Argument \"holdingProfileId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __holdingProfileId = ""
            }
            // Values pass to the constructor in its declared parameter order.
            return MFCurrentSTPCreateFragmentArgs(__currentSTPScheme, __createSTP, __folio, __goalId,
                    __bankId, __holdingProfileId)
        }
    }
}
