/*
 * Holds an optional address with every part nullable, and offers two emptiness checks.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.network.model.request.FICommonLookupValue

data class RiAddressData(
    val pinCode: String? = null,
    val country: FICommonLookupValue? = null,
    val state: String? = null,
    val city: String? = null,
    val address:String? = null
) {

    fun isEmpty(): Boolean {
        return pinCode.isNullOrEmpty() && country == null && state.isNullOrEmpty()
                && city.isNullOrEmpty() && address.isNullOrEmpty()
    }

    /**
     * Skips country, so an address holding only a country gives true here while isEmpty gives
     * false.
     */
    fun otherValuesEmpty(): Boolean {
        return pinCode.isNullOrEmpty()  && state.isNullOrEmpty() && city.isNullOrEmpty() && address.isNullOrEmpty()
    }
}
