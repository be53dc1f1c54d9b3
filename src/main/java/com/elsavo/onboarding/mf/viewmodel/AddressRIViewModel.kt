/*
 * Runs an address form whose fields begin as a pin code and a country and grow to five once city,
 * state and address are appended. The form can be filled from a saved address, or state and city
 * can come from a pin-code lookup. Each network call runs in viewModelScope and reports loader,
 * error and redirect events through sharedFlow; PAN KYC results go through panKycStatusFlow
 * instead. formState holds the field states. formStateSize is refreshed each time fields are
 * appended, so observers see the count go from 2 to 5.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.formvalidation.SelectOptionLookupState
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBAddressType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.PinCodeData
import com.elsavo.network.model.enumeration.RiAddressData
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBPinCodeSearchData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.address.AddressFormValidator
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAction
import com.elsavo.util.addAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AddressRIViewModel(
    private val repo: FIOnBoardingRepository
) : ViewModel(), IFormStateDelegation by FormStateDelegationImplementation() {
    /**
     * Created with no replay or buffer, so an event emitted while no one is collecting is dropped
     * rather than stored.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val lookupResponse: MutableState<FIDataState<List<FILookup>>?> = mutableStateOf(null)
    /**
     * Holds 2 until the city, state and address fields are appended, then 5.
     */
    val formStateSize: MutableState<Int> = mutableStateOf(0)
    private val addressInformation: MutableState<AddressInfoData?> = mutableStateOf(null)
    private val pinCodeSearchResponse: MutableState<OBPinCodeSearchData?> = mutableStateOf(null)
    /**
     * Set only by updateState, to a copy of the first saved address; stays an empty OBAddressInfo
     * when nothing was fetched.
     */
    var existingRIAddress: OBAddressInfo = OBAddressInfo()
        private set

    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()
    private val _panKycStatusFlow = MutableSharedFlow<DigiLockerAction>()
    val panKycStatusFlow: SharedFlow<DigiLockerAction> = _panKycStatusFlow.asSharedFlow()
    /**
     * Fallback error text for submit failures that carry no usable description.
     */
    private val errorMessages: String = "Something went wrong, Please try again later"

    /**
     * The two starting fields; isStateValidation makes country a SelectOptionLookupState, while
     * pinCode stays a text field.
     */
    private var stateFields: List<FieldConfig> = listOf(
        FieldConfig(
            "pinCode",
            listOf(Validators.PincodeValidator(""))
        ),
        FieldConfig(
            "country",
            listOf(Validators.Required("Please select your country")),
            isStateValidation = true
        )
    )
    var formState: FormState<BaseState<*>> = createFormStates(stateFields)
        private set

    /**
     * Maps each config to its state type by isStateValidation, keeping the order of the list, so
     * index positions match stateFields.
     */
    override fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        val states: List<BaseState<*>> = fields.map { config ->
            if (config.isStateValidation) {
                SelectOptionLookupState(config.name, validators = config.validators)
            } else {
                FormTextValidators(config.name, validators = config.validators)
            }
        }
        return FormState(states)
    }

    /**
     * Prefills the form from the fetched address. The country is selected only when the country
     * lookup has an entry whose name equals the saved country, otherwise it is left unchanged. The
     * casts need the pinCode and country fields to exist.
     */
    private fun updateState(addressInfoData: AddressInfoData) {
        addressInformation.value = addressInfoData
        val addressInfo: OBAddressInfo? = addressInfoData.actual?.firstOrNull()

        val countryState = formState.fields.firstOrNull { it.name == "country" } as SelectOptionLookupState
        val lookup = getLookupByByKey(FILookupType.CountryOfBirth.value)
        val data = lookup?.filter { it.name == addressInfo?.country }?.firstOrNull()
        if (data != null) {
            countryState.select(data)
        }
        val pinCodeState = formState.fields.firstOrNull { it.name == "pinCode" }
        (pinCodeState as FormTextValidators).change(addressInfo?.pinCode ?: "")
        addressInfo?.let { addressInfo ->
            existingRIAddress = addressInfo.copy()
            formState.fields = updateFieldState(formState.fields)
            formStateSize.value = formState.fields.size
            val stateState = formState.fields.firstOrNull { it.name == "state" }
            val cityState = formState.fields.firstOrNull { it.name == "city" }
            val addressState = formState.fields.firstOrNull { it.name == "address" }

            (stateState as FormTextValidators).change("${addressInfo.state ?: ""}")
            (cityState as FormTextValidators).change("${addressInfo.city ?: ""}")
            (addressState as FormTextValidators).change(
                "${addressInfo.addressLine1 ?: ""}${
                    addressInfo.addressLine2 ?: ""
                }"
            )
        }
    }

    /**
     * Called only with a non-empty result list, which data[0] relies on; only the first match is
     * kept and used.
     */
    private fun updateDetailsFromPinCode(data: List<OBPinCodeSearchData>) {
        pinCodeSearchResponse.value = data.firstOrNull()
        // Appends the extra fields only while the form still has its two starting fields, so a
        // repeated lookup just overwrites state and city.
        if (formState.fields.size <= 2) {
            formState.fields = updateFieldState(formState.fields)
            formStateSize.value = formState.fields.size
        }
        val stateState = formState.fields.firstOrNull { it.name == "state" }
        val cityState = formState.fields.firstOrNull { it.name == "city" }
        (stateState as FormTextValidators).change("${data[0].state}")
        (cityState as FormTextValidators).change("${data[0].city}")
    }

    /**
     * The size check stops a second append: 2 fields become 5, and a 5-field list is returned
     * unchanged.
     */
    private fun updateFieldState(fields: List<BaseState<*>>): List<BaseState<*>> {
        return if (fields.size < 5) {
            fields.addAll(
                listOf(
                    FormTextValidators(
                        name = "city",
                        validators = listOf(Validators.CityValidator())
                    ),
                    FormTextValidators(
                        name = "state",
                        validators = listOf(Validators.StateValidator())
                    ),
                    FormTextValidators(
                        name = "address",
                        validators = listOf(Validators.AddressValidator())
                    )
                )
            )
        } else {
            fields
        }
    }

    /**
     * Used when a lookup finds nothing or fails, so the user can still type city, state and
     * address by hand.
     */
    private fun updateFields() {
        if (formState.fields.size <= 2) {
            // Add new fields if the size is 2 or less
            formState.fields = updateFieldState(formState.fields)
            formStateSize.value = formState.fields.size
        } else {
            // Fields are already present, only refresh the size
            formStateSize.value = formState.fields.size
        }
    }

    /**
     * Reads the current pin code and country values; both casts need those fields present.
     */
    private fun getPinCodeData(): PinCodeData {
        val pinCodeState = formState.fields.firstOrNull { it.name == "pinCode" }
        val countryState = formState.fields.firstOrNull { it.name == "country" }
        return PinCodeData(
            country = (countryState as SelectOptionLookupState).value,
            pinCode = (pinCodeState as FormTextValidators).value
        )
    }

    /**
     * The loader is switched off before the form is changed in both the success and the error
     * branch.
     */
    private fun updatePinCode(obPinCodeSearchRequest: OBPinCodeSearchRequest) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val result = repo.updatePinCodeSearch(obPinCodeSearchRequest)
            when (result) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    // An empty match list falls back to showing blank manual fields instead of
                    // filling them.
                    if (result.data.isEmpty()) {
                        updateFields()
                    } else {
                        updateDetailsFromPinCode(result.data)
                    }
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    updateFields()
                }

                else -> {}
            }
        }
    }

    /**
     * Returns the index of the first invalid field so the caller can point at it. For example, if
     * only country fails, it returns 1. It also returns -1 when every field passes and the submit
     * has been started, which finishes later, so -1 does not mean the save succeeded.
     */
    fun validateScreen(selectedFIProduct: FIProductNew): Int {
        val manualValidate = formState.fields.map { field ->
            field.validate()
        }
        if (manualValidate.isNotEmpty() && manualValidate.any { !it }) {
            // Runs validate again on each field, in order, to find the first failing index.
            formState.fields.forEachIndexed { index, field ->
                if (!field.validate()) {
                    return index
                }
            }
            return -1
        } else {
            updateRIAddress(formUpdateData(), selectedFIProduct)
            return -1
        }
    }

    /**
     * Wraps the one address built from the current form values in a list.
     */
    private fun formUpdateData(): List<OBAddressInfo> {
        return mutableListOf(
            constructCommunicationAddress(getAddressData())
        )
    }

    /**
     * On success the caller is sent to "reviewscreen". On error, a ClientError's first description
     * is shown, and any other error, or an empty error list, shows errorMessages.
     */
    private fun updateRIAddress(
        obRIAddress: List<OBAddressInfo>,
        selectedFIProduct: FIProductNew
    ) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.updateAddressDetails(obRIAddress, selectedFIProduct.value)) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("reviewscreen"))
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    val message = when (val error = response.error) {
                        is MFNetworkError.ClientError -> error.errorList.let { it ->
                            if (it.isNotEmpty()) "${it.first().desc}" else errorMessages
                        }

                        else -> errorMessages
                    }
                    _sharedFlow.emit(ApiResultEvents.ShowError(message, true))
                }

                else -> {}
            }
        }
    }

    /**
     * The lookup request is sent only when AddressFormValidator accepts the pin code; it carries
     * the selected country's name.
     */
    fun validatePinCode(pinCode: String) {
        val address = AddressFormValidator(formState)
        if (address.validatePinCode(pinCode)) {
            val pinCodeData = getPinCodeData()
            val request =
                OBPinCodeSearchRequest(pinCodeData.country.name, pinCode, -1)
            updatePinCode(request)
        }
    }

    /**
     * The raw address data is emitted before the form is prefilled from it. Errors show the
     * network error's own message.
     */
    fun fetchAddressInfo(selectedFIProduct: String) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.fetchAddress(selectedFIProduct)) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.SuccessWithDataAddressObject(response.data))
                    updateState(response.data)
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            response.error.errorMessage(),
                            true
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Only a successful result is forwarded to panKycStatusFlow; any other result emits nothing.
     */
    fun fetchPanKycDetail(selectedFIProduct: String) {
        viewModelScope.launch {
            when(val response = repo.fetchPanKYCStatus(selectedFIProduct)) {
                is FIDataState.Success -> {
                    _panKycStatusFlow.emit(DigiLockerAction.Success(response.data))
                }
                else -> {}
            }
        }
    }

    /**
     * Builds the OBAddressInfo in positional order. It takes the investor ID from the repository
     * and uses the Permanent type whatever the function name says. The whole address text goes in
     * the first address slot, the two nulls fill the next two positions, and the country is passed
     * by name.
     */
    fun constructCommunicationAddress(addressData: RiAddressData): OBAddressInfo {
        return OBAddressInfo(
            repo.getInvestorID(),
            OBAddressType.Permanent,
            addressData.address,
            null,
            null,
            addressData.city,
            addressData.state,
            addressData.country?.name,
            addressData.pinCode
        )
    }

    /**
     * pinCode and country are cast without a null check, so they must exist. State, city and
     * address use nullable casts and come back null before those fields are appended.
     */
    fun getAddressData(): RiAddressData {
        val pinCodeState = formState.fields.firstOrNull { it.name == "pinCode" }
        val countryState = formState.fields.firstOrNull { it.name == "country" }
        val stateState = formState.fields.firstOrNull { it.name == "state" }
        val cityState = formState.fields.firstOrNull { it.name == "city" }
        val addressState = formState.fields.firstOrNull { it.name == "address" }
        return RiAddressData(
            pinCode = (pinCodeState as FormTextValidators).value,
            country = (countryState as SelectOptionLookupState).value,
            state = (stateState as FormTextValidators?)?.value,
            city = (cityState as FormTextValidators?)?.value,
            address = (addressState as FormTextValidators?)?.value
        )
    }


    /**
     * Writes the country lookup result into lookupResponse, which Compose observers can read.
     */
    fun getCountryOfBirth() {
        viewModelScope.launch {
            lookupResponse.value =
                repo.fetchLookUPValue(FILookUpRequest(listOf(FILookupType.CountryOfBirth.value)))
        }
    }

    fun getResidentType(): OBResidentType? = repo.getInvestorType()

    fun getCountry(): List<FICommonLookupValue>? {
        return getLookupByByKey(FILookupType.CountryOfBirth.value)
    }

    /**
     * Used by updateState and getCountry; the list is read straight from the repository.
     */
    fun getLookupByByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key)
    }

    fun isMFREKYCFlow(): Boolean {
        return repo.isMFREKYCFLOW()
    }

    companion object
}
