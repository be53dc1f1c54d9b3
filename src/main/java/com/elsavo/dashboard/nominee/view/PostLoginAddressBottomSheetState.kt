/*
 * Models the post-login address bottom sheet as a form-state data class plus a sealed set of
 * one-off events.
 */
package com.elsavo.dashboard.nominee.view

import com.elsavo.network.model.request.FICommonLookupValue

sealed class PostLoginAddressBottomSheetState {
    /**
     * Nested here but not a subclass, so a `when` over PostLoginAddressBottomSheetState sees only
     * the events. The defaults describe an empty form: blank strings, no errors, not loading and
     * an empty country list.
     */
    data class PostLoginAddressBottomSheetUiState(
        val isLoading: Boolean = false,
        val country: String = "",
        val countryCode : String = "",
        val pinCodeFromGet : String = "",
        val pinCode : String = "",
        val city : String = "",
        val state : String = "",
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
     * Events extend the outer sealed class. OnDismiss carries isError, which defaults to false.
     */
    sealed class PostLoginAddressBottomSheetEvent : PostLoginAddressBottomSheetState() {
        data class OnDismiss(val isError: Boolean = false) : PostLoginAddressBottomSheetEvent()
        data object SaveData : PostLoginAddressBottomSheetEvent()
        data object PincodeError : PostLoginAddressBottomSheetEvent()
    }
}
