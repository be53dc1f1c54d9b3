/*
 * Backs the equity nominee screen, keeping an in-memory list of nominees paired with their form
 * fields and publishing changes as events on a shared flow. fetchNomineeAndAddressInfo fills the
 * list, either from the copy the repository kept after leaving the screen or from parallel nominee
 * and address calls. The add and delete actions, the slider rebalancing and setValue keep nominee
 * percentages and form field values in step. validate checks every form, and the POST step maps
 * country and guardian relationship names to lookup entries fetched earlier by fetchLookup. Opting
 * out skips validation and posts straight away.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.FieldConfig
import com.elsavo.network.model.enumeration.NomineeInfoWithState
import com.elsavo.network.model.enumeration.OBInvestorAddressType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorAddressInfo
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.request.OBNomineeRequest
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
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Depends on the repository for the network calls, the lookup cache and the back-navigation flag
 * with its saved list, so lookups must be fetched before the POST request is built.
 */
class EquityNomineeViewModel(
    private val repo : FIOnBoardingRepository
) : ViewModel() {

    /**
     * Communication address of the investor, set from the address response. Blank nominees copy it
     * as their default address.
     */
    var investorAddressInfo: OBInvestorAddressInfo? = null
        private set
    var isBottomSheetOpen: Boolean = false
    private val HUNDRED_PER = 100
    private val FIFTY_PER = 50
    /**
     * Starting share given to a nominee created by addNominee. It stays at this value unless
     * updateSlider rebalances it, which only happens when the list ends up with one or two
     * entries.
     */
    val FIVE_PER = 5
    /**
     * Starts true and is set false only when the fetched nominee data is marked as opted out. It
     * decides whether the POST request carries nominees and whether validate runs.
     */
    var isOPTIN : Boolean = true

    companion object {
        val GUARDIAN_PLACE_HOLDER = "For the nominee, guardian is"

    }

    /**
     * The five base fields for each nominee form. Other code treats a form with more than five
     * fields as one that has guardian fields, so adding a base field here changes that threshold.
     */
    private val configFields = listOf(
        FieldConfig("nomineeName", listOf(Validators.NomineeNameValidator())),
        FieldConfig("nomineeShareSlider", emptyList()),
        FieldConfig("nomineeShareSliderText", emptyList()),
        FieldConfig("nomineeDOB", listOf(Validators.NomineeDOBValidator())),
        FieldConfig("nomineeRelationShip", listOf(Validators.NomineeRelationShipValidator()))
    )
    private val ERRORMESSAGE = "Something went wrong, Please try again later"

    /**
     * Built with default settings, so there is no replay. Events emitted while nothing collects
     * are not kept for later collectors.
     */
    private val _sharedFlow =
        MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    /**
     * The list is replaced by a new one on add, delete and fetch, and each NomineeInfoWithState
     * inside it is changed in place.
     */
    var processedData: List<NomineeInfoWithState> = mutableListOf()

    /**
     * Builds one text validator per config entry, in the same order, so every nominee gets its own
     * independent field objects.
     */
    fun createFormState(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return FormState(
            fields = fields.map { config ->
                FormTextValidators(
                    name = config.name,
                    validators = config.validators
                )
            }
        )
    }

    /**
     * An empty input gives a single blank nominee with the investor address and 100 percent.
     * Otherwise each nominee is wrapped with a fresh form.
     */
    private fun processDataWithState(nomineeInfo: List<OBInvestorNomineeInfo>) : MutableList<NomineeInfoWithState> {
        val processedData: MutableList<NomineeInfoWithState> = mutableListOf<NomineeInfoWithState>()
        if (nomineeInfo.isEmpty()) {
            processedData.add(
                NomineeInfoWithState(
                    nominee = OBInvestorNomineeInfo(address = investorAddressInfo, percentage = HUNDRED_PER),

                    formState = createFormState(configFields)
                )
            )
        } else {
            // Copies the guardian's same-address flag into isChecked and treats a null flag as
            // false.
            nomineeInfo.forEach { nominee ->
                nominee.guardian?.isChecked = nominee.guardian?.sameNomineeAndGuardianAddress ?: false
                processedData.add(
                    NomineeInfoWithState(
                        nominee = nominee,
                        formState = createFormState(configFields)
                    )
                )
            }
        }
        return processedData
    }

    /**
     * Rebalances percentages for the new size after the removal, then emits the whole list so the
     * UI redraws.
     */
    fun deleteNominee(index :Int) {
        viewModelScope.launch {
            val list = processedData.toMutableList()
            list.removeAt(index)
            processedData  = (list)
            updateSlider(processedData.size)
            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
        }
    }

    /**
     * Rebalances only when one or two nominees remain. With three or more, percentages stay as
     * they are, so a newly added nominee keeps FIVE_PER.
     */
    private fun updateSlider(totalNominee: Int) {
        when (totalNominee) {
            // A sole nominee always receives 100 percent, both in the model and in the slider and
            // text fields.
            1 -> {
                processedData.forEachIndexed { index, nomineeInfoWithState ->
                    nomineeInfoWithState.nominee?.percentage = HUNDRED_PER
                    getNomineeSliderTxt(nomineeInfoWithState).value = HUNDRED_PER.toString()
                    getNomineeSlider(nomineeInfoWithState).value = HUNDRED_PER.toString()
                }
            }
            // A nominee at 100 drops to 50, and the second nominee takes whatever the first
            // leaves. Adding to [100] gives [100, 5], the first becomes 50 and the second becomes
            // 100 - 50 = 50.
            2 -> {
                processedData.forEachIndexed { index, nomineeInfoWithState ->
                    if (!(nomineeInfoWithState.nominee?.percentage == 0) && nomineeInfoWithState.nominee?.percentage == HUNDRED_PER) {
                        nomineeInfoWithState.nominee?.percentage = FIFTY_PER
                        getNomineeSliderTxt(nomineeInfoWithState).value =
                            FIFTY_PER.toString()
                        getNomineeSlider(nomineeInfoWithState).value =
                            FIFTY_PER.toString()
                    } else if (index == 1) {
                        // Reads the first nominee after it may already have been halved during
                        // this same loop, so the pair sums to 100.
                        val sum = HUNDRED_PER - (processedData.get(index - 1).nominee?.percentage!!)
                        nomineeInfoWithState.nominee?.percentage = sum
                        getNomineeSliderTxt(nomineeInfoWithState).value = sum.toString()
                        getNomineeSlider(nomineeInfoWithState).value = sum.toString()
                    } else {
                        // A first nominee below 100 keeps its percentage, and only the slider
                        // value is refreshed from it.
                        nomineeInfoWithState.nominee?.percentage?.let {
                            getNomineeSlider(nomineeInfoWithState).value = it.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the nominee list for the POST request from copies, so the country and relationship
     * rewrites below leave the nominee objects held in processedData unchanged.
     */
    private fun getNomineeListAlone() : List<OBInvestorNomineeInfo>  {
        val tempProcessedData = mutableListOf<OBInvestorNomineeInfo>()
        processedData.forEach {state->
            state.nominee?.let {nominee ->
                val reformedNominee = nominee.copy(address = nominee.address?.copy(), guardian = nominee.guardian?.copy(relationship = nominee.guardian?.relationship, address = nominee.guardian?.address?.copy()))
                tempProcessedData.add(reformedNominee)
                // The guardian relationship is rewritten only when the equity relationship lookup
                // is cached. A value with no match there becomes null.
                if (nominee.guardian != null) {
                    val lookupListRelationship = getLookupRelationShipsByKey(FILookupType.EQNomineeRelation.value)
                    if(lookupListRelationship != null){
                        val mapRelationship = nominee.guardian?.relationship?.let {
                            getMappingForSelectedLookUP(lookupListRelationship, it)
                        }
                        reformedNominee.guardian!!.relationship = mapRelationship?.name
                    }
                    // Country rewrites apply only when a lookup match exists. An unmatched country
                    // keeps its original text.
                    nominee.guardian?.address?.country?.let {
                        getCountryCodeAgainstCountryName(it)?.let {
                            reformedNominee.guardian!!.address?.country = it
                        }
                    }
                }
                nominee.address?.country?.let {
                    getCountryCodeAgainstCountryName(it)?.let {
                        reformedNominee.address?.country = it
                    }
                }
            }
        }
        return tempProcessedData.toList()
    }

    /**
     * Returns null when the country lookup is not cached, when the country is null, or when
     * nothing matches.
     */
    private fun getCountryCodeAgainstCountryName(country: String?): String? {
        return getLookupCountryByKey()?.let { countryLookUps ->
            country?.let {
                getMappingForSelectedLookUP(
                    item = countryLookUps,
                    value = it
                )
            }?.name
        }
    }

    /**
     * Appends a nominee that has the investor's address and FIVE_PER. With one existing nominee at
     * 100, updateSlider turns the list into 50 and 50.
     */
    fun addNominee() {
        viewModelScope.launch {
            val list = processedData.toMutableList()
            list.add(
                NomineeInfoWithState(
                    nominee = OBInvestorNomineeInfo(
                        address = investorAddressInfo,
                        percentage = FIVE_PER
                    ),
                    formState = createFormState(configFields)
                )
            )
            processedData = list
            updateSlider(processedData.size)
            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
        }
    }

    /**
     * Fractions are truncated, so 33.7 is stored as 33. An out-of-range position is ignored.
     */
    fun updateNomineePercentage(position: Int, percentage: Double) {
        processedData.getOrNull(position)?.nominee?.percentage = percentage.toInt()
    }
/**
 * Clears the repository flag, so the next fetch goes to the network.
 */
fun updateBackFlow() {
    repo.setFromNomineeBackFlow(false)
}
    /**
     * Saves the current list in the repository and sets the flag, so the next
     * fetchNomineeAndAddressInfo restores this list instead of calling the network.
     */
    fun updateList(nomineeInfoList: List<NomineeInfoWithState>) {
        repo.setFromNomineeBackFlow(true)
        repo.setLocalUpdatedNomineeList(nomineeInfoList.toMutableList())
    }

    /**
     * Uses the first KYC address when there is one. Otherwise it uses the actual addresses: for an
     * NRI the first with type communication, which may be null, and for others the first entry.
     */
    private fun processAddressInfoAndUpdateLocalObj(addressInfo: AddressInfoData) {
        val address = addressInfo.kyc?.takeIf { it.isNotEmpty() }?.first()
            ?: addressInfo.actual?.takeIf { it.isNotEmpty() }
                ?.let { actual ->
                    if (OBDataStore.getInvestorResidentType() == OBResidentType.Nri) {
                        actual.firstOrNull { it.addressType?.value == "communication" }
                    } else {
                        actual.first()
                    }
                }
        // Missing parts become empty strings around the comma, so line1 "12 Main St" and a null
        // line2 give "12 Main St,".
        val formattedAddressInfo = OBInvestorAddressInfo(
            addressType = OBInvestorAddressType.Communication,
            addressLine1 = "${address?.addressLine1 ?: ""}," + "${address?.addressLine2 ?: ""}",
            city = address?.city,
            state = address?.state,
            pinCode = address?.pinCode,
            country = address?.country
        )
        investorAddressInfo = formattedAddressInfo
        processDataWithState(
            listOf(
                OBInvestorNomineeInfo(
                    address = investorAddressInfo
                )
            )
        )
    }

     /**
      * A form with five or fewer fields is taken to have no guardian fields yet, so both guardian
      * fields are appended at most once.
      */
     fun addGuardianState(fields: List<BaseState<*>>): List<BaseState<*>> {
        if (fields.size <= 5) {
            return fields.addAll(
                listOf(
                    FormTextValidators(
                        name = "GuardianName",
                        validators = listOf(Validators.GuardianNameValidator())
                    ),
                    FormTextValidators(
                        name = "GuardianRelationShip",
                        validators = listOf(Validators.GuardianRelationShipValidator())
                    )
                )
            )
        } else {
            return fields
        }

    }

    /**
     * These getters cast the result of a name search. If the named field is missing, the cast
     * throws, so the guardian getters need addGuardianState to have run first.
     */
    private fun getNomineeSlider(item: NomineeInfoWithState) : FormTextValidators =
        item.formState.fields.find { it.name == "nomineeShareSlider" } as FormTextValidators
    private fun getNomineeSliderTxt(item: NomineeInfoWithState) : FormTextValidators =
        item.formState.fields.find { it.name == "nomineeShareSliderText" } as FormTextValidators
    private fun getNomineeDOB(item: NomineeInfoWithState) : FormTextValidators =
        item.formState.fields.find { it.name == "nomineeDOB" } as FormTextValidators
    private fun getNomineeName(item: NomineeInfoWithState) : FormTextValidators =
        item.formState.fields.find { it.name == "nomineeName" } as FormTextValidators
    private fun getNomineeRelationship(item: NomineeInfoWithState) : FormTextValidators =
        item.formState.fields.find { it.name == "nomineeRelationShip" } as FormTextValidators
    private fun getGuardianName(item: NomineeInfoWithState) : FormTextValidators =
        item.formState.fields.find { it.name == "GuardianName" } as FormTextValidators
    private fun getGuardianRelationship(item: NomineeInfoWithState) : FormTextValidators =
        item.formState.fields.find { it.name == "GuardianRelationShip" } as FormTextValidators

    /**
     * Reads the country list from the repository cache that fetchLookup fills.
     */
    fun getLookupCountryByKey(): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(FILookupType.CountryOfBirth.value)
    }

    fun getLookupRelationShipsByKey(key : String): List<FICommonLookupValue>?{
        return repo.getLookupValuesByKey(key)
    }

    /**
     * A one-character value is matched against entry names, and anything longer is matched against
     * entry values. Callers take the matched entry's name.
     */
    fun getMappingForSelectedLookUP(item: List<FICommonLookupValue>, value: String): FICommonLookupValue? {

        if (value.length == 1){
            return item.find { it.name == value }
        }
        return item.find { it.value == value }
    }

    /**
     * Caches every key that comes back, sorting only the NomineeRelation values by order. The
     * callback runs only when the response has at least one key.
     */
    fun fetchLookup(request: FILookUpRequest, action: (() -> Unit)? = null) {
        viewModelScope.launch {
            when (val response = repo.fetchLookup(request)) {
                is FIDataState.Success -> {
                    if (response.data.data.isNotEmpty()) {
                        response.data.data.forEach {
                            when (it.key) {
                                FILookupType.NomineeRelation.value -> {
                                    val sortList = it.values.sortedBy { it.order }
                                    repo.addLookupValuesByKey(
                                        it.key,
                                        sortList
                                    )
                                }
                                else -> {
                                    repo.addLookupValuesByKey(
                                        it.key,
                                        it.values
                                    )
                            }
                            }

                        }
                        action?.invoke()
                    }
                }

                is FIDataState.Error -> {
                    // Lookup failures are always shown with the tooltip flag set to true.
                    _sharedFlow.emit(ApiResultEvents.ShowError(response.error.errorMessage(), true))
                }
                else -> {}
            }
        }
    }
    /**
     * Takes the investor id from the repository, while the POST request takes it from OBDataStore.
     */
    private fun getInvestorNomineeRequest(): OBInvestorNomineeRequest {
        return OBInvestorNomineeRequest(investorId = repo.getInvestorId(), product = FIProductNew.Equity)
    }
    /**
     * If the user left this screen and came back, the saved list is restored and emitted without
     * any network call.
     */
    fun fetchNomineeAndAddressInfo() {
        if (repo.isFromNomineeBackFlow()) {
            CoroutineScope(Dispatchers.Main).launch { processedData = repo.getLocalUpdatedNomineeList()
                _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(repo.getLocalUpdatedNomineeList()))
            }
        } else {
            viewModelScope.launch {

                // Both requests start before the loader event, so they run at the same time.
                // Awaiting both means the branch below sees both results.
                val nomineeRequest = async { repo.fetchInvestorNominee(getInvestorNomineeRequest()) }
                val addressInfoRequest = async {  repo.fetchAddress(selectedFIProduct = FIProductNew.Equity.value)}

                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
                val nomineeInfoResponse = nomineeRequest.await()
                val addressResponse = addressInfoRequest.await()

                // The address is processed first so that a blank nominee made afterwards carries
                // the investor address.
                if (nomineeInfoResponse is FIDataState.Success && addressResponse is FIDataState.Success) {
                    processAddressInfoAndUpdateLocalObj(addressInfo = addressResponse.data)
                    val data = nomineeInfoResponse.data.data
                    if(data == null){
                        processedData = processDataWithState(nomineeInfo = listOf())
                        _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                    }else{
                        // Opting out empties the list and flips isOPTIN, so a later validate posts
                        // an opted-out request.
                        if(data.optedOut){
                            processedData = emptyList()
                            isOPTIN = false
                            _sharedFlow.emit(ApiResultEvents.OptedOutFlow(true))
                        }else{
                            processedData = processDataWithState(nomineeInfo = data.data ?: listOf())
                            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                        }
                    }

                } else if (addressResponse is FIDataState.Success) {
                    processAddressInfoAndUpdateLocalObj(addressInfo = addressResponse.data)
                    processedData = processDataWithState(nomineeInfo = listOf())
                    _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                } else if (nomineeInfoResponse is FIDataState.Success) {
                    processedData = processDataWithState(nomineeInfo = nomineeInfoResponse.data.data?.data ?: listOf())
                    _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                } else {
                    processedData = processDataWithState(nomineeInfo = listOf())
                    _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                }
            }

        }
    }

    /**
     * Removes the last two fields, where addGuardianState puts the guardian fields, only when the
     * form has more than five. With seven fields, indices 6 and then 5 are removed.
     */
    fun removeGuardianState(fields: List<BaseState<*>>): List<BaseState<*>> {
        val tempList = fields.toMutableList()
        if(tempList.size > 5){
            tempList.removeAt(fields.size-1)
            tempList.removeAt(fields.size-2)
        }
        return tempList
    }

    /**
     * Pushes model values into the form fields. Base fields are filled only for nominees with a
     * non-empty first name, and a null property is written as the text "null" by toString.
     */
    fun setValue() {
        if(isOPTIN) {
            processedData.forEachIndexed { index, nomineeInfoWithState ->
                nomineeInfoWithState.nominee?.firstName?.let {
                    if (it.isNotEmpty()) {
                        getNomineeSlider(nomineeInfoWithState).value =
                            nomineeInfoWithState.nominee?.percentage.toString()
                        getNomineeSliderTxt(nomineeInfoWithState).value =
                            nomineeInfoWithState.nominee?.percentage.toString()
                        getNomineeRelationship(nomineeInfoWithState).value =
                            nomineeInfoWithState.nominee?.relationship.toString()
                        getNomineeDOB(nomineeInfoWithState).value =
                            nomineeInfoWithState.nominee?.dateOfBirth.toString()
                        getNomineeName(nomineeInfoWithState).value =
                            nomineeInfoWithState.nominee?.firstName.toString()
                    }
                }
                // Any nominee with a guardian gets the guardian fields added. They are filled only
                // when the guardian has a non-empty first name.
                nomineeInfoWithState.nominee?.guardian?.let { guardian ->
                    nomineeInfoWithState.formState.fields = addGuardianState(
                        nomineeInfoWithState.formState.fields
                    )
                    guardian.firstName?.let {
                        if (it.isNotEmpty()) {
                            getGuardianName(nomineeInfoWithState).value =
                                guardian.firstName.toString()
                            getGuardianRelationship(nomineeInfoWithState).value =
                                guardian.relationship.toString()
                        }
                    }

                }


            }
        }
    }

    /**
     * Each validate helper wraps the given form state in a new NomineeValidator, so no validator
     * state carries over between calls.
     */
    fun validateGuardianName(formState: FormState<BaseState<*>>, nomineeName: String) {
        NomineeValidator(formState).validateGuardianNameField(nomineeName)
    }

    fun validateGuardianRelationShip(
        formState: FormState<BaseState<*>>,
        text: String
    ) {
        NomineeValidator(formState).validateGuardianRelationShipField(text)
    }

    /**
     * An empty list is invalid. A single nominee needs exactly 100, and several need a total of
     * 100, so [50, 30, 20] passes and [50, 30] fails.
     */
    fun validateNomineeAllocation(): Boolean {
        if (processedData.isNotEmpty()) {
            if (processedData.size == 1) {
                if (processedData.first().nominee?.percentage == HUNDRED_PER) {
                    return true
                }
            } else {
                val totalSum = processedData.fold(
                    0
                ) { acc, item ->
                    acc.plus(item.nominee!!.percentage)
                }
                if (totalSum.toInt() == HUNDRED_PER) {
                    return true
                }
                return false
            }
        }
        return false

    }

    /**
     * When opted out, no nominees are sent and only the opted-out flag and investor id describe
     * the choice.
     */
    private fun constructNomineePostRequest(): OBNomineeRequest {
        val request = OBNomineeRequest(
            optedOut = !isOPTIN,
            investorId = OBDataStore.getInvestorID(),
            nominees = if (isOPTIN) getNomineeListAlone() else listOf()
        )
        return request
    }

    fun validateNomineeName(formState: FormState<BaseState<*>>, text: String) {
        NomineeValidator(formState).validateNomineeNameField(text)
    }

    fun validateNomineeDOB(formState: FormState<BaseState<*>>, text: String) {
        NomineeValidator(formState).validateNomineeDOBField(text)
    }

    fun validateNomineeRelationShip(formState: FormState<BaseState<*>>, text: String) {
        NomineeValidator(formState).validateNomineeRelationShipField(text)
    }

    /**
     * Names are compared exactly, so two nominees named "Ravi" fail the check, and so do two
     * nominees with no first name, which share the null key.
     */
    fun validateNomineeNames(): Boolean {
        if(processedData.isEmpty() || processedData.size == 1){
            return true
        }else{
            val names = processedData.groupBy { it.nominee?.firstName }
            if (names.isNotEmpty()){
                for (key in names) {
                    if (key.value.size >= 2) {
                        return false
                    }
                }
            }
            return true
        }
    }

    /**
     * The slider must sit at 100 only when there is a single nominee. For any other count, onError
     * always receives false.
     */
    fun validateNomineePercentage(total: Int, sliderPercentage : Int, onError: (Boolean) -> Unit) {

        if(total == 1){
            if(sliderPercentage == HUNDRED_PER){
                onError(false)
            }else{
                onError(true)
            }
        }else{
            onError(false)
        }
    }
    // Returns the index of the first invalid nominee, -1 when all are valid, -2 when opted out
    fun validate() : Int {
        // Opting out skips form checks entirely and starts the POST at once.
        if(!isOPTIN){
            postNomineeDetailsToAPI()
            return -2
        }
            processedData.forEachIndexed { index, nominee ->
                var count = 0
                var list = ArrayList<Boolean>()
                // More than five fields means guardian fields are present. The DOB validators for
                // that form are then replaced with the exclude-minor validator, and the
                // replacement remains on the field afterwards.
                if (nominee.formState.fields.size > 5) {
                    count = 1
                }
                nominee.formState.fields.forEach {
                    if (it.name == "nomineeDOB"){
                        if (count == 1) {
                            it.validators = emptyList()
                            it.validators = listOf(Validators.NomineeDOBExcludeMinorValidator())

                        }
                    }
                    // Every field is validated with an empty string argument and its result
                    // recorded, and the first failing nominee's index is returned.
                    list.add(it.validate(""))
                 }
                if (list.isNotEmpty()) {
                    list.forEach {
                        if (!it) {
                            return index
                        }
                    }

                }
                if( (processedData.size - 1) == index ){
                    return -1
                }
            }
        // Also reached when processedData is empty.
        return -1
    }

    /**
     * Clears the back-navigation flag before posting, so a later visit fetches fresh data.
     */
    fun postNomineeDetailsToAPI() {
        repo.setFromNomineeBackFlow(false)
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val nomineeRequest = constructNomineePostRequest()
            val nomineeResponse = repo.postInvestorNominee(requestData = nomineeRequest, selectedFIProduct = FIProductNew.Equity)
            when (nomineeResponse) {
                is FIDataState.Success<*> -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    // On success the loader is hidden and navigation goes to the route named
                    // "Bank".
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(route = "Bank"))
                }

                is FIDataState.Error -> {
                    var message = ""
                    var toBeShownAsTooltip: Boolean = false
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    when (val error = nomineeResponse.error) {
                        is MFNetworkError.ClientError -> {
                            if (error.errorList.isNotEmpty()) {
                                val mfError = error.errorList.first()
                                when {
                                    // The first client error's description is always shown, and
                                    // codes in this listed set (checked after trimming) are also
                                    // flagged as tooltips. An empty error list or any other error
                                    // type gives the generic message without the tooltip flag.
                                    mfError.code?.trim() in listOf("1170", "1171", "1172","1173", "1174", "1175","1176", "1177", "1178", "1179") -> {
                                        message = mfError.desc.toString()
                                        toBeShownAsTooltip = true
                                    }
                                    else -> {
                                        message = mfError.desc.toString()
                                    }
                                }
                            } else {
                                message = ERRORMESSAGE
                            }
                        }
                        else -> message = ERRORMESSAGE
                    }
                    _sharedFlow.emit(ApiResultEvents.ShowError(message, toBeShownAsTooltip))
                }
                else -> {}
            }
        }
    }
}
