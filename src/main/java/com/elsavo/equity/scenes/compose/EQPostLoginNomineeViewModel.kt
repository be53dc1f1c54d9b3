/*
 * Drives the equity nominee form. It loads the investor's nominees and address together, pairs
 * each nominee with a validated form as a NomineeInfoWithState, and publishes the results as
 * ApiResultEvents on sharedFlow. The screen then edits processedData through addNominee,
 * deleteNominee and updateNomineePercentage, and updateSlider rebalances shares when there are one
 * or two nominees. Before submitting, validate, validateNomineeAllocation and validateNomineeNames
 * check the forms, the share total and repeated first names. updateNominee posts the list or an
 * opt-out and reports through updateNominee or error. fetchNomineeAndAddressInfo sets isOPTIN and
 * investorAddressInfo, which later calls read, so it should run first.
 */
package com.elsavo.equity.scenes.compose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsavo.equity.scenes.model.ProfileNominee
import com.elsavo.equity.service.calladapter.NetworkResponse
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.EQInvestorNomineeResponse
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.equity.service.network.request.GetNomineeRequest
import com.elsavo.equity.service.network.request.NomineeRequest
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FieldConfig
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.enumeration.OBInvestorAddressType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBAddressInfo
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.mf.nominee.NomineeValidator
import com.elsavo.util.addAll

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EQPostLoginNomineeViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {
    /**
     * Equity repository taken from Injection rather than the constructor; it serves the nominee
     * fetch, the address fetch, the cached profile and the update call.
     */
    val eQUITYRepo: EquityRepository = Injection.equityRepository

    /**
     * Communication address built by processAddressInfoAndUpdateLocalObj; new default rows copy
     * this reference as their address, so it must be set before those rows are built.
     */
    var investorAddressInfo: OBInvestorAddressInfo? = null
        private set
    private val _snackBarError: MutableLiveData<String> = MutableLiveData()

    /**
     * Receives the failure messages from updateNominee; postValue is used because the updates come
     * from a coroutine.
     */
    val error: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    var isBottomSheetOpen: Boolean = false
    /**
     * Holds the ProfileNominee returned by a successful update, and only when the response carries
     * data.
     */
    private val _updateNominee: MutableLiveData<ProfileNominee> = MutableLiveData()
    val updateNominee: LiveData<ProfileNominee>
        get() = _updateNominee

    /**
     * Stays null until setV3State is called; updateNominee passes its current value as is, so an
     * update sent before setV3State carries null.
     */
    private val _isEQNomineeV3Enabled = MutableStateFlow<Boolean?>(null)

    private val isEQNomineeV3Enabled = _isEQNomineeV3Enabled.asStateFlow()


    /**
     * Share values: 100 for a lone nominee, 50 when a second nominee splits a full share, and 5 as
     * the starting share of an added nominee.
     */
    private val HUNDRED_PER = 100
    private val FIFTY_PER = 50
    val FIVE_PER = 5
    /**
     * True by default and set false only when the fetch reports an opt-out; when false, validate
     * submits at once and the request declares OptOut with no nominees.
     */
    private var isOPTIN: Boolean = true

    fun setV3State(eqNomineeV3Enabled: Boolean) {
        _isEQNomineeV3Enabled.value = eqNomineeV3Enabled
    }

    fun fetchNomineeAndAddressInfo() {
        if (repo.isFromNomineeBackFlow()) {
            // On return from a later screen, the list saved by updateList is restored from repo
            // instead of being fetched again.
            CoroutineScope(Dispatchers.Main).launch {
                processedData = repo.getLocalUpdatedNomineeList()
                _sharedFlow.emit(
                    ApiResultEvents.SuccessWithDataList(
                        repo.getLocalUpdatedNomineeList(), false
                    )
                )
            }
        } else {
            viewModelScope.launch {
                // The nominee and address requests start together through async and are awaited
                // only after the loader event, so they run in parallel; both take the investor id
                // from getInvestorNomineeRequest.
                val deferredNomineeResponse = async {
                    eQUITYRepo.getEQNominee(getInvestorNomineeRequest())
                }
                val deferredAddressInfoResponse = async {
                    eQUITYRepo.fetchEQAddress(
                        MFDatastore.accessToken,
                        getInvestorNomineeRequest().investorId,
                        FIProductNew.Equity.value
                    )
                }
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
                val nomineeResponse = deferredNomineeResponse.await()
                val addressInfoResponse = deferredAddressInfoResponse.await()
                if (nomineeResponse is NetworkResponse.Success && addressInfoResponse is NetworkResponse.Success) {
                    // The address is processed before the nominee rows because
                    // processDataWithState puts investorAddressInfo into the default row it builds
                    // for an empty list.
                    addressInfoResponse.body.data?.let {
                        processAddressInfoAndUpdateLocalObj(it)
                    }
                    // Processing nominee response
                    if (nomineeResponse.body.data?.optedOut == true) {
                        // On an opt-out the rows are cleared and isOPTIN turns false, so setValue
                        // does nothing afterwards and validate goes straight to submitting the
                        // opt-out.
                        processedData = emptyList()
                        isOPTIN = false
                        _sharedFlow.emit(ApiResultEvents.OptedOutFlow(true))
                    } else {
                        nomineeResponse.body.data?.let { dataList ->
                            processedData = processDataWithState(nomineeInfo = dataList.data ?: emptyList())
                            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData, false))
                        } ?: kotlin.run {
                            processedData = processDataWithState(nomineeInfo = emptyList())
                            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData, false))
                        }
                    }
                } else {
                    // If either call fails, a successful address is still kept, and the screen
                    // gets one blank row at 100 instead of an error event.
                    if (addressInfoResponse is NetworkResponse.Success) {
                        addressInfoResponse.body.data?.let {
                            processAddressInfoAndUpdateLocalObj(it)
                        }
                    }
                    processedData = processDataWithState(nomineeInfo = emptyList())
                    _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData, false))
                }
            }
        }
    }

    /**
     * Copies each row's stored nominee into its form fields. It must run after processedData is
     * filled, and it is skipped when opted out.
     */
    fun setValue() {
        if (isOPTIN) {
            for (model in processedData) {
                // Only rows with a first name get values; a null relationship or date of birth
                // still becomes the text "null", because toString is called on the nullable value.
                if (model.nominee?.firstName.isNullOrEmpty().not()) {
                    getNomineeSlider(model).value = "${model.nominee?.percentage.toString()}"
                    getNomineeSliderTxt(model).value = "${model.nominee?.percentage.toString()}"
                    getNomineeRelationship(model).value = "${model.nominee?.relationship.toString()}"
                    // The stored date is converted by MFUtils.parseDate between the two patterns
                    // given here before it fills the date field.
                    getNomineeDOB(model).value = 
                        MFUtils.parseDate(
                            "yyyy-MM-dd",
                            "dd MMM yyyy",
                            "${model.nominee?.dateOfBirth.toString()}"
                        )
                    
                    getNomineeName(model).value = "${model.nominee?.firstName.toString()}"
                }
                // Any guardian object adds the two guardian fields, even if its name is empty;
                // addGuardianState leaves a form that already has them unchanged, so calling this
                // again adds nothing.
                model.nominee?.let { nominee ->
                    nominee.guardian?.let { guardianInfo ->
                        model.formState.fields = addGuardianState(model.formState.fields)
                        if (guardianInfo.firstName.isNullOrEmpty().not()) {
                            getGuardianName(model).value = "${guardianInfo.firstName.toString()}"
                            getGuardianRelationship(model).value =
                                "${guardianInfo.relationship.toString()}"
                        }
                    }
                }
            }
        }
    }

    private fun constructNomineePostRequest(): NomineeRequest {
        // An opted-out request declares opt-out and carries an empty nominee list.
        val list = when (isOPTIN) {
            true -> getNomineeListAlone()
            else -> emptyList()
        }

        // The investor id comes from the first equity investor in the cached profile; the string
        // template turns a missing profile or id into the text "null".
        val profile = eQUITYRepo.getCachedUserProfile()
        return NomineeRequest(
            "${profile?.equityInvestors?.first()?.investorId}",
            null,
            emptyList(),
            if (isOPTIN) FINomineeDeclarationFormType.OptIn else FINomineeDeclarationFormType.OptOut,
            FIProcessType.Online,
            list,
            "NA",
            null
        )
    }

    /**
     * Builds a new request on every call, with the same investor id source as the post request.
     */
    private fun getInvestorNomineeRequest(): GetNomineeRequest {
        val profile = eQUITYRepo.getCachedUserProfile()
        return GetNomineeRequest(
            "${profile?.equityInvestors?.first()?.investorId}",
            FIProductNew.Equity
        )
    }

    /**
     * Collects the nominee objects of all rows and edits them in place before they are sent, so
     * the converted relationship, the countries and the cleared address fields also remain in
     * processedData.
     */
    private fun getNomineeListAlone(): List<OBInvestorNomineeInfo> {
        val tempNomineeList = arrayListOf<OBInvestorNomineeInfo>()
        for (i in processedData) {
            i.nominee?.let { nomineeInfo ->
                tempNomineeList.add(nomineeInfo)
                nomineeInfo.guardian?.let { guardian ->
                    getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)?.let {
                        guardian.relationship =
                            getMappingForSelectedLookUP(
                                it,
                                nomineeInfo.guardian?.relationship
                            )?.name.toString()
                    }
                    nomineeInfo.guardian?.address?.let {
                        it.country = getCountryCodeAgainstCountryName(
                            nomineeInfo.guardian?.address?.country
                        ).toString()
                    }
                }
                nomineeInfo.address?.let {
                    it.country = getCountryCodeAgainstCountryName(
                        nomineeInfo.address?.country
                    ).toString()
                }
                // These address id and detail fields are blanked in every nominee address before
                // sending; other fields are kept.
                nomineeInfo.address?.addressId = ""
                nomineeInfo.address?.addressLine2 = ""
                nomineeInfo.address?.cityOthers = ""
                nomineeInfo.address?.cityId = ""
                nomineeInfo.address?.stateId = ""
                nomineeInfo.address?.countryId = ""
                nomineeInfo.address?.landmark = ""
            }
        }
        return tempNomineeList.toList()
    }

    /**
     * Picks the source address in order: the first KYC entry; otherwise, from the actual entries,
     * the one whose type value is "communication" for an NRI investor, or else the first entry;
     * otherwise null.
     */
    private fun processAddressInfoAndUpdateLocalObj(addressInfo: AddressInfoData) {
        val currentInfo: OBAddressInfo? = when {
            addressInfo.kyc.isNullOrEmpty().not() -> {
                addressInfo.kyc?.first()
            }

            addressInfo.actual.isNullOrEmpty()
                .not() -> {
                if (OBDataStore.getInvestorResidentType() == OBResidentType.Nri) {
                    addressInfo.actual?.firstOrNull { it.addressType?.value == "communication" }
                } else {
                    addressInfo.actual?.first()
                }
            }

            else -> {
                null
            }
        }

        investorAddressInfo = OBInvestorAddressInfo(
            addressType = OBInvestorAddressType.Communication,
            addressLine1 = "${currentInfo?.addressLine1 ?: ""}${currentInfo?.addressLine2 ?: ""}",
            city = currentInfo?.city,
            pinCode = currentInfo?.pinCode,
            country = currentInfo?.country,
            state = currentInfo?.state
        )
        val nomineeList = listOf(
            OBInvestorNomineeInfo(
                address = investorAddressInfo
            )
        )
        processDataWithState(nomineeList)
    }

    /**
     * Reads lookup values that fetchLookup stored in repo under the given key.
     */
    fun getLookupRelationShipsByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key)
    }

    /**
     * Converts a country to a lookup name. For an entry named "X" with value "Xland", the input
     * "Xland" matches by value and returns "X", and "X" matches by name and returns "X". With no
     * lookup list, the input comes back unchanged.
     */
    private fun getCountryCodeAgainstCountryName(country: String?): String? {
        val keyCountryByKey: List<FICommonLookupValue>? = getLookupCountryByKey()
        return if (keyCountryByKey != null) {
            // If neither the mapping nor the name check finds an entry, the result is null, which
            // callers turn into "null" with toString.
            country?.let { getMappingForSelectedLookUP(keyCountryByKey, it) ?: keyCountryByKey.firstOrNull { l -> l.name == it } }?.name
        } else {
            country
        }
    }

    fun getMappingForSelectedLookUP(
        item: List<FICommonLookupValue>,
        value: String?
    ): FICommonLookupValue? {
        // A one-character value is looked up by name and anything else by value; a null value goes
        // to the value branch and matches an entry whose value is null.
        return if (value?.length == 1) {
            item.firstOrNull { it.name == value }
        } else {
            item.firstOrNull { it.value == value }
        }
    }

    /**
     * Rows shown by the screen. fetch, add and delete replace the whole list, while percentage
     * updates and getNomineeListAlone change its nominee objects in place.
     */
    var processedData: List<NomineeInfoWithState> = ArrayList()

    private fun processDataWithState(nomineeInfo: List<OBInvestorNomineeInfo>): List<NomineeInfoWithState> {
        val result = ArrayList<NomineeInfoWithState>()
        // An empty input still produces one editable row that holds the investor address and the
        // full share of 100.
        if (nomineeInfo.isEmpty()) {
            val first = OBInvestorNomineeInfo(
                address = investorAddressInfo,
                percentage = HUNDRED_PER,
            )
            val formState = createFormState(configFields)
            result.add(NomineeInfoWithState(first, formState))
        } else {
            nomineeInfo.forEach { nominee ->
                nominee.guardian?.isChecked =
                    nominee.guardian?.sameNomineeAndGuardianAddress == true
                // Each row gets its own new form from configFields, so every row starts with the
                // five base fields.
                val formState = createFormState(configFields)
                result.add(NomineeInfoWithState(nominee, formState))
            }
        }
        return result
    }

    /**
     * Builds one FormTextValidators per config, in config order; that order sets the field
     * positions that validateInnerFieldsOffset turns into offsets.
     */
    fun createFormState(fields: List<FieldConfig>): FormState<BaseState<*>> {
        val formFields = fields.map {
            FormTextValidators(
                name = it.name,
                validators = it.validators
            )
        }
        return FormState(formFields)
    }

    /**
     * A size above five is taken to mean the guardian fields are already there, because the base
     * form from configFields has exactly five fields.
     */
    fun addGuardianState(fields: List<BaseState<*>>): List<BaseState<*>> {
        val additionalFields = listOf(
            FormTextValidators(
                name = "GuardianName",
                validators = listOf(Validators.GuardianNameValidator())
            ),
            FormTextValidators(
                name = "GuardianRelationShip",
                validators = listOf(Validators.GuardianRelationShipValidator())
            )
        )
        // Otherwise the two guardian fields are appended through the addAll extension from
        // com.elsavo.util.
        return if (fields.size > 5) fields else fields.addAll(
            additionalFields
        )
    }

    /**
     * Removes the last two fields when there are more than five. After the first removal, the
     * index fields.size - 2 points at the new last element, so both guardian fields go and the
     * base five remain.
     */
    fun removeGuardianState(fields: List<BaseState<*>>): List<BaseState<*>> {
        val data = fields.toMutableList()
        if (data.size > 5) {
            data.removeAt(fields.size - 1)
            data.removeAt(fields.size - 2)
        }
        return data
    }

    private fun getNomineeSlider(item: NomineeInfoWithState): FormTextValidators {
        // The cast makes a missing field name throw instead of returning null; the same holds for
        // every field getter below.
        return item.formState.fields.firstOrNull { it.name == "nomineeShareSlider" } as FormTextValidators
    }

    private fun getNomineeSliderTxt(item: NomineeInfoWithState): FormTextValidators {
        return item.formState.fields.firstOrNull { it.name == "nomineeShareSliderText" } as FormTextValidators
    }

    private fun getNomineeName(item: NomineeInfoWithState): FormTextValidators {
        return item.formState.fields.firstOrNull { it.name == "nomineeName" } as FormTextValidators
    }

    private fun getGuardianName(item: NomineeInfoWithState): FormTextValidators {
        return item.formState.fields.firstOrNull { it.name == "GuardianName" } as FormTextValidators
    }

    private fun getGuardianRelationship(item: NomineeInfoWithState): FormTextValidators {
        return item.formState.fields.firstOrNull { it.name == "GuardianRelationShip" } as FormTextValidators
    }

    private fun getNomineeRelationship(item: NomineeInfoWithState): FormTextValidators {
        return item.formState.fields.firstOrNull { it.name == "nomineeRelationShip" } as FormTextValidators
    }

    private fun getNomineeDOB(item: NomineeInfoWithState): FormTextValidators {
        return item.formState.fields.firstOrNull { it.name == "nomineeDOB" } as FormTextValidators
    }

    fun validateNomineeName(formState: FormState<BaseState<*>>, text: String) {
        // Each validate call wraps the given form state in a new NomineeValidator, so nothing is
        // kept between calls.
        NomineeValidator(formState).validateNomineeNameField(text)
    }

    fun validateNomineeRelationShip(formState: FormState<BaseState<*>>, text: String) {
        NomineeValidator(formState).validateNomineeRelationShipField(text)
    }

    fun validateNomineeDOB(formState: FormState<BaseState<*>>, text: String) {
        NomineeValidator(formState).validateNomineeDOBField(text)
    }

    fun validateGuardianName(formState: FormState<BaseState<*>>, nomineeName: String) {
        NomineeValidator(formState).validateGuardianNameField(nomineeName)
    }

    fun validateGuardianRelationShip(formState: FormState<BaseState<*>>, text: String) {
        NomineeValidator(formState).validateGuardianRelationShipField(text)
    }

    fun addNominee() {
        viewModelScope.launch {
            val list = (processedData).toMutableList()
            // A new nominee starts at 5 with the investor address. With three or more nominees,
            // updateSlider changes nothing, so the new row stays at 5 and the other shares are
            // kept.
            val first = OBInvestorNomineeInfo(
                address = investorAddressInfo,
                percentage = FIVE_PER
            )
            val formState = createFormState(configFields)
            list.add(NomineeInfoWithState(first, formState))
            processedData = list
            // Example: one nominee at 100 plus an added one gives a size of 2. The first drops to
            // 50, and the second becomes 100 - 50 = 50.
            updateSlider(processedData.size)
            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData, false))
        }
    }

    fun deleteNominee(index: Int) {
        viewModelScope.launch {
            val list = (processedData).toMutableList()
            // An index outside the list throws inside the coroutine, and nothing is emitted.
            list.removeAt(index)
            processedData = list
            // Example: two nominees at 50 and 50, one deleted, leaves size 1, and the remaining
            // nominee is set to 100.
            updateSlider(processedData.size)
            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData, false))
        }
    }

    /**
     * Only the stored share changes, and the fraction is dropped, so 33.7 becomes 33; form fields
     * are left as they are.
     */
    fun updateNomineePercentage(position: Int, percentage: Double) {
        processedData.getOrNull(position)?.let { state ->
            state.nominee?.percentage = percentage.toInt()
        }
    }

    private fun updateSlider(total: Int) {
        // Handles only totals of 1 and 2; any other total leaves the shares as they are.
        when (total) {
            1 -> {
                processedData.forEach {
                    it.nominee?.percentage = HUNDRED_PER
                    getNomineeSliderTxt(it).value = "$HUNDRED_PER"
                    getNomineeSlider(it).value = "$HUNDRED_PER"
                }
            }

            2 -> {
                processedData.forEachIndexed { index, nomineeInfoWithState ->
                    if (nomineeInfoWithState.nominee?.percentage == HUNDRED_PER) {
                        nomineeInfoWithState.nominee?.percentage = FIFTY_PER
                        getNomineeSliderTxt(nomineeInfoWithState).value = "$FIFTY_PER"
                        getNomineeSlider(nomineeInfoWithState).value = "$FIFTY_PER"
                    } else {
                        if (index == 1) {
                            // Example: row 0 at 60 and row 1 at 5 give row 1 100 - 60 = 40; row 0,
                            // being neither 100 nor index 1, keeps 60 and only its slider field is
                            // refreshed.
                            val output =
                                (HUNDRED_PER - processedData[index - 1].nominee?.percentage!!)
                            nomineeInfoWithState.nominee?.percentage = output
                            getNomineeSliderTxt(nomineeInfoWithState).value = "$output"
                            getNomineeSlider(nomineeInfoWithState).value = "$output"
                        } else {
                            nomineeInfoWithState.nominee?.percentage?.let {
                                getNomineeSlider(nomineeInfoWithState).value = "$it"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 200 times the position of the first field that fails validation, or 300 when all
     * fields pass or the index is out of range. For example, a failing date of birth at position 3
     * gives 600, and a failing name at position 0 gives 0.
     */
    fun validateInnerFieldsOffset(index: Int): Int {
        var selectedIndex = -1
        if (processedData.size > index) {
            processedData[index].formState.fields.forEachIndexed { innerIndex, baseState ->
                if (!baseState.validate()) {
                    selectedIndex = innerIndex
                    return if (selectedIndex == -1) 300 else (selectedIndex * 200)
                }
            }
        }
        return if (selectedIndex == -1) 300 else (selectedIndex * 200)
    }

    fun validateNomineePercentage(
        total: Int,
        sliderPercentage: Int,
        onError: (error: Boolean) -> Unit
    ): Unit {
        // Only a single nominee is checked, and it must be exactly 100; with two or more nominees
        // no error is reported.
        when (total) {
            1 -> {
                if (sliderPercentage == HUNDRED_PER) {
                    onError(false)
                } else {
                    onError(true)
                }
            }

            else -> {
                onError(false)
            }
        }
    }

    fun validateNomineeAllocation(): Boolean {
        var percentageSum = 0

        // A single nominee must hold exactly 100, and several must add up to 100, for example 50 +
        // 45 + 5; an empty list returns false.
        if (processedData.isNotEmpty()) {
            if (processedData.size == 1) {
                processedData.first().nominee?.percentage?.let {
                    if (it == HUNDRED_PER)
                        return true
                }
            } else {
                for (state in processedData) {
                    percentageSum += state.nominee!!.percentage
                }
                if (percentageSum == HUNDRED_PER) return true
            }
        }
        return false
    }

    /**
     * Returns true when no first name repeats and false when one does, despite the flag's name.
     * Example: "A", "B", "A" returns false.
     */
    fun validateNomineeNames(): Boolean {
        if (processedData.isEmpty() || processedData.size == 1) return true
        var duplicateFound = true
        val map: MutableMap<String?, MutableList<NomineeInfoWithState>> = mutableMapOf()
        for (entry in processedData) {
            val firstName = entry.nominee?.firstName
            // First names are grouped by exact, case-sensitive equality, and rows with a null
            // first name share one group, so two such rows count as a repeat.
            val list = map.getOrPut(firstName, { mutableListOf() })
            list.add(entry)
        }
        if (map.isNotEmpty()) {
            for (entry in map.entries) {
                val duplicates = entry.value
                if (duplicates.size >= 2) {
                    duplicateFound = false
                    break
                }
            }
        }
        return duplicateFound
    }

    fun validate(): Int {
        // Returns the index of the first invalid nominee form, -1 if all are valid, -2 when opted out
        if (!isOPTIN) {
            // When opted out, validating submits at once, and -2 tells the caller the submission
            // has started.
            updateNominee()
            return -2
        }
        processedData.forEachIndexed { index, nominee ->
            val fields = nominee.formState.fields
            // More than five fields means the guardian fields are there; the date of birth then
            // switches to NomineeDOBExcludeMinorValidator, and that change stays on the field.
            val isGuardianRequired = fields.size > 5
            // map runs every field's validation even after one fails, so all fields of the row get
            // their state updated; the first row with any failure returns its index.
            fields.map {
                if (it.name == "nomineeDOB" && isGuardianRequired) {
                    it.validators = emptyList()
                    it.validators = listOf(Validators.NomineeDOBExcludeMinorValidator())
                }

                it.validate("")
            }.also {
                if (it.isNotEmpty()) {
                    val isValid = it.all { valid -> valid }
                    if (!isValid) return index
                }
            }

            if (processedData.size - 1 == index) {
                return -1
            }
        }
        return -1
    }

    /**
     * Reads the country lookup values that getCountryCodeAgainstCountryName uses for conversion.
     */
    fun getLookupCountryByKey(): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(FILookupType.CountryOfBirth.value)
    }

    fun updateBackFlow() {
        // Clears the back-flow flag so that the next fetch goes to the network.
        repo.setFromNomineeBackFlow(false)
    }

    fun updateList(nomineeInfoList: List<NomineeInfoWithState>) {
        // Saves the edited rows and sets the back-flow flag, so the next
        // fetchNomineeAndAddressInfo restores them instead of fetching.
        repo.setFromNomineeBackFlow(true)
        repo.setLocalUpdatedNomineeList(nomineeInfoList.toMutableList())
    }

    fun updateNominee() {
        // The flag is cleared before the request, so later fetches load from the network whether
        // or not the update succeeds.
        repo.setFromNomineeBackFlow(false)
        viewModelScope.launch {
            when (val response =
                eQUITYRepo.fetchUpdateNominee(
                    MFDatastore.accessToken,
                    constructNomineePostRequest(),
                    FIProductNew.Equity.value,
                    _isEQNomineeV3Enabled.value
                )) {
                is NetworkResponse.Success -> {
                    // A success without data posts nothing to either LiveData.
                    response.body.data?.let {
                        _updateNominee.postValue(it)
                    }
                }

                is NetworkResponse.Failure -> {
                    error.postValue(response.body.errorMessage())
                }


                is NetworkResponse.ApiError -> {
                    error.postValue(response.body as String)
                }

                is NetworkResponse.NetworkError -> {
                    error.postValue(response.body as String)
                }
            }
        }
    }

    fun fetchLookup(request: FILookUpRequest) {
        viewModelScope.launch {
            // Stores each returned lookup key in repo; NomineeRelation values are sorted by name,
            // while all other keys, including EQNomineeRelation, keep their server order.
            when (val response = repo.fetchLookup(request)) {
                is FIDataState.Success -> {
                    if (response.data.data.isNotEmpty()) {
                        for (lookup in response.data.data) {
                            if (lookup.key == FILookupType.NomineeRelation.value) {
                                repo.addLookupValuesByKey(
                                    lookup.key, lookup.values.sortedBy { it.name }
                                )
                            } else {
                                repo.addLookupValuesByKey(lookup.key, lookup.values)
                            }
                        }
                    }
                }

                is FIDataState.Error -> {
                    // Handling error scenario
                    _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            message = response.error.errorMessage(),
                            isInFieldError = false
                        )
                    )
                }

                // Loading is ignored, so no progress event is sent for lookups.
                FIDataState.Loading -> {}
            }
        }
    }

    /**
     * Built with no replay or buffer, so an event emitted while nobody collects is dropped; the
     * screen must collect before it triggers fetches or edits.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()

    val sharedFlow = _sharedFlow.asSharedFlow()

    /**
     * The five base fields, in this order. Their count of five is what addGuardianState,
     * removeGuardianState and validate compare against, and the two slider fields carry no
     * validators.
     */
    private val configFields = listOf(
        FieldConfig(
            "nomineeName",
            listOf(Validators.NomineeNameValidator())
        ),
        FieldConfig(
            "nomineeShareSlider",
            emptyList()
        ),
        FieldConfig(
            "nomineeShareSliderText",
            emptyList()
        ),
        FieldConfig(
            "nomineeDOB",
            listOf(Validators.NomineeDOBValidator())
        ),
        FieldConfig(
            "nomineeRelationShip",
            listOf(Validators.NomineeRelationShipValidator())
        ),
    )


}
