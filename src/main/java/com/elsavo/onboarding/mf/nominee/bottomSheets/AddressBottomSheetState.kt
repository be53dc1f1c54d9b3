/*
 * Holds the address bottom sheet's form values, loading state and per-field error flags in one
 * immutable class, and defines the one-off events it can emit as a sealed hierarchy.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import com.elsavo.network.model.request.FICommonLookupValue

sealed class AddressBottomSheetState {

    /**
     * This class does not extend AddressBottomSheetState, so a when over that sealed type sees
     * only events; every field is a val with a default, so updates go through copy.
     */
    data class AddressBottomSheetUiState(
        val isLoading: Boolean = false,
        val countryName: String = "India",
        val country: String = "1",
        val pinCodeFromGet: String = "",
        val pinCode: String = "",
        val city: String = "",
        val state: String = "",
        val address: String = "",
        val isPinCodeValid: Boolean = false,
        val pinCodeError: Boolean = false,
        val isPincodeFromApi: Boolean = false,
        val cityError: Boolean = false,
        val addressError: Boolean = false,
        val stateError: Boolean = false,
        val showTickIcon: Boolean = false,
        val countryList: List<FICommonLookupValue> = emptyList(),
        val showCountryBottomSheet: Boolean = false

    )

    /**
     * Only these six types extend the sealed parent, so an exhaustive when needs a branch for
     * each.
     */
    sealed class AddressBottomSheetEvent : AddressBottomSheetState() {
        data object SaveData : AddressBottomSheetEvent()
        data class OnDismiss(val isError: Boolean = false) : AddressBottomSheetEvent()
        data object PincodeError : AddressBottomSheetEvent()
        data object PincodeValid : AddressBottomSheetEvent()
        data object HideAddressFields : AddressBottomSheetEvent()
        data object ShowAddressFields : AddressBottomSheetEvent()
    }
}
