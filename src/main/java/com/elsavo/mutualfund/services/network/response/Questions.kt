/*
 * Question record that serializes and can pass through Parcelable bundles, carrying id, text,
 * message, orderId and answers, which default to empty when absent.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Questions(
    var id: String,
    var question: String,
    var message: String,
    var orderId: Int,
    var answers: List<Answers> = emptyList()
) : Parcelable
