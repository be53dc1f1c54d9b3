/*
 * Builds an AddressNew from an OBAddressInfo by constructor position, putting "" in place of
 * missing required strings and falling back to countryName when country is null.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.response.newNominee.AddressNew

fun OBAddressInfo.toAddressNew(): AddressNew {
    return AddressNew(
        null,
        addressType?.value,
        addressLine1 ?: "",
        addressLine2,
        city ?: "",
        null,
        city ?: "",
        state ?: "",
        "",
        state,
        country ?: countryName,
        pinCode ?: "",
        null
    )
}
