/*
 * A serializable record holding three string fields: payment status, createdFrom and pay info.
 */
package com.elsavo.mutualfund.scenes.investment

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DebitCardMandateStatus(
    val paymentStatus:String,
    val createdFrom:String,
    val payInfo:String,
)
