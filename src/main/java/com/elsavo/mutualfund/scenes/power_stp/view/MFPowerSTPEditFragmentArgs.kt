/*
 * Turns the edit fragment's navigation Bundle into a typed argument class. selectedPosition is
 * required, fromCurrentSTP defaults to false, and powerSTPDetail stays null when absent.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import java.io.Serializable

data class MFPowerSTPEditFragmentArgs(
    val selectedPosition: Int,
    val fromCurrentSTP: Boolean,
    val powerSTPDetail: MFPowerSTPSchemeDetail?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): MFPowerSTPEditFragmentArgs {
            var powerSTPDetail: MFPowerSTPSchemeDetail? = null
            // The class loader is set before any read so that a Parcelable detail can be rebuilt
            // from the app's own classes.
            bundle.setClassLoader(MFPowerSTPEditFragmentArgs::class.java.classLoader)
            val fromCurrentSTP = if (bundle.containsKey("fromCurrentSTP")) {
                bundle.getBoolean("fromCurrentSTP")
            } else {
                false
            }
            if (bundle.containsKey("powerSTPDetail")) {
                // The cast is attempted only when the detail type is Parcelable or Serializable.
                // Otherwise an UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(MFPowerSTPSchemeDetail::class.java) ||
                    Serializable::class.java.isAssignableFrom(MFPowerSTPSchemeDetail::class.java)) {
                    powerSTPDetail = bundle.get("powerSTPDetail") as MFPowerSTPSchemeDetail?
                } else {
                    throw UnsupportedOperationException(
                        MFPowerSTPSchemeDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            // The required key is checked last, so a bundle holding only fromCurrentSTP=true reads
            // that flag and then throws IllegalArgumentException here.
            if (bundle.containsKey("selectedPosition")) {
                val selectedPosition = bundle.getInt("selectedPosition")
                return MFPowerSTPEditFragmentArgs(selectedPosition, fromCurrentSTP, powerSTPDetail)
            } else {
                throw IllegalArgumentException("Required argument \"selectedPosition\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
