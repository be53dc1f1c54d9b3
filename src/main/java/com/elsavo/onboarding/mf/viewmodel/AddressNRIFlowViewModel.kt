/*
 * Drives an onboarding screen that collects two foreign (NRI) addresses, communication and
 * permanent, each in its own form that starts with a pin code field and a country selector. A pin
 * code search, or loading a saved address, grows a form to five fields by appending state, city
 * and address text fields, and the matching size state is republished so the UI can follow;
 * removeFields shrinks the permanent form back to two. Server calls run in viewModelScope and
 * report loader, error and navigation events through sharedFlow, while pan KYC results go out on
 * their own flow. validateScreen checks the forms and, when all fields pass, submits a
 * communication entry and a permanent entry, the latter copied from the communication one while
 * isPermanentToggleClicked is true.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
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
import com.elsavo.network.model.enumeration.NriAddressData
import com.elsavo.network.model.enumeration.NriPinCodeData
import com.elsavo.network.model.enumeration.OBAddressType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.FILookup
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.request.OBPinCodeSearchRequest
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBPinCodeSearchData
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.address.AddressNRIFormValidator
import com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.DigiLockerAction
import com.elsavo.util.addAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Implements IFormStateDelegation itself for createFormStates, but forwards createFormStatesByType
 * to formStateDelegation.
 */
class  AddressNRIFlowViewModel(private val repo: FIOnBoardingRepository) : ViewModel(),
    IFormStateDelegation {

    /**
     * Used only by createFormStatesByType; the two forms below are built by this class's own
     * createFormStates override instead.
     */
    private val formStateDelegation = FormStateDelegationImplementation()
    /**
     * Carries pan KYC results from fetchPanKycDetail; only successful responses are ever emitted
     * on it.
     */
    private val _panKycStatusFlow = MutableSharedFlow<DigiLockerAction>()

    val panKycStatusFlow: SharedFlow<DigiLockerAction> = _panKycStatusFlow.asSharedFlow()

    private var initialToggleState: Boolean? = null

    /**
     * Starts as an empty OBAddressInfo and is replaced by updatedState with a copy of the first
     * saved communication entry, or null when the fetched list has no such entry.
     */
    var existingCommunicationNRIAddress: OBAddressInfo? = OBAddressInfo()
        private set
    /**
     * Replaced by updatedState with a copy of the first saved permanent entry, or null when the
     * fetched list has none.
     */
    var existingPermanentNRIAddress: OBAddressInfo? = OBAddressInfo()
        private set

    /**
     * Created with no replay and no extra buffer, so emit suspends until current collectors take
     * each event, and an event emitted while nothing collects is dropped.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()

    /**
     * Null until getCountry's request finishes, then holds whatever state the repository returned
     * for the country lookup.
     */
    val lookupResponse = mutableStateOf<FIDataState<List<FILookup>>?>(null)


    /**
     * Mirrors formState.fields.size and is rewritten after each change to that list, so observers
     * can tell the two-field form from the five-field one.
     */
    val communicationStateSize = mutableStateOf(0)
    /**
     * Mirrors formStatePermanentAddress.fields.size, rewritten after every expansion or
     * removeFields call.
     */
    val permanentStateSize = mutableStateOf(0)

    private val addressDetails = mutableStateOf<AddressInfoData?>(null)

    private val pinCodeSearchResponse = mutableStateOf<OBPinCodeSearchData?>(null)

    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    /**
     * Fallback text shown when a failed address update carries no client error description.
     */
    private val errorMessages = "Something went wrong, Please try again later"

    /**
     * True, the starting value, means the permanent address is taken from the communication
     * address: formAddressRequestData copies it and validateScreen skips the permanent form.
     * updatedState sets it to false when a saved address is loaded.
     */
    var isPermanentToggleClicked = mutableStateOf(true)
        private set
    /**
     * Set to true once updatedState has loaded a saved address into the forms; nothing here resets
     * it.
     */
    var isFetchData = mutableStateOf(false)
        private set

    /**
     * The third argument true marks nriCountry as a select field, which createFormStates turns
     * into a SelectOptionLookupState. State, city and address are not listed here;
     * updatedStateFields appends them later.
     */
    private val stateFieldsCommunicationAddress = listOf(
        FieldConfig(
            "nriPincode",
            listOf(Validators.NRIPinCodeValidator("Please enter your pincode"))
        ),
        FieldConfig(
            "nriCountry",
            ComponentDispatcher.requiredValidators("Please select your country"),
            true
        )
    )

    /**
     * Identical configs for the permanent form; each form gets its own state objects from its own
     * createFormStates call.
     */
    private val stateFieldsPermanentAddress = listOf(
        FieldConfig(
            "nriPincode",
            listOf(Validators.NRIPinCodeValidator("Please enter your pincode"))
        ),
        FieldConfig(
            "nriCountry",
            ComponentDispatcher.requiredValidators("Please select your country"),
            true
        )
    )

    /**
     * Must stay below the field config lists: property initializers run in declaration order, so
     * the lists have to exist before createFormStates reads them here.
     */
    val formState = createFormStates(stateFieldsCommunicationAddress)

    val formStatePermanentAddress = createFormStates(stateFieldsPermanentAddress)

    /**
     * Always returns two entries, communication first, then permanent. With the toggle on, the
     * permanent entry is a copy of the communication one differing only in addressType, so
     * whatever the permanent form holds is ignored.
     */
    private fun formAddressRequestData(): List<OBAddressInfo> {

        val requestList = mutableListOf<OBAddressInfo>()
        requestList.apply {
            val communicationDataCom = getCommunicationAddressData()

            val communicationData = constructCommunicationAddress(communicationDataCom)

            add(communicationData)
            if (isPermanentToggleClicked.value == false) {
                val permanentDataCom = getPermanentAddressData()
                val permanentData = constructPermanentAddress(permanentDataCom)
                add(permanentData)
            } else {
                val permanentData = communicationData.copy(
                    addressType = OBAddressType.Permanent
                )
                add(permanentData)
            }
        }
        return requestList
    }

    /**
     * The hard casts require both fields to exist; they are created with the form and kept when
     * removeState strips the three appended fields from a five-field form.
     */
    private fun getCommunicationPinCodeData(): NriPinCodeData {
        val pinCodeState =
            formState.fields.firstOrNull { it.name == "nriPincode" } as FormTextValidators

        val countryState =
            formState.fields.firstOrNull { it.name == "nriCountry" } as SelectOptionLookupState

        val pinCodeValue = pinCodeState.value
        val countryValue = countryState.value

        return NriPinCodeData(countryValue, pinCodeValue)
    }

    /**
     * Permanent-form twin of getCommunicationPinCodeData, used by validateSearch when the
     * permanent form is the target.
     */
    private fun getPermanentPinCodeData(): NriPinCodeData {
        val pinCodeState =
            formStatePermanentAddress.fields.firstOrNull { it.name == "nriPincode" }
                    as FormTextValidators

        val countryState =
            formStatePermanentAddress.fields.firstOrNull { it.name == "nriCountry" }
                    as SelectOptionLookupState

        val pinCodeValue = pinCodeState.value
        val countryValue = countryState.value

        return NriPinCodeData(countryValue, pinCodeValue)
    }

    /**
     * Reads lookup values from the repository by key; updatedState passes the country-of-birth key
     * to map a saved country name back to a selectable option.
     */
    fun getLookupByByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key)
    }

    /**
     * Strips the last three fields, the ones updatedStateFields appended. The indexes come from
     * the original list size and are removed from the end inward, so for five fields it removes at
     * 4, 3 and 2 in turn, leaving nriPincode and nriCountry. Two or fewer fields come back
     * unchanged in a new list.
     */
    private fun removeState(fields: List<BaseState<*>>): List<BaseState<*>> {
        val fieldList = fields.toMutableList()
        if (fieldList.size > 2) {
            fieldList.removeAt(fields.size - 1)
            fieldList.removeAt(fields.size - 2)
            fieldList.removeAt(fields.size - 3)
        }
        return fieldList
    }

    /**
     * Handles a non-empty pin code search result: the first match is stored, the target form grows
     * to five fields if still at two, and its state and city are set from that match. The size
     * check must run before the casts, because nriState and nriCity exist only after expansion.
     */
    private fun updateCityAndStateValue(
        data: List<OBPinCodeSearchData>,
        isPermanentEnabled: Boolean,
    ) {
        pinCodeSearchResponse.value = data.firstOrNull()
        if (isPermanentEnabled) {
            if (formStatePermanentAddress.fields.size <= 2) {
                formStatePermanentAddress.fields =
                    updatedStateFields(formStatePermanentAddress.fields)
                permanentStateSize.value = formStatePermanentAddress.fields.size
            }
            (formStatePermanentAddress.fields.firstOrNull { it.name == "nriState" } as FormTextValidators).change(
                data.firstOrNull()?.state.orEmpty()
            )
            (formStatePermanentAddress.fields.firstOrNull { it.name == "nriCity" } as FormTextValidators).change(
                data.firstOrNull()?.city.orEmpty()
            )
        } else {
            if (formState.fields.size <= 2) {
                formState.fields = updatedStateFields(formState.fields)
                communicationStateSize.value = formState.fields.size
            }
            (formState.fields.firstOrNull { it.name == "nriState" } as FormTextValidators).change(
                data.firstOrNull()?.state.orEmpty()
            )
            (formState.fields.firstOrNull { it.name == "nriCity" } as FormTextValidators).change(
                data.firstOrNull()?.city.orEmpty()
            )
        }
    }

    /**
     * Used when the search finds nothing or fails: the target form still grows to five fields,
     * leaving state and city for manual entry, and the size state is republished in both branches
     * even when the list did not change.
     */
    private fun updateFields(isPermanentEnabled: Boolean) {
        if (isPermanentEnabled) {
            if (formStatePermanentAddress.fields.size <= 2) {
                formStatePermanentAddress.fields =
                    updatedStateFields(formStatePermanentAddress.fields)
                permanentStateSize.value = formStatePermanentAddress.fields.size
            } else {
                permanentStateSize.value = formStatePermanentAddress.fields.size
            }
        } else {
            if (formState.fields.size <= 2) {
                formState.fields = updatedStateFields(formState.fields)
                communicationStateSize.value = formState.fields.size
            } else {
                communicationStateSize.value = formState.fields.size
            }
        }
    }

    /**
     * Submits both address entries; success hides the loader and requests navigation to
     * reviewscreen. On failure the message is the first client error's desc, so a list whose first
     * desc is "Invalid pin" shows "Invalid pin", while an empty list or any other error type shows
     * errorMessages. Other result types emit nothing after the loader event.
     */
    private fun updateNRIAddress(requestData: List<OBAddressInfo>, selectedFIProduct: String) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.updateAddressDetails(requestData, selectedFIProduct)) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("reviewscreen"))
                }
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    val message = when (response.error) {
                        is MFNetworkError.ClientError -> {
                            val error = (response.error as MFNetworkError.ClientError).errorList
                            if (error.isNotEmpty()) {
                                error.first().desc.toString()
                            } else
                                errorMessages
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
     * Runs the pin code search for one form; isPermanentEnabled picks the form whose fields are
     * grown and filled. An empty result and an error both fall back to updateFields, so the state,
     * city and address fields appear either way.
     */
    private fun updateNRIPinCode(
        requestData: OBPinCodeSearchRequest,
        isPermanentEnabled: Boolean,
    ) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.updatePinCodeSearch(requestData)) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    if (response.data.isEmpty()) {
                        updateFields(isPermanentEnabled)
                    } else
                        updateCityAndStateValue(response.data, isPermanentEnabled)
                }
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    updateFields(isPermanentEnabled)
                }
                else -> {}
            }
        }
    }

    /**
     * Loads saved addresses into both forms. Both forms grow to five fields and the toggle is set
     * false before the loop, so the nriState, nriCity and nriAddress casts below find their fields
     * and the permanent form is shown on its own. With several entries of one type,
     * existingCommunicationNRIAddress and existingPermanentNRIAddress keep the first while the
     * form ends with the last.
     */
    private fun updatedState(addressDetails: AddressInfoData) {

        existingCommunicationNRIAddress =
            addressDetails.actual?.firstOrNull { it.addressType?.value == "communication" }?.copy()
        existingPermanentNRIAddress =
            addressDetails.actual?.firstOrNull { it.addressType?.value == "permanent" }?.copy()
        this.addressDetails.value = addressDetails
        val actualAddresses = addressDetails.actual
        formState.fields = updatedStateFields(formState.fields)
        communicationStateSize.value = formState.fields.size
        isPermanentToggleClicked.value = false
        formStatePermanentAddress.fields = updatedStateFields(formStatePermanentAddress.fields)
        permanentStateSize.value = formStatePermanentAddress.fields.size
        isFetchData.value = true

        // Entries whose addressType value is neither communication nor permanent are skipped.
        actualAddresses?.forEach { address ->
            val isCommunication = address.addressType?.value == "communication"
            val isPermanent = address.addressType?.value == "permanent"

            // The saved address lines are joined with no separator, so "12 Main St" and "Flat 4"
            // become "12 Main StFlat 4"; constructCommunicationAddress later sends that joined
            // text as a single address value.
            if (isCommunication) {
                val countryState =
                    formState.fields.firstOrNull { it.name == "nriCountry" } as SelectOptionLookupState

                // The country is matched by exact name against the country-of-birth lookup; with
                // no match, or no lookup values, select is not called and the selector keeps its
                // current value.
                val lookup = getLookupByByKey(FILookupType.CountryOfBirth.value)

                val defaultCountry = lookup?.filter { it.name == address.country }?.firstOrNull()

                defaultCountry?.let {
                    countryState.select(defaultCountry)
                }

                (formState.fields.firstOrNull { it.name == "nriPincode" } as FormTextValidators).change(
                    address.pinCode.orEmpty()
                )
                (formState.fields.firstOrNull { it.name == "nriState" } as FormTextValidators).change(
                    address.state.orEmpty()
                )
                (formState.fields.firstOrNull { it.name == "nriCity" } as FormTextValidators).change(
                    address.city.orEmpty()
                )
                (formState.fields.firstOrNull { it.name == "nriAddress" } as FormTextValidators).change(
                    address.addressLine1.orEmpty() + address.addressLine2.orEmpty()
                )

            }
            if (isPermanent) {
                initialToggleState = false
                isPermanentToggleClicked.value = false

                // Filled the same way as the communication branch, but into the permanent form's
                // own fields.
                val countryState =
                    formStatePermanentAddress.fields.firstOrNull { it.name == "nriCountry" } as SelectOptionLookupState

                val lookup = getLookupByByKey(FILookupType.CountryOfBirth.value)

                val defaultCountry = lookup?.filter { it.name == address.country }?.firstOrNull()

                defaultCountry?.let { countryState.select(it) }

                (formStatePermanentAddress.fields.firstOrNull { it.name == "nriPincode" } as FormTextValidators).change(
                    address.pinCode.orEmpty()
                )
                (formStatePermanentAddress.fields.firstOrNull { it.name == "nriState" } as FormTextValidators).change(
                    address.state.orEmpty()
                )
                (formStatePermanentAddress.fields.firstOrNull { it.name == "nriCity" } as FormTextValidators).change(
                    address.city.orEmpty()
                )
                (formStatePermanentAddress.fields.firstOrNull { it.name == "nriAddress" } as FormTextValidators).change(
                    address.addressLine1.orEmpty() + address.addressLine2.orEmpty()
                )
            }
        }
    }

    // Appends the state, city and address fields unless they are already present.
    private fun updatedStateFields(fields: List<BaseState<*>>): List<BaseState<*>> {
        // A two-field list becomes five, with nriState, nriCity and nriAddress after pin code and
        // country; at five or more fields the list is returned as is. The result of the imported
        // addAll helper is what replaces the form's field list.
        val updatedFields = fields.takeIf { it.size < 5 }?.let {
            it.addAll(
                listOf(
                    FormTextValidators(
                        "nriState",
                        validators = listOf(
                            Validators.NRIStateValidator()
                        )
                    ),
                    FormTextValidators(
                        "nriCity",
                        validators = listOf(
                            Validators.NRICityValidator()
                        )
                    ),
                    FormTextValidators(
                        "nriAddress",
                        validators = listOf(
                            Validators.NRIAddressValidator()
                        )
                    )
                )
            )
        } ?: fields
        return updatedFields
    }

    /**
     * Resets only the permanent form: text fields become empty strings and the country selector is
     * reset. The field count stays as it is; shrinking the form is left to removeFields.
     */
    fun clearFieldData() {
        formStatePermanentAddress.fields.forEach { field ->
            when (field) {
                is FormTextValidators -> field.change("")
                is SelectOptionLookupState -> {
                    field.reset()
                }
            }
        }
    }

    /**
     * Maps form values into the request shape with the repository's investor id; the address text
     * fills one slot, the two nulls fill the next two positional arguments, and the country is
     * sent by name, or null when none is selected.
     */
    fun constructCommunicationAddress(communicationAddressData: NriAddressData): OBAddressInfo {
        return OBAddressInfo(
            repo.getInvestorID(),
            OBAddressType.Communication,
            communicationAddressData.nriAddress,
            null,
            null,
            communicationAddressData.nriCity,
            communicationAddressData.nriState,
            communicationAddressData.nriCountry?.name,
            communicationAddressData.nriPincode
        )
    }

    /**
     * Same mapping as constructCommunicationAddress but tagged OBAddressType.Permanent.
     */
    fun constructPermanentAddress(permanentAddressData: NriAddressData): OBAddressInfo {
        return OBAddressInfo(
            repo.getInvestorID(),
            OBAddressType.Permanent,
            permanentAddressData.nriAddress,
            null,
            null,
            permanentAddressData.nriCity,
            permanentAddressData.nriState,
            permanentAddressData.nriCountry?.name,
            permanentAddressData.nriPincode
        )
    }

    /**
     * Fields flagged isStateValidation become a SelectOptionLookupState and every other field a
     * FormTextValidators, each keeping its config's name and validators; every lookup in this
     * class finds fields by those names.
     */
    override fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        val baseStates = fields.map { field ->

            if (field.isStateValidation) {
                SelectOptionLookupState(
                    name = field.name,
                    validators = field.validators,
                )
            } else {
                FormTextValidators(
                    name = field.name,
                    validators = field.validators,
                )
            }
        }
        return FormState(fields = baseStates)
    }

    /**
     * Forwarded to formStateDelegation; the forms of this class do not use it.
     */
    override fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return formStateDelegation.createFormStatesByType(fields)
    }

    /**
     * Loads saved addresses for the product; updatedState runs only when the actual list is
     * non-empty, so an empty response leaves both forms at two fields and the toggle on. On error
     * the error's message is emitted as ShowError.
     */
    fun fetchAddress(selectedFIProduct: FIProductNew) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val response = repo.fetchAddress(selectedFIProduct.value)) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    if (response.data.actual?.isNotEmpty() == true) {
                        updatedState(response.data)
                    }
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
     * Any result other than Success emits nothing, so collectors of panKycStatusFlow see only
     * successful KYC data.
     */
    fun fetchPanKycDetail(selectedFIProduct: String) {
        viewModelScope.launch {
            when (val response = repo.fetchPanKYCStatus(selectedFIProduct)) {
                is FIDataState.Success -> {
                    _panKycStatusFlow.emit(DigiLockerAction.Success(response.data))
                }

                else -> {}
            }
        }
    }

    /**
     * Pin code and country must exist, while state, city and address use nullable casts and come
     * out null before the form has grown to five fields.
     */
    fun getCommunicationAddressData(): NriAddressData {
        val pinCodeState =
            formState.fields.firstOrNull { it.name == "nriPincode" } as FormTextValidators

        val countryState =
            formState.fields.firstOrNull { it.name == "nriCountry" } as SelectOptionLookupState

        val stateField =
            formState.fields.firstOrNull { it.name == "nriState" } as FormTextValidators?

        val cityField =
            formState.fields.firstOrNull { it.name == "nriCity" } as FormTextValidators?

        val addressField =
            formState.fields.firstOrNull { it.name == "nriAddress" } as FormTextValidators?

        val nriAddress = addressField?.value
        val nriCity = cityField?.value
        val nriPincode = pinCodeState.value
        val nriCountry = countryState.value
        val nriState = stateField?.value

        return NriAddressData(nriPincode, nriCountry, nriState, nriCity, nriAddress)
    }

    /**
     * Requests the country-of-birth lookup and stores the returned state in lookupResponse for
     * observers; the value stays null until the request returns.
     */
    fun getCountry() {
        viewModelScope.launch {
            lookupResponse.value = repo.fetchLookUPValue(
                FILookUpRequest(
                    listOf(
                        FILookupType.CountryOfBirth.value
                    )
                )
            )
        }
    }

    /**
     * Permanent-form twin of getCommunicationAddressData; formAddressRequestData reads it only
     * when the toggle is off.
     */
    fun getPermanentAddressData(): NriAddressData {
        val pinCodeState =
            formStatePermanentAddress.fields.firstOrNull { it.name == "nriPincode" }
                    as FormTextValidators

        val countryState =
            formStatePermanentAddress.fields.firstOrNull { it.name == "nriCountry" }
                    as SelectOptionLookupState

        val stateField =
            formStatePermanentAddress.fields.firstOrNull { it.name == "nriState" } as FormTextValidators?

        val cityField =
            formStatePermanentAddress.fields.firstOrNull { it.name == "nriCity" } as FormTextValidators?

        val addressField =
            formStatePermanentAddress.fields.firstOrNull { it.name == "nriAddress" } as FormTextValidators?

        val nriAddress = addressField?.value
        val nriCity = cityField?.value
        val nriPincode = pinCodeState.value
        val nriCountry = countryState.value
        val nriState = stateField?.value

        return NriAddressData(nriPincode, nriCountry, nriState, nriCity, nriAddress)
    }

    /**
     * Collapses the permanent form to pin code and country and republishes its size.
     */
    fun removeFields() {
        formStatePermanentAddress.fields = removeState(formStatePermanentAddress.fields)
        permanentStateSize.value = formStatePermanentAddress.fields.size
    }

    /**
     * Each call builds a fresh AddressNRIFormValidator over the chosen form; true targets the
     * permanent form and false the communication form, as in the other validate methods below.
     */
    fun validateNRIAddress(text: String, isPermanentClicked: Boolean) {
        val form = if (isPermanentClicked) formStatePermanentAddress else formState
        AddressNRIFormValidator(form).validateNRIAddress(text)
    }

    fun validateNRICity(text: String, isPermanentClicked: Boolean) {
        val form = if (isPermanentClicked) formStatePermanentAddress else formState
        AddressNRIFormValidator(form).validateNRICity(text)
    }

    fun validateNRIPinCode(text: String, isPermanentClicked: Boolean) {
        val form = if (isPermanentClicked) formStatePermanentAddress else formState
        AddressNRIFormValidator(form).validateNRIPinCode(text)
    }

    fun validateNRIState(text: String, isPermanentClicked: Boolean) {
        val form = if (isPermanentClicked) formStatePermanentAddress else formState
        AddressNRIFormValidator(form).validateNRIState(text)
    }

    // Returns the index of the first invalid field (or -1 when all are valid) and the field count.
    fun validateScreen(selectedFIProduct: FIProductNew): Pair<Int, Int> {
        // Communication fields come first, followed by permanent fields when the toggle is off, so
        // the index counts across both: with five fields each and the first failure at the
        // permanent pin code, the result is (5, 10).
        var fields: List<BaseState<*>> = formState.fields.toMutableList()
        if (isPermanentToggleClicked.value == false) {
            fields = fields.addAll(
                formStatePermanentAddress.fields
            )
        }
        // map runs validate on every field instead of stopping at the first failure.
        val fieldValidationResults =
            fields
                .map { it.validate() }
        val isActive = fieldValidationResults.all { it }
        // The submission is launched in viewModelScope and not awaited, so this method returns its
        // pair before the server responds.
        if (isActive) {
            updateNRIAddress(formAddressRequestData(), selectedFIProduct.value)
        }
        val totalFields = fields.size
        var validatedCount = 0
        // Second pass calls validate again up to the first failure; validatedCount then equals
        // that field's index in the combined list.
        for (field in fields) {
            val isFieldValidated = field.validate()
            if (isFieldValidated) {
                validatedCount++
            } else {
                return Pair(validatedCount, totalFields)
            }
        }
        return Pair(-1, totalFields)

    }

    /**
     * Runs the pin code search for the chosen form. While the form has only two fields, pin code
     * and country must both pass validation first; once the form has grown, the search is sent
     * without that check. The third request argument is passed as -1.
     */
    fun validateSearch(isPermanentClicked: Boolean) {
        val form = if (isPermanentClicked) formStatePermanentAddress else formState

        val data =
            if (isPermanentClicked) getPermanentPinCodeData() else getCommunicationPinCodeData()

        if (form.fields.size <= 2) {
            val fields = form.fields.toMutableList()
            val isAllValid = fields
                .map { it.validate() }
            if (!isAllValid.all { it }) {
                return
            }
        }
        val request = OBPinCodeSearchRequest(data.nriCountry.name, data.nriPincode, -1)
        updateNRIPinCode(request, isPermanentClicked)
    }

    companion object

}
