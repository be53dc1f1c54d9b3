/*
 * Marks which side of a Power STP an entry refers to, source or target scheme, carrying a string
 * key that can be put in a Parcel.
 */
package com.elsavo.mutualfund.scenes.power_stp.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class MFPowerSTPEntry(val value: String) : Parcelable {
    @Parcelize
    object SourceScheme : MFPowerSTPEntry(SOURCE_SCHEME)

    @Parcelize
    object TargetScheme : MFPowerSTPEntry(TARGET_SCHEME)

    companion object {
        const val SOURCE_SCHEME = "source_scheme"
        const val TARGET_SCHEME = "target_scheme"
    }
}
