/*
 * Holds an email and mobile pair where either may be null, and decoding with kotlinx.serialization
 * leaves a missing field null.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class RelationShip(
    val email: String? = null,
    val mobile: String? = null
):Parcelable
