/*
 * Backs a post-login address bottom sheet by keeping the whole form in one StateFlow and sending
 * one-off outcomes (SaveData, PincodeError, OnDismiss) through a SharedFlow. Editing the pin code
 * clears address, city and state and marks the pin unconfirmed. saveData then runs the repository
 * pin code search through collectResult instead of saving. A successful search fills city and
 * state and confirms the pin, so the next saveData checks every field and emits SaveData when all
 * pass. getLookup loads the country list, from the repository's stored values when present and
 * otherwise from the network.
 */
package com.elsavo.dashboard.nominee.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.dashboard.nominee.view.PostLoginAddressBottomSheetState.PostLoginAddressBottomSheetEvent
import com.elsavo.dashboard.nominee.view.PostLoginAddressBottomSheetState.PostLoginAddressBottomSheetUiState
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBPinCodeSearchData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.util.isValidAddress
import com.elsavo.util.isValidCity
import com.elsavo.util.isValidPincode
import com.elsavo.util.isValidState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every public setter replaces the state through update with a copy, so concurrent callbacks from
 * collectResult and UI calls do not lose each other's fields.
 */
class NomineeAddressPostLoginViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {
    private val _addressBottomSheetUiState = MutableStateFlow(PostLoginAddressBottomSheetUiState())
    val addressBottomSheetUiState: StateFlow<PostLoginAddressBottomSheetUiState> = _addressBottomSheetUiState

    /**
     * With no replay or buffer, an event emitted while no collector is attached is dropped rather
     * than delivered later.
     */
    private val _eventFlow = MutableSharedFlow<PostLoginAddressBottomSheetEvent>()
    val eventFlow: SharedFlow<PostLoginAddressBottomSheetEvent> = _eventFlow
    /**
     * Requests only the CountryOfBirth lookup type; getLookup sends it only when the repository
     * has no stored values for that key.
     */
    private val getLookUpTypesRequest = FILookUpRequest(
        listOf(
            FILookupType.CountryOfBirth.value,
        )
    )

    // Collects the flow on IO and delivers each result state to the callbacks on the main thread.
    private fun <T> Flow<FIDataState<T>>.collectResult(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // onStart and catch run their callbacks on the IO dispatcher, while the when branches
        // below switch to Main before calling back.
        viewModelScope.launch(Dispatchers.IO) {
            this@collectResult.onStart { onLoading.invoke() }
                .catch { onError.invoke(it) }
                .collect {
                    // Any FIDataState other than Success, Error or Loading is ignored.
                    when (it) {
                        is FIDataState.Success -> withContext(Dispatchers.Main) { onSuccess.invoke(it.data) }
                        is FIDataState.Error -> withContext(Dispatchers.Main) { onError.invoke(it.error) }
                        FIDataState.Loading -> withContext(Dispatchers.Main) { onLoading.invoke() }
                        else -> {}
                    }
                }
        }
    }

    /**
     * Searches with the current countryCode and pinCode. With at least one result, the first
     * result supplies city and state (empty when null), and the address is cleared. Either way the
     * pin is then marked valid and loading stops. On error the pin stays unconfirmed, loading
     * stops and PincodeError is emitted.
     */
    private fun getPincodeData() {
        repo.getPincodeSearchData(
            requestData = OBPinCodeSearchRequest(
                countryCode = _addressBottomSheetUiState.value.countryCode,
                pincode = _addressBottomSheetUiState.value.pinCode,
                size =-1
            )
        ).collectResult(
            onSuccess = {
                if (it.isNotEmpty()) {
                    val list: OBPinCodeSearchData = it.first()
                    _addressBottomSheetUiState.update { addressBottomSheetUiState ->
                        addressBottomSheetUiState.copy(
                            address = "",
                            city = list.city ?: "",
                            state = list.state ?: "",
                            isPinCodeValid = true,
                            pinCodeError = false,
                            cityError = false,
                            showTickIcon = true
                        )
                    }
                } else {
                    // With no match, the fields are still cleared and the pin is still marked
                    // valid just below. The next saveData therefore goes to field validation
                    // instead of searching again.
                    updateAllValues()
                }
                updatePincodeValid(true)
                updateLoading(false)
            }, onError = {
                updateLoading(false)
                emitEvent(PostLoginAddressBottomSheetEvent.PincodeError)

            }, onLoading = {
                updateLoading(true)
            }

        )
    }

    private fun updateAddressError() {
        _addressBottomSheetUiState.update { addressBottomSheetUiState ->
            addressBottomSheetUiState.copy(
                addressError = true
            )
        }
    }

    /**
     * Launched in viewModelScope so that non-suspending callers and collectResult callbacks can
     * emit.
     */
    private fun emitEvent(event: PostLoginAddressBottomSheetEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    private fun updateCityError(newValue: Boolean) {
        _addressBottomSheetUiState.update { addressBottomSheetUiState ->
            addressBottomSheetUiState.copy(
                cityError = newValue
            )
        }
    }

    private fun updatePincodeError(newValue: Boolean) {
        _addressBottomSheetUiState.update { addressBottomSheetUiState ->
            addressBottomSheetUiState.copy(
                pinCodeError = newValue
            )
        }
    }

    private fun updatePincodeValid(newValue: Boolean) {
        _addressBottomSheetUiState.update { addressBottomSheetUiState ->
            addressBottomSheetUiState.copy(
                isPinCodeValid = newValue
            )
        }
    }

    private fun updateStateError(isError: Boolean) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                stateError = isError
            )
        }
    }

    /**
     * The country display value is the value of the lookup entry whose name equals countryCode.
     * For example, countryCode "X" and an entry named "X" with value "Y" give country "Y". No
     * match gives an empty country.
     */
    fun getLookup() {
        val looups = repo.getLookupValuesByKey(FILookupType.CountryOfBirth.value)
        if (!looups.isNullOrEmpty()) {
            _addressBottomSheetUiState.update { nomineeAddUiState ->
                nomineeAddUiState.copy(
                    countryList = looups,
                    country = looups.firstOrNull { it.name == _addressBottomSheetUiState.value.countryCode }?.value?:""
                )
            }
        } else {
            // A response whose data list is empty, or any error, closes the sheet through
            // OnDismiss.
            repo.getLookUpData(requestData = getLookUpTypesRequest).collectResult(
                onSuccess = {
                    val lookup = it.data.firstOrNull() ?: run {
                        emitEvent(PostLoginAddressBottomSheetEvent.OnDismiss())
                        return@collectResult
                    }
                    _addressBottomSheetUiState.update { nomineeAddUiState ->
                        nomineeAddUiState.copy(
                            countryList = lookup.values,
                            country = lookup.values.firstOrNull { it.name ==_addressBottomSheetUiState.value.countryCode }?.value
                                ?: ""
                        )
                    }

                }, onError = {
                    emitEvent(PostLoginAddressBottomSheetEvent.OnDismiss())
                }, onLoading = {})
        }

        // This runs straight after the branch above. When the network path was taken, the
        // collection is still pending on IO, so countryList here is whatever the state already
        // held.
        if (_addressBottomSheetUiState.value.country.isEmpty()) {
            _addressBottomSheetUiState.value.countryList.firstOrNull { it.name == _addressBottomSheetUiState.value.countryCode }?.value?.let { list ->
                updateCountry(list)
            }
        }
    }

    fun saveData() {

        // isPinCodeValid becomes true only after a pin code search succeeds or after
        // updatePinCodeFromGet. updatePinCode resets it to false.
        if (_addressBottomSheetUiState.value.isPinCodeValid) {

            if (_addressBottomSheetUiState.value.pinCode.isValidPincode() && _addressBottomSheetUiState.value.address.isValidAddress() && _addressBottomSheetUiState.value.city.isValidCity() && _addressBottomSheetUiState.value.state.isValidState()
            ) {
                emitEvent(PostLoginAddressBottomSheetEvent.SaveData)
            } else {
                // Every failing field gets its own error flag, so all invalid fields are marked at
                // once rather than only the first.
                if (!_addressBottomSheetUiState.value.pinCode.isValidPincode()) {
                    updatePincodeError(true)
                }
                if (!_addressBottomSheetUiState.value.city.isValidCity()) {
                    updateCityError(true)

                }
                if (!_addressBottomSheetUiState.value.address.isValidAddress()) {
                    updateAddressError()
                }
                if (!_addressBottomSheetUiState.value.state.isValidState()) {
                    updateStateError(true)
                }
            }
        } else {
            // An unconfirmed pin starts a search instead of saving; SaveData is not emitted on
            // this call even if the search succeeds.
            validatePinCodeAndCallApi()
        }


    }

    fun showCountryBottomSheet(newValue: Boolean) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                showCountryBottomSheet = newValue,
            )
        }
    }

    fun updateAddress(newValue: String) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                address = newValue,
                addressError = false
            )
        }
    }

    /**
     * Each setter called here also resets its own error flag, so clearing the fields removes their
     * errors as well.
     */
    fun updateAllValues(){
        updateAddress("")
        updateCity("")
        updateState("")
    }

    fun updateCity(newValue: String) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                city = newValue,
                cityError = false
            )
        }
    }

    /**
     * Only the display value changes; countryCode, which drives the lookup matching and the pin
     * code search, is left as it is.
     */
    fun updateCountry(newValue: String) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                country = newValue
            )
        }
    }

    
    /**
     * Used as the lookup key in getLookup and as the country in the pin code search request. It
     * does not recompute country.
     */
    fun updateCountryCode(newValue: String) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                countryCode = newValue
            )
        }
    }

    /**
     * Set true by the onLoading callback and false on success or error in getPincodeData.
     */
    fun updateLoading(newValue: Boolean) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                isLoading = newValue
            )
        }
    }

    /**
     * Makes the same state change as updateAddress.
     */
    fun updateNewAddress(newValue: String) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                address = newValue,
                addressError = false
            )
        }
    }

    /**
     * Any edit drops the confirmation and the tick icon and then clears address, city and state.
     * Text typed into those fields is lost whenever the pin changes.
     */
    fun updatePinCode(newValue: String) {

        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                pinCode = newValue,
                isPinCodeValid = false,
                pinCodeError = false,
                isPincodeFromApi = false,
                showTickIcon = false
            )
        }
        updateAllValues()

    }

    /**
     * Treats the given pin as already confirmed, with no search. saveData then validates the
     * fields directly, and pinCodeFromGet keeps the value that was passed in.
     */
    fun updatePinCodeFromGet(newValue: String) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                pinCodeFromGet = newValue,
                pinCode = newValue,
                isPinCodeValid = true,
                pinCodeError = false,
                isPincodeFromApi = true,
                showTickIcon = true
            )
        }
    }

    fun updateState(newValue: String) {
        _addressBottomSheetUiState.update { nomineeAddUiState ->
            nomineeAddUiState.copy(
                state = newValue,
                stateError = false
            )
        }
    }

    /**
     * Only a pin that passes isValidPincode reaches the repository; a malformed one sets
     * pinCodeError and makes no request.
     */
    fun validatePinCodeAndCallApi() {
        if (_addressBottomSheetUiState.value.pinCode.isValidPincode()) {
            updatePincodeError(false)
            getPincodeData()
        } else {
            updatePincodeError(true)
        }
    }
}
