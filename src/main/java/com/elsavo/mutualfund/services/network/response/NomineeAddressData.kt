package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A nominee's address. Every field may be missing; NomineeAddressData() is an empty address that
 * the nominee screens fill in. country is the name, countryId the code sent back to the server.
 */
@Serializable
@Parcelize
data class NomineeAddressData(
    var addressId: String? = null,
    val addressType: String? = null,
    val addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: String? = null,
    var cityOthers: String? = null,
    var cityId: String? = null,
    var stateId: String? = null,
    var country: String? = null,
    var state: String? = null,
    var countryId: String? = null,
    var pincode: String? = null,
    var landmark: String? = null
) : Parcelable
