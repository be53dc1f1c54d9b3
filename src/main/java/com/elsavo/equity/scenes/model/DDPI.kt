/*
 * Carries DDPI fields, all nullable and defaulting to null, so kotlinx.serialization can decode
 * partial data and Android can pass it as a Parcelable.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DDPI(
    val clientId: String? = null,
    val redirectionUrl: String? = null,
    val expiresOn: String? = null,
    val documentId: String? = null,
    val activate: Boolean? = null
) : Parcelable
