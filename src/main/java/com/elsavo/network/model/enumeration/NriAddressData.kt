/*
 * Holds an overseas address in which every field is optional, so a partially filled address can
 * exist.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.network.model.request.FICommonLookupValue

data class NriAddressData(
    val nriPincode: String? = null,
    val nriCountry: FICommonLookupValue? = null,
    val nriState: String? = null,
    val nriCity: String? = null,
    val nriAddress: String? = null
) {

    /**
     * True only when all five fields are unset; the text fields also count as unset when empty,
     * but the country counts only when null.
     */
    val isEmpty: Boolean
        get() = nriPincode.isNullOrEmpty() &&
                nriCountry == null &&
                nriState.isNullOrEmpty() &&
                nriCity.isNullOrEmpty() &&
                nriAddress.isNullOrEmpty()
}
