/*
 * Holds the setup screen's single navigation argument and rebuilds it from a Bundle. fromBundle
 * fails fast on a missing key, an unsupported type or a null value, so a returned instance always
 * carries a non-null selectedValue.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class MFPowerSTPSetUpFragmentArgs(
    val selectedValue: FIPowerStpInvestment
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MFPowerSTPSetUpFragmentArgs {
            // Sets the class loader first, so parcelled values in the bundle can be rebuilt with
            // this app's classes when read below.
            bundle.setClassLoader(MFPowerSTPSetUpFragmentArgs::class.java.classLoader)

            if (!bundle.containsKey("selectedValue")) {
                throw IllegalArgumentException("Required argument \"selectedValue\" is missing and does not have an android:defaultValue")
            }

            // Checked at run time; enum classes implement Serializable, so they also pass, and any
            // other type throws UnsupportedOperationException.
            val selectedValue = if (Parcelable::class.java.isAssignableFrom(FIPowerStpInvestment::class.java) ||
                Serializable::class.java.isAssignableFrom(FIPowerStpInvestment::class.java)) {
                // A stored value of another type makes this cast throw ClassCastException; a
                // stored null reaches the elvis throw below.
                bundle.get("selectedValue") as FIPowerStpInvestment?
            } else {
                throw UnsupportedOperationException(
                    FIPowerStpInvestment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            } ?: throw IllegalArgumentException("Argument \"selectedValue\" is marked as non-null but was passed a null value.")

            return MFPowerSTPSetUpFragmentArgs(selectedValue)
        }
    }
}
