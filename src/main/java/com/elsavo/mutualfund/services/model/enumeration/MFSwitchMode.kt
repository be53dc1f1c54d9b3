/*
 * Describes a switch mode that carries its data. Partial holds a unit or amount option, and Full
 * holds a unit count. The value field holds labels, and rawValue holds the lowercase strings that
 * MFSwitchModeTypes uses.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFSwitchModeTypeKotlinXSerializer::class)
sealed class MFSwitchMode(val value: String, val rawValue: String) : Parcelable {
    @Parcelize
    data class Partial(
        var switchOption: MFSwitchOption
    ) : MFSwitchMode(PARTIAL, "partial")

    @Parcelize
    data class Full(
        val unit: Double
    ) : MFSwitchMode(FULL, "full")

    companion object {
        const val FULL = "All"
        const val PARTIAL = "Partial"

    }
}
