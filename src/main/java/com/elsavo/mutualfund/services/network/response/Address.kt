/*
 * Postal address model that kotlinx.serialization can decode from network responses and that
 * Parcelize lets Android components pass to each other.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding fails if addressLine1, city, cityId, stateId, countryId or pincode is missing, because
 * they have no defaults; fields left out of the input get null.
 */
@Serializable
@Parcelize
data class Address (
   var addressId  : String? = null,
   val addressType : String? = null,
   val addressLine1 : String,
   var addressLine2 : String? = null,
   var city : String,
   var cityOthers : String? = null,
   var cityId : String,
   var stateId : String,
   var countryId : String,
   var state : String? = null,
   var country : String? = null,
   var pincode : String,
   var landmark : String? = null
): Parcelable
