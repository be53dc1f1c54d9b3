/*
 * Ties each of two singleton actions to a fixed string so they can be parcelled and serialized,
 * and the factory maps strings back to them.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFCurrentSWPActionKotlinXSerializer::class)
sealed class MFCurrentSWPAction(val value: String): Parcelable {
    @Parcelize
    object Edit : MFCurrentSWPAction(EdIT)

    @Parcelize
    object Cancel : MFCurrentSWPAction(CANCEL)

    companion object {
        /**
         * Only the exact string "cancel" gives Cancel, so any other string, including an empty one
         * or "Cancel", becomes Edit.
         */
        operator fun invoke(value: String): MFCurrentSWPAction {
            return when (value) {
                CANCEL -> Cancel
                else -> Edit
            }
        }

        const val CANCEL = "cancel"
        const val EdIT = "edit"
    }
}
