/*
 * Models notification message kinds as four singleton objects that hold their wire strings. The
 * companion's invoke maps a string back to its object, and the named kotlinx serializer uses both
 * directions.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FINotificationMessageTypeKotlinXSerializer::class)
sealed class FINotificationMessageType private constructor(val value: String) {

    @Serializable
    companion object {
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val PLAIN_TEXT = "plain_text"
        const val OTHERS = "others"

        @Suppress("SpellCheckingInspection")
        operator fun invoke(value: String): FINotificationMessageType {
            // Unmatched strings land on Others: "gif" decodes to Others and is written again as
            // "others".
            return when (value) {
                IMAGE -> Image
                VIDEO -> Video
                PLAIN_TEXT -> PlainText

                else -> Others
            }
        }
    }

    object Image : FINotificationMessageType(IMAGE)
    object Video : FINotificationMessageType(VIDEO)
    object PlainText : FINotificationMessageType(PLAIN_TEXT)
    object Others : FINotificationMessageType(OTHERS)
}
