/*
 * Carries a response's nominee and investor lists with provider and request identifiers,
 * serializable by kotlinx and as an Android parcel.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty list or null.
 */
@Serializable
@Parcelize
data class AddResponse(
    var nominees: List<AddNominee> = listOf(),
    var investors: List<Investors> = listOf(),
    var serviceProvider: String? = null,
    var requestId: String? = null,
) : Parcelable
