/*
 * Pairs a required country lookup value with a pincode, and neither may be null.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.network.model.request.FICommonLookupValue

data class NriPinCodeData(
    val nriCountry: FICommonLookupValue,
    val nriPincode: String
)
