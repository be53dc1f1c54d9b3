/*
 * Carries a type, an optional referenceId and a questions list, decodable with
 * kotlinx.serialization and parcelable for Android Bundles.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Missing referenceId and questions keys fall back to null and an empty list.
 */
@Parcelize
@Serializable
data class Questionarie(
    var type: String,
    var referenceId: String? = null,
    var questions: List<Questions> = listOf(),
): Parcelable
