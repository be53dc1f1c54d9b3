/*
 * Pairs a name with a value; both are required when constructing or decoding, and the pair can be
 * serialized or passed as a Parcelable.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NameValuePair(
    val value: String, val name: String
) : Parcelable
