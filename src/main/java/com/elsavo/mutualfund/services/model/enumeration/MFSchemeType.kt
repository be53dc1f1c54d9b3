/*
 * Sealed class of the two scheme types, where each object holds the string that is written to and
 * read from JSON.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(MFSchemeTypeTypeKotlinXSerializer::class)
sealed class MFSchemeType(val value: String  ): Parcelable {

    /**
     * Both deserializers match incoming strings against these constants, so editing one changes
     * which input is accepted.
     */
    companion object{
        const val OPEN_ENDED    = "Open-ended"
        const val CLOSE_ENDED   = "Close-ended"
    }


    @Parcelize
    object OpenEnded: MFSchemeType(OPEN_ENDED)
    @Parcelize
    object CloseEnded: MFSchemeType(CLOSE_ENDED)


}
