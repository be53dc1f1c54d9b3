/*
 * Models the two sort directions as parcelable singletons, each holding the wire value that both
 * serializers match and a separate display string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFOrderTypeKotlinXSerializer::class)
sealed class MFOrderType(val value: String, val displayValue: String) : Parcelable {

    companion object {
        /**
         * These wire values are what gets written and read; the lowercase display strings are not
         * accepted when decoding.
         */
        const val ASC = "ASC"
        const val DESC = "DESC"
    }

    @Parcelize
    object Ascending : MFOrderType(ASC, "asc")

    @Parcelize
    object Descending : MFOrderType(DESC, "desc")
}
