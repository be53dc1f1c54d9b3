/*
 * Rebuilds the navigation arguments of the redeem screen from a Bundle. investScheme is required.
 * redemptionBank and holdingProfileId fall back to an empty string when absent but reject an
 * explicit null, and questionnaireId may be absent or null.
 */
package com.elsavo.mutualfund.scenes.redeem.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import java.io.Serializable

data class MFRedeemFragmentArgs(
    val investScheme: MFInvestedScheme,
    val redemptionBank: String = "",
    val questionnaireId: String?,
    val holdingProfileId: String = "",
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MFRedeemFragmentArgs {
            // Sets the bundle's class loader to this class's loader so the stored investScheme
            // object can be read back as its own class.
            bundle.classLoader = MFRedeemFragmentArgs::class.java.classLoader
            val __investScheme : MFInvestedScheme?
            if (bundle.containsKey("investScheme")) {
                // A missing key or a null value throws IllegalArgumentException. A type that is
                // neither Parcelable nor Serializable throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                    __investScheme = bundle.get("investScheme") as MFInvestedScheme?
                } else {
                    throw UnsupportedOperationException(MFInvestedScheme::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__investScheme == null) {
                    throw IllegalArgumentException("Argument \"investScheme\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"investScheme\" is missing and does not have an android:defaultValue")
            }
            val __redemptionBank : String?
            if (bundle.containsKey("redemptionBank")) {
                __redemptionBank = bundle.getString("redemptionBank")
                if (__redemptionBank == null) {
                    throw IllegalArgumentException("Argument \"redemptionBank\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Example: a bundle holding only investScheme yields the scheme, an empty
                // redemptionBank, a null questionnaireId and an empty holdingProfileId.
                __redemptionBank = ""
            }
            val __questionnaireId : String?
            if (bundle.containsKey("questionnaireId")) {
                __questionnaireId = bundle.getString("questionnaireId")
            } else {
                __questionnaireId = null
            }
            val __holdingProfileId : String?
            if (bundle.containsKey("holdingProfileId")) {
                __holdingProfileId = bundle.getString("holdingProfileId")
                if (__holdingProfileId == null) {
                    throw IllegalArgumentException("Argument \"holdingProfileId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __holdingProfileId = ""
            }
            return MFRedeemFragmentArgs(
                __investScheme,
                __redemptionBank,
                __questionnaireId,
                __holdingProfileId,
            )
        }
    }
}
