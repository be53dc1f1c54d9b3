/*
 * Two singleton subtypes carry the create and edit strings, and the companion's invoke maps a raw
 * string back to one of these objects.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class MFSTPMode(val value: String) : Parcelable {

    companion object {
        const val CREATE = "create"
        const val EDIT = "edit"

        /**
         * Only the exact, case-sensitive "create" gives Create; any other string falls back to
         * Edit.
         */
        operator fun invoke(value: String): MFSTPMode = when (value) {
            "create" -> Create
            else -> Edit
        }
    }

    @Parcelize
    object Create : MFSTPMode(CREATE), Parcelable

    @Parcelize
    object Edit : MFSTPMode(EDIT), Parcelable
}
