/*
 * Backs a screen that edits a nominee's or guardian's communication address during equity
 * onboarding. The form starts with only pin code and country fields. Validating a pin code runs a
 * repository lookup. The first lookup that returns, whether it matches, fails or comes back empty,
 * appends city, state and address fields, and a match fills state and city from its first entry.
 * validateScreen checks every field and, only when all pass, writes the built address into the
 * repository's local nominee state and emits a redirect on sharedFlow. formStateSize changes
 * whenever fields are added or reset, so the UI can redraw.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.formvalidation.Validators
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.OBInvestorAddressType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.PinCodeData
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorGuardianInfo
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBPinCodeSearchData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.address.AddressFormValidator
import com.elsavo.util.addAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class EquityNomineeChangeAddressViewModel(private val repo: FIOnBoardingRepository) :
    ViewModel() {
    /**
     * These names are the keys used to find fields in formState by name. The literal "pinCode"
     * used in getAndUpdateLocalList and pinCodeData must stay equal to PINCODE, or their non-null
     * casts fail.
     */
    private val PINCODE = "pinCode"
    private val COUNTRY = "country"
    private val STATE = "state"
    private val CITY = "city"
    private val ADDRESS = "address"
    /**
     * Stays null until the request started by getCountry returns.
     */
    val lookupResponse: MutableState<FIDataState<List<FILookup>>?> = mutableStateOf(null)
    /**
     * Matched against each nominee's nomineeIndexId, not its list position. Index 0 is treated as
     * the first nominee, whose address flagged nominees copy.
     */
    var selectedNomineeIndex: Int = 0
    /**
     * When true, a valid screen writes the address to the selected nominee's guardian instead of
     * to the nominee.
     */
    var isFromGuardianFlow = false
    var isBackClicked = false
    /**
     * Only these two fields exist before a pin lookup. The pin field starts with the NRI
     * validator, which validatePinCode replaces according to the chosen country.
     */
    private var initialStateFields = listOf(
        FieldConfig(PINCODE, listOf(Validators.NRIPinCodeValidator(""))),
        FieldConfig(COUNTRY, ComponentDispatcher.requiredValidators("Please select your country"), isStateValidation = true)
    )
    fun getCountry() {
        viewModelScope.launch {
            lookupResponse.value =
                repo.fetchLookUPValue(FILookUpRequest(listOf(FILookupType.CountryOfBirth.value)))
        }
    }
    /**
     * Reads the values the repository holds for the country lookup key, not lookupResponse, and
     * yields an empty list when the repository has none.
     */
    val defaultCountry: List<FICommonLookupValue>
        get() =
            getLookupByByKey(FILookupType.CountryOfBirth.value)

    val investorType: OBResidentType?
        get() =
            repo.getInvestorType()

    fun getLookupByByKey(key: String): List<FICommonLookupValue> = repo.getLookupValuesByKey(key).orEmpty()

    /**
     * Fields flagged isStateValidation become selection states and every other field becomes a
     * text state.
     */
    private fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return FormState(fields.map { field ->
            when {
                field.isStateValidation -> SelectOptionLookupState(field.name, validators = field.validators)
                else -> {
                    when {
                        else -> FormTextValidators(field.name, validators = field.validators)
                    }
                }
            }
        })
    }


    fun validateAddress(text: String) {
        AddressFormValidator(formState).validateAddress(text)
    }

    fun validateCity(text: String) {
        AddressFormValidator(formState).validateCity(text)
    }

    fun validatePinCode(text: String) {
        // Validators are set again on every call because the country can change between calls. For
        // India, only the pin field is checked before the lookup.
        if (isIndiaSelected) {
            val baseState = formState.fields.find { it.name == PINCODE } as FormTextValidators
            baseState.validators = listOf(Validators.PincodeValidator())
            val isPinCodeFormValid = AddressFormValidator(formState).validatePinCode(text)
            if (isPinCodeFormValid) {
                updatePinCode(OBPinCodeSearchRequest(pinCodeData.country.name, text, -1))
            }
        } else {
            val baseState = formState.fields.find { it.name == PINCODE } as FormTextValidators
            baseState.validators = listOf(Validators.NRIPinCodeValidator(""))
            // Outside India, every current field must validate before the pin field is checked and
            // the lookup starts.
            val list = formState.fields
            val result = list.addAll(list)
            val isAllValid = result.map {
                it.validate()
            }.all { it }
            if (isAllValid) {
                val isPinCodeFormValid = AddressFormValidator(formState).validatePinCode(text)
                if (isPinCodeFormValid) {
                    updatePinCode(OBPinCodeSearchRequest(pinCodeData.country.name, text, -1))
                }
            }

        }

    }


    /**
     * Assigned in init from initialStateFields, which is declared earlier and is therefore already
     * set when init runs.
     */
    val formState: FormState<BaseState<*>>

    init {
        formState = createFormStates(initialStateFields)
    }

    /**
     * Starts at 0 even though the form already has two fields. It is written only when fields are
     * appended or reset.
     */
    val formStateSize: MutableState<Int> = mutableStateOf(0)

    // Returns the index of the first invalid field (-1 if none) and the number of fields checked.
    fun validateScreen(): Pair<Int, Int> {
        val list = formState.fields
        val result = list.addAll(list)
        val isAllValid = result.map {
            it.validate()
        }.all { it }
        // Only when every field is valid is the address saved and a redirect emitted.
        if (isAllValid) {
            getAndUpdateLocalList()
        }

        // Each field is validated again to find the first failure, so the index is -1 when all
        // fields are valid.
        val errorIndex = result.indexOfFirst { !it.validate() }
        val sizeComparer = result.size
        return Pair(errorIndex, sizeComparer)
    }

    private fun getAndUpdateLocalList() {
        // Pin and country are cast non-null because they always exist. State, city and address are
        // cast nullable because they appear only after a pin lookup.
        val baseState = formState.fields.find { it.name == "pinCode" } as FormTextValidators
        val countryBaseState =
            formState.fields.find { it.name == COUNTRY } as SelectOptionLookupState
        val stateBaseState = formState.fields.find { it.name == STATE } as FormTextValidators?
        val cityBaseState = formState.fields.find { it.name == CITY } as FormTextValidators?
        val addressBaseState = formState.fields.find { it.name == ADDRESS } as FormTextValidators?

        val pinCode = baseState.value
        val country = countryBaseState.value.value
        val state = stateBaseState?.value
        val city = cityBaseState?.value
        val address = addressBaseState?.value

        // Builds a Communication address that sets only the address line, city, state, country and
        // pin, leaving the other slots null.
        updateAddressToRepoObject(
            OBInvestorAddressInfo(
                OBInvestorAddressType.Communication,
                address,
                null,
                city,
                null,
                null,
                null,
                null,
                state,
                country,
                pinCode
            )
        )
    }

    private fun updateAddressToRepoObject(address: OBInvestorAddressInfo) {
        val localNomineeState = repo.getLocalNomineeState()
        // Yields null when no nominee has that id. Every write below is then skipped, but the
        // redirect is still emitted.
        val nominee = localNomineeState.find {
            it.nominee?.nomineeIndexId == selectedNomineeIndex
        }
        if (isFromGuardianFlow) {
            // An existing guardian is updated in place. Otherwise a new guardian holding only this
            // address is attached.
            nominee?.nominee?.guardian?.let {
                it.address = address
                it.sameNomineeAndGuardianAddress = false
            } ?: run {
                nominee?.nominee?.guardian = OBInvestorGuardianInfo(
                    address = address,
                    sameNomineeAndGuardianAddress = false
                )
            }
            viewModelScope.launch {
                _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("eqpostloginnomineescreen"))
            }
        } else {

            if (selectedNomineeIndex == 0) {
                nominee?.nominee?.address = address
                viewModelScope.launch {
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("eqpostloginnomineescreen"))
                }
                // The first nominee's new address is also copied to every nominee flagged
                // isSameAsFirstNomineeAddress.
                localNomineeState.forEach {
                    if (it.nominee?.isSameAsFirstNomineeAddress == true) {
                        if (it.nominee != null) {
                            it.nominee?.address = address
                        }
                    }
                }

            } else {

                nominee?.nominee?.address = address
                // Editing any other nominee unlinks it from the first nominee's address.
                nominee?.nominee?.isSameAsFirstNomineeAddress = false
                viewModelScope.launch {
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("eqpostloginnomineescreen"))
                }
            }
        }
    }

    /**
     * Supplies the country's name for the pin search request built in validatePinCode.
     */
    private val pinCodeData: PinCodeData
        get() {
            val baseState = formState.fields.find { it.name == "pinCode" } as FormTextValidators
            val countryBaseState =
                formState.fields.find { it.name == COUNTRY } as SelectOptionLookupState

            return PinCodeData(countryBaseState.value, baseState.value)
        }

    val selectedCountryValue: String
        get() {
            val state = formState.fields.find { it.name == COUNTRY } as SelectOptionLookupState
            return state.value.value
        }

    val isIndiaSelected: Boolean
        get() {
            val state =
                (formState.fields.find { it.name == COUNTRY } as SelectOptionLookupState)
            // Matches the exact string "India". Any other value takes the NRI path, including a
            // country that has not been chosen.
            return state.value.value == "India"
        }

    private fun updatePinCode(dataRequest: OBPinCodeSearchRequest) {
        viewModelScope.launch {
            // The loader is shown before the request and hidden in the Error and Success branches.
            // Any other result state is ignored.
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.updatePinCodeSearch(dataRequest)) {
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    updateFields()
                }

                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    val searchData = response.data
                    if (searchData.isEmpty()) {
                        updateFields()
                    } else {
                        updateDetailsFromPinCode(searchData)
                    }
                }
                else -> {}
            }
        }
    }

    private fun updateDetailsFromPinCode(it: List<OBPinCodeSearchData>) {
        // Fields are appended only while just pin and country exist, so repeated lookups do not
        // add duplicates.
        if (formState.fields.size <= 2) {
            formState.fields = updateFieldState(formState.fields)
        }

        val state = formState.fields.find { it.name == STATE } as FormTextValidators
        // Only the first match is used. For example, if a pin returns two entries, state and city
        // both come from entry 0.
        state.change(it[0].state.toString())


        val city = formState.fields.find { it.name == CITY } as FormTextValidators
        city.change(it[0].city.toString())
        formStateSize.value = formState.fields.size
    }

    private fun updateFields() {
        // On a failed or empty lookup, the first call appends blank city, state and address fields
        // for the user to fill. Later calls blank state and city and keep the address.
        if (formState.fields.size <= 2) {
            formState.fields = updateFieldState(formState.fields)
            formStateSize.value = formState.fields.size
        } else {
            formState.fields = resetFieldState(formState.fields)
            formStateSize.value = formState.fields.size
        }
    }

    /**
     * Clears the state and city values in place and returns the list it was given unchanged.
     */
    private fun resetFieldState(fields: List<BaseState<*>>): List<BaseState<*>> {
        val state = formState.fields.find { it.name == STATE } as FormTextValidators
        state.change("")

        val city = formState.fields.find { it.name == CITY } as FormTextValidators
        city.change("")
        formStateSize.value = formState.fields.size

        return fields
    }

    fun validateState(text: String) {
        AddressFormValidator(formState).validateState(text)
    }

    private fun updateFieldState(fields: List<BaseState<*>>): List<BaseState<*>> {
        // Five is pin and country plus the three added fields, so fields are added only once.
        if (fields.size < 5) {
            val newFields = listOf(
                FormTextValidators(CITY, validators = listOf(Validators.CityValidator())),
                FormTextValidators(STATE, validators = listOf(Validators.StateValidator())),
                getRIorNRIListValidator()
            )
            return fields.addAll(newFields)
        }
        return fields
    }

    private fun getRIorNRIListValidator(): FormTextValidators {
        // The address validator is picked from the country at the moment the fields are added. A
        // later country change does not replace it.
        return if (isIndiaSelected) FormTextValidators(ADDRESS, validators = listOf(Validators.AddressValidator()))
        else FormTextValidators(ADDRESS, validators = listOf(Validators.NRIAddressValidator()))
    }



    /**
     * Declared last, so it is initialized after the init block. It is used only in coroutines
     * launched by later method calls.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    /**
     * A read-only view the UI collects for loader and redirect events.
     */
    val sharedFlow = _sharedFlow.asSharedFlow()
}
