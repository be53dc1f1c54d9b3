/*
 * Holds an optional folio, amc and amcCode, decodable by kotlinx.serialization and passable
 * between Android components as a Parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class MF(
    val folio: String? = null,
    val amc: String? = null,
    val amcCode: String? = null
) : Parcelable
