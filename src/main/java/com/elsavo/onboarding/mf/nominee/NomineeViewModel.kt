/*
 * Holds the nominee form for a mutual fund onboarding flow and keeps the nominee data and each
 * nominee's field states in step. fetchNominee loads nominees from FIOnBoardingRepository into
 * processedData, pairing each with a fresh FormState built from configFields, and the UI then
 * calls setValue to fill those fields. addNominee and deleteNominee replace processedData and
 * rebalance share percentages through updateSlider. The validate methods check fields, names and
 * allocation before getNomineeListAlone and postNomineeDetailsToAPI send the data. Results,
 * errors, loaders and navigation reach the UI as ApiResultEvents on sharedFlow.
 */
package com.elsavo.onboarding.mf.nominee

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
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import com.elsavo.network.model.request.OBInvestorNomineeRequest
import com.elsavo.network.model.request.OBNomineeRequest
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.OBDataStore
import com.elsavo.util.addAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class NomineeViewModel(private val repo: FIOnBoardingRepository) : ViewModel() {
    var isBottomSheetOpen = false
    /**
     * Share percentages are whole numbers; a lone nominee must hold HUNDRED_PER, and FIFTY_PER is
     * the even split used when a second nominee is added.
     */
    private val HUNDRED_PER = 100
    private val FIFTY_PER = 50
    /**
     * Starting share given to every nominee created by addNominee, before updateSlider rebalances
     * it.
     */
    val FIVE_PER = 5

    /**
     * Field order and count matter: the base form has exactly these five fields, so a size above 5
     * elsewhere means the two guardian fields have been appended. The validator objects in these
     * lists are shared by every nominee's form, while the field states are new for each nominee.
     */
    private val configFields = listOf(
        FieldConfig(
            "nomineeName", listOf(
                Validators.NomineeNameValidator(),
                Validators.NomineeSameNameValidator("Investor and Nominee cannot be same", repo.getProfileStatusInvestorName())
            )
        ),
        FieldConfig("nomineeShareSlider", emptyList()),
        FieldConfig("nomineeShareSliderText", emptyList()),
        FieldConfig("nomineeDOB", listOf(Validators.NomineeDOBValidator())),
        FieldConfig("nomineeRelationShip", listOf(Validators.NomineeRelationShipValidator()))
    )

    private val errorMessages = "Something went wrong, Please try again later"

    /**
     * With the default settings this flow has no replay, so a collector sees only events emitted
     * after it subscribes.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    /**
     * Replaced with a new list whenever nominees are added, removed or loaded, while the nominee
     * objects inside it are changed in place by the slider and percentage updates.
     */
    var processedData: List<NomineeInfoWithState> = ArrayList()

    /**
     * Builds the form state with one text field per field config.
     */
    private fun createFormState(fields: List<FieldConfig>): FormState<BaseState<*>> {
        // Builds new FormTextValidators for each config, so nominees never share field values even
        // though they share validator instances.
        val stateList = fields.map { config ->
            FormTextValidators(
                name = config.name,
                validators = config.validators,
            )
        }
        return FormState(stateList)
    }

    private fun processDataWithState(nomineeInfo: List<OBInvestorNomineeInfo>?): List<NomineeInfoWithState> {
        val list = mutableListOf<NomineeInfoWithState>()
        // A null or empty input still yields one blank nominee at 100%, so the form always shows
        // at least one entry.
        if (nomineeInfo.isNullOrEmpty()) {
            val emptyInfo = OBInvestorNomineeInfo(percentage = HUNDRED_PER)
            val data = NomineeInfoWithState(
                nominee = emptyInfo,
                formState = createFormState(configFields)
            )
            list.add(data)
        } else {
            nomineeInfo.forEach { info ->
                val data = NomineeInfoWithState(
                    nominee = info,
                    formState = createFormState(configFields)
                )
                list.add(data)
            }
        }
        return list
    }

    /**
     * Updates the slider values for the nominees in `processedData` based on the total number provided.
     * If there is only one nominee, that nominee gets 100%. If there are two nominees, a nominee at 100%
     * drops to 50%, the second nominee otherwise takes what the first one leaves, and the remaining
     * slider is synced with its stored percentage. Any other count leaves the values unchanged.
     *
     * @param totalNominee The total number of nominees currently in the list.
     */
    private fun updateSlider(totalNominee: Int) {
        // Example for two nominees after addNominee: [100, 5] becomes [50, 50], because the first
        // drops to FIFTY_PER and the second takes 100 minus 50. After deleting down to two, [40,
        // 30] becomes [40, 60]: the first only has its slider synced, and the second takes 100
        // minus 40.
        when (totalNominee) {
            1 -> {
                processedData.forEach { data ->
                    data.nominee?.percentage = HUNDRED_PER
                    getNomineeSliderTxt(data).value = "$HUNDRED_PER"
                    getNomineeSlider(data).value = "$HUNDRED_PER"
                }
            }

            2 -> {
                processedData.forEachIndexed { index, data ->
                    if (data.nominee?.percentage == HUNDRED_PER) {
                        data.nominee?.percentage = FIFTY_PER
                        getNomineeSliderTxt(data).value = "$FIFTY_PER"
                        getNomineeSlider(data).value = "$FIFTY_PER"
                    } else if (index == 1) {
                        // Reads the first nominee after its own update in this same loop, so a
                        // first nominee just reduced to 50 leaves 50 here.
                        val percentage =
                            HUNDRED_PER - (processedData[index - 1].nominee?.percentage)!!
                        data.nominee?.percentage = percentage
                        getNomineeSliderTxt(data).value = "$percentage"
                        getNomineeSlider(data).value = "$percentage"
                    } else {
                        // Only the slider field is synced here; the slider text field keeps its
                        // current value.
                        data.nominee?.let {
                            getNomineeSlider(data).value = it.percentage.toString()
                        }
                    }
                }
            }
        }

    }

    /**
     * Adds a state for a guardian to the given list of fields if the number of fields is at most 5.
     * The guardian state includes fields for the guardian's name and relationship.
     *
     * @param fields The list of existing fields to which the guardian state will be added.
     * @param nomineeState The base state object representing the nominee's name, to enforce guardian/nominee name validation.
     * @return A list of BaseState objects including the original fields and the new guardian fields if applicable; otherwise, returns the original list.
     */
    fun addGuardianState(
        fields: List<BaseState<*>>,
        nomineeState: FormTextValidators
    ): List<BaseState<*>> {
        // Guarding on five fields stops the guardian fields from being appended twice, so setValue
        // can be called again without duplicating them. The nominee name state is handed to the
        // guardian name validator together with the investor name.
        return if (fields.size <= 5) {
            fields.addAll(
                listOf(
                    FormTextValidators(
                        name = "GuardianName",
                        validators = listOf(
                            Validators.GuardianSameNameValidator(
                                "Investor and Guardian cannot be same",
                                repo.getProfileStatusInvestorName(),
                                nomineeState
                            )
                        )
                    ),
                    FormTextValidators(
                        name = "GuardianRelationShip",
                        validators = listOf(Validators.GuardianRelationShipValidator())
                    )
                )
            )
        } else fields
    }

    /**
     * Removes the guardian fields from a copy of the provided list if there are more than 5 fields.
     * The guardian name and relationship fields are assumed to be the last two fields in the list.
     *
     * @param fields The list of fields from which guardian fields should be removed.
     * @return A new list of BaseState objects with the guardian fields removed if applicable; otherwise, an unchanged copy.
     */
    fun removeGuardianState(fields: List<BaseState<*>>): List<BaseState<*>> {
        val guardianRemovedList = fields.toMutableList()
        if (guardianRemovedList.size > 5) {
            // The last element is removed first, so index size-2 still points at the original
            // second-to-last element, which is now the last one.
            guardianRemovedList.removeAt(index = fields.size - 1)
            guardianRemovedList.removeAt(index = fields.size - 2)
        }
        return guardianRemovedList
    }

    fun updateNomineePercentage(position: Int, percentage: Double) {
        processedData.getOrNull(position)?.apply {
            // toInt truncates toward zero, so a slider value of 49.9 is stored as 49; a position
            // outside the list is ignored.
            nominee?.percentage = percentage.toInt()
        }
    }

    /**
     * Fills the form fields from the loaded nominee and guardian data.
     */
    fun setValue() {
        // Nominee fields are filled only when the nominee has a non-empty first name, so blank
        // placeholder nominees keep their empty fields.
        processedData.forEach { nomineeState ->
            nomineeState.nominee?.firstName.let { nomineeName ->
                if (nomineeName?.isNotEmpty() == true) {
                    getNomineeSlider(nomineeState).value = nomineeState.nominee?.percentage.toString()
                    getNomineeSliderTxt(nomineeState).value = nomineeState.nominee?.percentage.toString()
                    getNomineeRelationship(nomineeState).value  = nomineeState.nominee?.relationship.toString()
                    getNomineeDOB(nomineeState).value  = nomineeState.nominee?.dateOfBirth.toString()
                    getNomineeName(nomineeState).value  = nomineeState.nominee?.firstName.toString()
                }
            }
            // Guardian fields are added whenever a guardian object exists, but are filled only
            // when the guardian's first name is non-empty. The field is added first because the
            // guardian getters cast the found field and fail when it is absent.
            nomineeState.nominee?.guardian?.let { guardian ->
            nomineeState.formState.fields =
                addGuardianState(nomineeState.formState.fields, getNomineeName(nomineeState))

            guardian.firstName.let { guardianName ->
                    if (guardianName?.isNotEmpty() == true) {
                        getGuardianName(nomineeState).value = guardian.firstName.toString()
                        getGuardianRelationship(nomineeState).value = guardian.relationship.toString()
                    }
                }}
        }
    }

    fun addNominee() {
        viewModelScope.launch {
            // Builds a new list rather than mutating the old one, so holders of the previous
            // processedData reference do not see the new nominee.
            processedData  = processedData.toMutableList().apply {
                val empValue = OBInvestorNomineeInfo(percentage = FIVE_PER)
                add(
                   NomineeInfoWithState(nominee = empValue, formState = createFormState(configFields))
                )
            }.toMutableList()
            // Rebalancing happens before the emit, so the UI receives the list with percentages
            // already adjusted.
            updateSlider(processedData.size)
            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData, false))
        }
    }

    fun deleteNominee(index: Int) {
        viewModelScope.launch {
            processedData = processedData.toMutableList()
                .apply {
                    // An index outside the list makes removeAt throw inside the coroutine.
                    removeAt(index)
                }.toMutableList()
            updateSlider(processedData.size)
            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData, false))
        }
    }

    fun fetchLookup(request: FILookUpRequest) {
        viewModelScope.launch {
            val response = repo.fetchLookup(request)
            when (response) {
                is FIDataState.Success -> {
                    // Each lookup key is stored separately in the repository. Nominee relation
                    // values are stored ordered by their order field, and the values for every
                    // other key are stored in the order received.
                    if (response.data.data.isNotEmpty()) {
                        response.data.data.forEach { info ->
                            if (info.key == FILookupType.NomineeRelation.value) {
                                val sortedValues = info.values.sortedBy { mode ->
                                    mode.order
                                }
                                repo.addLookupValuesByKey(info.key, sortedValues)
                            } else {
                                repo.addLookupValuesByKey(info.key, info.values)
                            }
                        }
                    }
                }

                is FIDataState.Error -> {
                    // Lookup failures are the only fetch errors surfaced to the user here, with
                    // the dialog flag set to true.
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
     * A missing investor id is replaced by orEmpty before the request is built.
     */
    private fun getInvestorNomineeRequest(): OBInvestorNomineeRequest {
        return OBInvestorNomineeRequest(
            investorId = repo.getInvestorID().orEmpty(),
            product = FIProductNew.MutualFund
        )
    }

    fun fetchNominee() {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            // Every success and error path below assigns processedData and emits
            // SuccessWithDataList, so the UI always receives a list with at least one nominee.
            val response = repo.fetchInvestorNominee(getInvestorNomineeRequest())
            when (response) {
                is FIDataState.Success -> {
                    response.data.data?.let {
                        if (!it.optedOut) {
                            if (!it.data.isNullOrEmpty()) {
                                processedData = processDataWithState(it.data)
                                _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                            } else {
                                processedData = processDataWithState(emptyList())
                                _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                            }
                        } else {
                            // An opted-out investor still gets one blank nominee, and OptedOutFlow
                            // is emitted after the list so the UI can switch modes once the list
                            // is in place.
                            processedData = processDataWithState(emptyList())
                            _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                            _sharedFlow.emit(ApiResultEvents.OptedOutFlow(true))
                        }

                    } ?: kotlin.run {
                        processedData = processDataWithState(emptyList())
                        _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))
                    }

                }

                is FIDataState.Error -> {
                    // A failed fetch is not reported as an error; it falls back to one blank
                    // nominee at 100%.
                    processedData = processDataWithState(emptyList())
                    _sharedFlow.emit(ApiResultEvents.SuccessWithDataList(processedData))

                }
                else -> {}
            }
        }
    }

    fun getLookupRelationShipsByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key)
    }

    /**
     * Validates the fields of every nominee and returns the index of the first nominee
     * with an invalid field, or -1 when all are valid.
     */
    fun validate(): Int {
        processedData.forEachIndexed { index, data ->
            val validations = data.formState.fields.map { state ->
                if (state.name == "nomineeDOB" && data.formState.fields.size > 5) {
                    // More than five fields means guardian fields are present, so the DOB field's
                    // validators are replaced with NomineeDOBExcludeMinorValidator before
                    // validating.
                    state.validators = emptyList()
                    state.validators =
                        listOf(Validators.NomineeDOBExcludeMinorValidator())
                }
                // Every field of a nominee is validated, even after an earlier one fails, so all
                // invalid fields can show their errors together.
                state.validate("")
            }
            // Returns the first nominee index with any failing field. return@forEachIndexed only
            // moves on to the next nominee, and -1 is returned after the last valid one or when
            // the list is empty.
            return if (validations.any { !it }) index else run {
                if (index == processedData.size - 1) -1 else return@forEachIndexed
            }
        }
        return -1
    }

    fun getNomineeListAlone(): List<OBInvestorNomineeInfo> {
        val list = mutableListOf<OBInvestorNomineeInfo>()
        processedData.forEach {
            it.nominee?.let { nominee->
                val data = nominee.copy()
                list.add(data)
                nominee.guardian?.let {
                    val relationShip =
                        getLookupRelationShipsByKey(FILookupType.GuardianRelation.value)
                    relationShip?.let {
                        // The stored guardian relationship is mapped to its lookup entry and
                        // replaced with that entry's name. When the guardian relation lookup has
                        // not been loaded, the relationship is left unchanged; when no entry
                        // matches, it becomes null.
                        val guardianRelationShip = nominee.guardian?.relationship?.let { gr ->
                            getMappingForSelectedLookUP(it, gr)
                        }
                        nominee.guardian!!.relationship = guardianRelationShip?.name
                    }
                }
            }
        }
       return list.toList() //clone
    }

    private fun constructNomineePostRequest(
        nominee: List<OBInvestorNomineeInfo>,
        isOptedOut:Boolean
    ): OBNomineeRequest {
        // The investor id comes from OBDataStore here, while the fetch request reads it through
        // repo.getInvestorID().
        val request = OBNomineeRequest(
            optedOut = isOptedOut,
            investorId = OBDataStore.getInvestorID(),
            nominees = nominee
        )
        return request
    }

    /**
     * post the nominee details loaded from the ui with the api call
     */
    fun postNomineeDetailsToAPI(nomineeList: List<OBInvestorNomineeInfo>, isOptedOut:Boolean) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val response =
                repo.postInvestorNominee(
                    constructNomineePostRequest(nomineeList,isOptedOut),
                    FIProductNew.MutualFund
                )
            when (response) {
                is FIDataState.Success -> {
                    // Success hides the loader and then asks the UI to move to the "Bank" screen.
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen("Bank"))
                }

                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    var message: String
                    var showAlertDialog = false
                    when (val error = response.error) {
                        is MFNetworkError.ClientError -> {
                            if (error.errorList.isNotEmpty()) {
                                val it = error.errorList.first()

                                // Only the first client error is examined. A code in this listed
                                // set shows the server's description in an alert dialog, while any
                                // other code, an empty error list or a non-client error shows
                                // errorMessages without a dialog.
                                when (it.code?.trim()) {
                                    "1170",
                                    "1171",
                                    "1172",
                                    "1173",
                                    "1174",
                                    "1175",
                                    "1176",
                                    "1177",
                                    "1178",
                                    "1179"
                                    -> {
                                        message = "${it.desc}"
                                        showAlertDialog = true
                                    }

                                    else -> {
                                        message = errorMessages
                                    }
                                }

                            } else message = errorMessages

                        }

                        else -> {
                            message = errorMessages
                        }
                    }
                    _sharedFlow.emit(ApiResultEvents.ShowError(message, showAlertDialog))

                }
                else -> {}
            }
        }
    }

    fun validateNomineePercentage(
        total: Int,
        sliderPercentage: Int,
        onError: (isError: Boolean) -> Unit
    ) {
        // Only a single nominee is checked, and it must be at exactly 100. With several nominees
        // this reports no error, and the total is checked by validateNomineeAllocation instead.
        if (total == 1) {
            if (sliderPercentage == HUNDRED_PER) {
                onError(false)
            } else {
                onError(true)
            }
        } else {
            onError(false)
        }
    }

    /**
     * Each getter looks a field up by the name given in configFields or addGuardianState. A
     * missing field makes the cast fail, so the guardian getters need the guardian fields to have
     * been added first.
     */
    private fun getNomineeName(state: NomineeInfoWithState) =
        state.formState.fields.find { it.name == "nomineeName" } as FormTextValidators

    private fun getNomineeSlider(state: NomineeInfoWithState) =
        state.formState.fields.find { it.name == "nomineeShareSlider" } as FormTextValidators

    private fun getNomineeSliderTxt(state: NomineeInfoWithState) =
        state.formState.fields.find { it.name == "nomineeShareSliderText" } as FormTextValidators

    private fun getNomineeDOB(state: NomineeInfoWithState) =
        state.formState.fields.find { it.name == "nomineeDOB" } as FormTextValidators

    private fun getNomineeRelationship(state: NomineeInfoWithState) =
        state.formState.fields.find { it.name == "nomineeRelationShip" } as FormTextValidators

    private fun getGuardianName(state: NomineeInfoWithState) =
        state.formState.fields.find { it.name == "GuardianName" } as FormTextValidators

    private fun getGuardianRelationship(state: NomineeInfoWithState) =
        state.formState.fields.find { it.name == "GuardianRelationShip" } as FormTextValidators

    fun getMappingForSelectedLookUP(
        item: List<FICommonLookupValue>,
        value: String
    ): FICommonLookupValue? {
        // A one-character value is matched against lookup names, and any longer value is matched
        // against lookup values. Returns null when nothing matches.
        return if (value.length == 1) {
            item.find {
                it.name == value
            }
        } else {
            item.find {
                it.value == value
            }
        }
    }

    /**
     * Returns the scroll offset of the first invalid field of the nominee at [index],
     * or 300 when there is none.
     *
     * @param index the index of the nominee
     * @return the offset
     */
    fun validateInnerFieldsOffset(index: Int): Int {
        if (processedData.size > index) {
            processedData[index].formState.fields.forEachIndexed { fieldIndex, data ->
                if (!data.validate()) {
                    // Offset grows by 200 per field position, so a failure in the third field
                    // (index 2) gives 400. The first failing field wins.
                    return fieldIndex * 200
                }
            }
        }
        // Used when the index is out of range or every field of that nominee is valid.
        return 300
    }

    fun validateNomineeNames(): Boolean {
        return when {
            processedData.isEmpty() -> {
                true
            }

            processedData.size == 1 -> {
                true
            }

            else -> {
                // Nominees are grouped by first name, with null names forming a group of their
                // own, so any group of two or more makes the check fail. For example, two nominees
                // without a name count as duplicates.
                val duplicatesRemoved = processedData.groupBy { it.nominee?.firstName }.values
                if (duplicatesRemoved.any { it.size >= 2 })
                    false
                else
                    true
            }
        }
    }

    fun validateNomineeAllocation(): Boolean {
        // An empty list never passes. A single nominee must hold exactly 100, and several must sum
        // to 100, for example 60 + 40.
        if (processedData.isNotEmpty()) {
            if (processedData.count() == 1) {
                val nominee = processedData.first()
                return nominee.nominee?.percentage == HUNDRED_PER
            } else {
                // Each nominee is assumed non-null here, so a nominee entry with a null nominee
                // would throw.
                val total = processedData.sumOf { it.nominee!!.percentage }
                return total == HUNDRED_PER
            }
        }
        return false
    }

    // Field validation for each inner nominee fields
    fun validateNomineeName(formState: FormState<BaseState<*>>, text: String) {
        // Each field check builds a fresh NomineeValidator over the given form state, so these
        // methods keep no validation state in the view model.
        NomineeValidator(formState = formState).validateNomineeNameField(text = text)
    }

    fun validateNomineeRelationShip(formState:  FormState<BaseState<*>>, text: String) {
        NomineeValidator(
            formState = formState
        ).validateNomineeRelationShipField(
            text = text
        )
    }

    fun validateNomineeDOB(formState:  FormState<BaseState<*>>, text: String) {
        NomineeValidator(formState = formState).validateNomineeDOBField(text = text)
    }

    fun validateGuardianName(formState:  FormState<BaseState<*>>, nomineeName: String) {
        NomineeValidator(
            formState = formState
        ).validateGuardianNameField(
            nomineeName = nomineeName
        )
    }

    fun validateGuardianRelationShip(
        formState:  FormState<BaseState<*>>,
        text: String
    ) {
        NomineeValidator(
            formState = formState
        ).validateGuardianRelationShipField(
            text
        )
    }
}
