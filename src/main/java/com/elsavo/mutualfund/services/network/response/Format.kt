/*
 * Models a content format as a closed set of parcelable singletons, each carrying its wire string.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = FormatKotlinXSerializer::class)
sealed class Format(val value: String): Parcelable {

    companion object {
        /**
         * Any unrecognised string, such as "HTML" in upper case, falls back to Text rather than
         * throwing.
         */
        operator fun invoke(value: String) = when (value) {
            TEXT -> Text
            HTML -> Html
            else -> Text
        }

        const val TEXT = "text"
        const val HTML = "html"
    }

    @Parcelize
    object Text : Format(TEXT)

    @Parcelize
    object Html : Format(HTML)

}
