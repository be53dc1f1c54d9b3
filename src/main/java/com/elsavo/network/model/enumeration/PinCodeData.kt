/*
 * Pairs a pin code string with a country lookup value.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.network.model.request.FICommonLookupValue

data class PinCodeData(
    val country: FICommonLookupValue,
    val pinCode: String,
)
