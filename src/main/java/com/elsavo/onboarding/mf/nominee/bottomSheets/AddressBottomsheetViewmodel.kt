/*
 * Holds the state and one-shot events behind an address-entry bottom sheet: pin code, address,
 * city, state and country, each with its error flag. Every input method rewrites one immutable UI
 * state object kept in a StateFlow, while requests to show or hide fields, save or dismiss go out
 * on a SharedFlow. saveData either validates all fields or, while the pin code is still
 * unconfirmed, checks its format and queries the repository, whose answer fills city and state.
 * Country display names come from cached lookup values or, failing those, a network lookup.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.util.isValidAddress
import com.elsavo.util.isValidCity
import com.elsavo.util.isValidPincode
import com.elsavo.util.isValidState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

/**
 * The repository supplies both the pin code search and the lookup lists; nothing else outside this
 * class is read.
 */
class AddressBottomsheetViewmodel(private val repo: FIOnBoardingRepository):ViewModel() {

    /**
     * All writes go through update with copy, which applies each change atomically, so coroutines
     * writing from different threads do not overwrite each other's fields.
     */
    private val _addressBottomSheetUiState =
        MutableStateFlow(AddressBottomSheetState.AddressBottomSheetUiState())
    val addressBottomSheetUiState: StateFlow<AddressBottomSheetState.AddressBottomSheetUiState> =
        _addressBottomSheetUiState



    /**
     * Created with no replay and no buffer, so an event emitted while no collector is active is
     * dropped, not queued for a later subscriber.
     */
    private val _eventFlow =
        MutableSharedFlow<AddressBottomSheetState.AddressBottomSheetEvent>()
    val eventFlow: SharedFlow<AddressBottomSheetState.AddressBottomSheetEvent> = _eventFlow


    /**
     * Built once and reused, asking for the country lookup type only.
     */
    private val getLookUpTypesRequest = FILookUpRequest(
        types = listOf(
            FILookupType.CountryOfBirth.value
        )
    )


    /**
     * Runs the flow on the IO dispatcher, but only the three result branches switch to Main;
     * onStart and catch call their callbacks on the IO thread, which works here because they only
     * touch state through update.
     */
    private fun <T> collectResult(
        flow: Flow<FIDataState<T>>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit,
        onLoading: () -> Unit
    ) {
        // Launched in viewModelScope, so the collection is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            flow
                .onStart {
                    onLoading()
                }
                .catch {
                    // Handling unexpected errors in the flow itself
                    onError(it)
                }
                .collect { result ->
                    when (result) {
                        is FIDataState.Success -> withContext(Dispatchers.Main) {
                            onSuccess(result.data)
                        }

                        is FIDataState.Error -> withContext(Dispatchers.Main) {
                            onError(result.error)
                        }

                        is FIDataState.Loading -> withContext(Dispatchers.Main) {
                            onLoading()
                        }
                    }
                }
        }
    }

    /**
     * Emission runs in its own coroutine, so callers never suspend even though emit can.
     */
    private fun emitEvent(event: AddressBottomSheetState.AddressBottomSheetEvent) {
        viewModelScope.launch {
            _eventFlow.emit(event)
        }
    }

    /**
     * The request takes country and pin code from the current state, so updateCountry and
     * updatePinCode must run before this call.
     */
    private fun getPincodeData() {
        collectResult(
            flow = repo.getPincodeSearchData(
                OBPinCodeSearchRequest(
                    _addressBottomSheetUiState.value.country,
                    _addressBottomSheetUiState.value.pinCode,
                    -1
                )
            ),
            onSuccess = { response ->
                if (response.isNotEmpty()) {
                    // A non-empty answer confirms the pin code: the first entry supplies city and
                    // state, any typed address is cleared, and isPincodeFromApi records that city
                    // and state came from the server.
                    emitEvent(AddressBottomSheetState.AddressBottomSheetEvent.PincodeValid)
                    _addressBottomSheetUiState.update {
                        it.copy(
                            city = response.firstOrNull()?.city.orEmpty(),
                            state = response.firstOrNull()?.state.orEmpty(),
                            address = "",
                            isPinCodeValid = true,
                            pinCodeError = false,
                            cityError = false,
                            isPincodeFromApi = true,
                        )
                    }
                } else {
                    // An empty answer still marks the pin code valid, but clears address, city and
                    // state and shows the fields so the user types them in.
                    updateAllValues()
                    emitEvent(AddressBottomSheetState.AddressBottomSheetEvent.ShowAddressFields)
                    // The next saveData therefore validates all four fields.
                    updatePincodeValid(true)
                }
                updateLoading(false)
            },
            onError = {
                updateLoading(false)
                toggleAddressVisibility(true)
                updatePincodeValid(true)
                emitEvent(AddressBottomSheetState.AddressBottomSheetEvent.PincodeError)
            },
            onLoading = {
                updateLoading(true)
            }
        )
    }

    private fun toggleAddressVisibility(show: Boolean) {
        emitEvent(
            if (show) {
                AddressBottomSheetState.AddressBottomSheetEvent.ShowAddressFields
            } else {
                AddressBottomSheetState.AddressBottomSheetEvent.HideAddressFields
            }
        )
    }
    /**
     * Only ever sets the flag; it is cleared again by updateAddress or updateNewAddress.
     */
    private fun updateAddressError() {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(
                addressError = true
            )
        }

    }

    private fun updateCityError(newValue: Boolean) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(cityError = newValue)
        }
    }
    private fun updatePincodeError(newValue: Boolean) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(pinCodeError = newValue)
        }
    }
    private fun updatePincodeValid(newValue: Boolean) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(isPinCodeValid = newValue)
        }
    }
    private fun updateStateError(isError: Boolean) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(stateError = isError)
        }
    }

    /**
     * Replaces the whole state with defaults, which also empties countryList, so a later getLookup
     * has to refill it.
     */
    fun clearAll(){
            _addressBottomSheetUiState.update { currentState ->
                AddressBottomSheetState.AddressBottomSheetUiState()
            }
    }

    /**
     * Cached lookup values are used when present; otherwise a network lookup fills countryList
     * asynchronously.
     */
    fun getLookup() {
        val countryValues =
            repo.getLookupValuesByKey(key = FILookupType.CountryOfBirth.value)


        if (!countryValues.isNullOrEmpty()) {
            _addressBottomSheetUiState.update {
                it.copy(
                    countryName = countryValues.filter {
                        // Matches entries whose name equals the stored country and takes that
                        // entry's value as the display name; with no match countryName becomes
                        // empty.
                        it.name == _addressBottomSheetUiState.value.country
                    }.firstOrNull()?.value ?: "",
                    countryList = countryValues
                )
            }
        } else {
            // collectResult returns at once, so the check below runs before this lookup has
            // finished.
            collectResult(
                flow = repo.getLookUpData(getLookUpTypesRequest),
                onSuccess = {
                    _addressBottomSheetUiState.update { currentState ->
                        val lookup = it.data.firstOrNull() ?: return@update currentState
                        // An empty data list leaves the state unchanged, and a failed lookup asks
                        // the UI to dismiss the sheet.
                        currentState.copy(
                            countryName = lookup.values.find {
                                it.name == _addressBottomSheetUiState.value.country
                            }?.value.orEmpty(),
                            countryList = lookup.values
                        )
                    }
                },
                onError = {
                    emitEvent(
                        AddressBottomSheetState.AddressBottomSheetEvent.OnDismiss()
                    )
                },
                onLoading = {
                }
            )
        }
        // Fills countryName only when still empty, searching whatever countryList the state
        // already holds.
        if (_addressBottomSheetUiState.value.countryName.isEmpty()) {
            _addressBottomSheetUiState.value.countryList.find {
                it.name == _addressBottomSheetUiState.value.country
            }?.value?.let {
                updateCountryName(
                    it
                )
            }
        }
    }

    fun hideViews(){
        emitEvent(AddressBottomSheetState.AddressBottomSheetEvent.HideAddressFields)
    }

    /**
     * Two stages: while isPinCodeValid is false a save only checks the pin code and queries the
     * server; once it is true, the four fields are checked and SaveData goes out only when all
     * pass.
     */
    fun saveData() {
        if (_addressBottomSheetUiState.value.isPinCodeValid) {
            if (_addressBottomSheetUiState.value.pinCode.isValidPincode() &&
                _addressBottomSheetUiState.value.address.isValidAddress() &&
                _addressBottomSheetUiState.value.state.isValidState() &&
                _addressBottomSheetUiState.value.city.isValidCity()) {

                emitEvent(AddressBottomSheetState.AddressBottomSheetEvent.SaveData)
            } else {
                // Each failing field gets its own error flag; flags of passing fields are left as
                // they are, so a flag clears only when that field is edited again.
                if (!_addressBottomSheetUiState.value.pinCode.isValidPincode()) {
                    updatePincodeError(true)
                }
                if (!_addressBottomSheetUiState.value.city.isValidCity()) {
                    updateCityError(true)
                }
                if (!_addressBottomSheetUiState.value.state.isValidState()) {
                    updateStateError(true)
                }
                if (!_addressBottomSheetUiState.value.address.isValidAddress()) {
                    updateAddressError()
                }
            }
        } else {
            validatePinCodeAndCallApi()
        }
    }
    fun showCountryBottomSheet(newValue: Boolean) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(
                showCountryBottomSheet = newValue
            )
        }
    }

    fun updateAddress(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(address = newValue, addressError = false)
        }
    }

    /**
     * Each of these setters also clears its field's error flag, so this resets address, city and
     * state errors too.
     */
    fun updateAllValues(){
        updateAddress("")
        updateCity("")
        updateState("")
    }
    fun updateCity(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(city = newValue, cityError = false)
        }
    }


    fun updateCountry(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(country = newValue)
        }
    }

    fun updateCountryName(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(countryName = newValue)
        }
    }

    fun updateLoading(newValue: Boolean) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(isLoading = newValue)
        }
    }

    fun updateNewAddress(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(address = newValue, addressError = false)
        }
    }

    /**
     * Any edit discards the earlier confirmation and hides the tick icon, so the next saveData
     * queries the server again.
     */
    fun updatePinCode(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(
                pinCode = newValue,
                isPinCodeValid = false,
                pinCodeError = false,
                showTickIcon = false,
                isPincodeFromApi = false
            )
        }
        // City, state and address belonged to the old pin code, so they are cleared and their
        // fields hidden.
        updateAllValues()
        emitEvent(AddressBottomSheetState.AddressBottomSheetEvent.HideAddressFields)
    }

    /**
     * A pin code supplied from stored data is taken as already confirmed, so no server query runs;
     * isPinCodeValid is set even for an empty value.
     */
    fun updatePinCodeFromGet(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(
                pinCodeFromGet = newValue,
                pinCode = newValue,
                isPinCodeValid = true,
                pinCodeError = false,
                showTickIcon = true,
                isPincodeFromApi = true
            )
        }
        // The PincodeValid event goes out only for a non-empty value.
        if (newValue.isNotEmpty()){
            emitEvent(AddressBottomSheetState.AddressBottomSheetEvent.PincodeValid)
        }
    }

    fun updateState(newValue: String) {
        _addressBottomSheetUiState.update { currentState ->
            currentState.copy(state = newValue, stateError = false)
        }
    }
    /**
     * A badly formatted pin code only sets the error flag; the server is queried only after the
     * format check passes.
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
