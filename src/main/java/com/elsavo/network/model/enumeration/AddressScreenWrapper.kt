/*
 * Screen state for address selection; the defaults give an empty list with nothing selected.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.onboarding.mf.address.AddressSelectionEnum

data class AddressScreenWrapper(
    val addressInfoList : List<AddressInfoState> = emptyList(),
    val selectedAddressMode : AddressInfoState? = null,
    val addressSelectionEnum: AddressSelectionEnum? = null
)
