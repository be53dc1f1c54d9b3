/*
 * Represents the cancel or edit action on a trigger as two parcelable singletons, which
 * MFTriggerActionKotlinXSerializer writes as their value strings and parses back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFTriggerActionKotlinXSerializer::class)
sealed class MFTriggerAction(val value: String): Parcelable {
    companion object {
        const val CANCEL = "cancel"
        const val EDIT = "edit"

        @Suppress("DEPRECATION")
        operator fun invoke(value: String) = when (value) {
            CANCEL -> Cancel
            EDIT -> Edit
            else -> Edit
        }
    }

    @Parcelize
    object Cancel: MFTriggerAction(CANCEL)

    @Parcelize
    object Edit: MFTriggerAction(EDIT)
}
