/*
 * Runs a KYC details form: it loads the investor's KYC record from the repository, copies it into
 * a form of text and lookup-selection fields, validates the form and posts it back. fetchKYCInfo
 * and postKYCInfo run in viewModelScope and report progress, errors and navigation as events on
 * sharedFlow. On a successful load, updateState stores the record in kycInformation and fills each
 * form field by its string name. validateScreen rebuilds the parent-name validators from current
 * input and checks every field; only when all pass does getData map the fields into an
 * OBInvestorInfo and post it. Fields are always found by the names declared in stateFields, so
 * those names and the field types must stay in step.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.MutableState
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
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.KycFormData
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.kycdetails.FatcaApiResultEvents
import com.elsavo.onboarding.mf.kycdetails.KycFormValidators
import com.elsavo.util.convertDateToISOFormat
import com.elsavo.util.convertISOToDateFormat
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Implements IFormStateDelegation by building createFormStates itself and forwarding
 * createFormStatesByType to delegate.
 */
class KYCViewModel(
    private val repo: FIOnBoardingRepository
) : ViewModel(), IFormStateDelegation {

    private val delegate = FormStateDelegationImplementation()
    /**
     * Has no replay and no extra buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until every active collector has taken the event.
     */
    private val _sharedFlow = MutableSharedFlow<FatcaApiResultEvents>()
    val sharedFlow: SharedFlow<FatcaApiResultEvents> = _sharedFlow.asSharedFlow()
    /**
     * Both the fetch and the post pass this to the repository, so updateCurrentProductType must
     * run before either call if the product is not MutualFund.
     */
    private var selectedProductType: FIProductNew = FIProductNew.MutualFund
    /**
     * Stays null until a fetch succeeds; while it is null, the copy-based update methods leave it
     * null.
     */
    val kycInformation = mutableStateOf<OBInvestorInfo?>(null)
    val formState: FormState<BaseState<*>>
    /**
     * Set to false once a loaded record carries a date of birth; nothing in this class sets it
     * back to true.
     */
    var isDateOfBirthEditAllowed =
        mutableStateOf(true)
        private set
    /**
     * Set to false once a loaded record carries a gender; it is never reset here, and callers can
     * also write it directly.
     */
    val isGenderEditable =
        mutableStateOf(true)

    // Config list for form fields
    private val stateFields = listOf(
        FieldConfig("dob", ComponentDispatcher.requiredValidators("Please provide your date of birth")),
        FieldConfig(
            "fathersname",
            listOf(
                Validators.Required("Please provide your father\u2019s name"),
                Validators.KYCFatherNameValidator(investorName = "", motherName = "")
            )
        ),
        FieldConfig(
            "mothersname", listOf(
                Validators.Required("Please provide your mother\u2019s name"),
                Validators.KYCMotherNameValidator(investorName = "", fatherName = "")
            )
        ),
        FieldConfig(
            "gender", ComponentDispatcher.requiredValidators("Please select your Gender"),
            isStateValidation = true
        ),
        FieldConfig(
            "maritalstatus",
            ComponentDispatcher.requiredValidators("Please select your marital status"),
            isStateValidation = true
        ),
        FieldConfig(
            "country",
            ComponentDispatcher.requiredValidators("Please select your country of birth"),
            isStateValidation = true
        ),
        FieldConfig(
            "occupation",
            ComponentDispatcher.requiredValidators("Please select your occupation"),
            isStateValidation = true
        ),
        FieldConfig(
            "annualincome",
            ComponentDispatcher.requiredValidators("Please select your annual income"),
            isStateValidation = true
        ),
        FieldConfig(
            "nationality",
            ComponentDispatcher.requiredValidators("Please select your nationality"),
            isStateValidation = true
        ),
    )

    /**
     * Resolved once in init; the cast to a non-null type throws if no "gender" field exists or it
     * is not a selection state.
     */
    val selectedGender: SelectOptionLookupState

    /**
     * Initializers run in declaration order, so stateFields is already built here, and formState
     * has to be assigned before selectedGender reads from it.
     */
    init {
        formState = createFormStates(stateFields)
        selectedGender = formState.fields.firstOrNull { it.name == "gender" } as SelectOptionLookupState
    }

    /**
     * Read from the repository on every access rather than cached, so it reflects the repository's
     * current investor.
     */
    val investorType: OBResidentType?
        get() = repo.getInvestorType()



    /**
     * Shows the loader, fetches the record for the current product type, then hides the loader on
     * both success and error.
     */
    fun fetchKYCInfo(){
        viewModelScope.launch {
            _sharedFlow.emit(FatcaApiResultEvents.ShowProgressLoader(true))
            val result = repo.fetchInvestorKycDetail(selectedProductType)
            // Any result that is neither Success nor Error is ignored, and the loader stays shown
            // in that case.
            when (result) {
                is FIDataState.Success<*> -> {
                    _sharedFlow.emit(FatcaApiResultEvents.ShowProgressLoader(false))
                    // Assumes the success payload is an OBInvestorInfo; any other type makes the
                    // cast throw inside the coroutine.
                    updateState(result.data as OBInvestorInfo)

                }

                is FIDataState.Error -> {
                    var msg = ""
                    _sharedFlow.emit(FatcaApiResultEvents.ShowProgressLoader(false))
                    // Only a ClientError with at least one entry gives a specific message, taken
                    // from its first entry. For example, code " 1122 " trims to "1122", and its
                    // desc is shown as is. For code "500" with an empty desc, the generic text is
                    // shown. Every other error type gets the generic text.
                    if (result.error is MFNetworkError.ClientError && (result.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                        val errorResponse = (result.error as MFNetworkError.ClientError).errorList.first()
                        val code = errorResponse.code
                        if (code != null) {
                            when (code.trim()) {
                                "1121", "1122", "1123", "1124", "1125" -> {
                                    msg = "${errorResponse.desc}"
                                }

                                else -> {
                                    msg = if(errorResponse.desc != null && errorResponse.desc!!.isNotEmpty())errorResponse.desc!! else "Something went wrong, Please try again later!"
                                }
                            }
                        } else {
                            msg = "Something went wrong, Please try again later!"
                        }
                    } else {
                        msg = "Something went wrong, Please try again later!"
                    }
                    // Exactly one snackbar event is sent per failed fetch, after the loader is
                    // hidden.
                    _sharedFlow.emit(FatcaApiResultEvents.ShowSnackBar(msg))
                }

                else -> Unit
            }

        }
    }

    /**
     * Sends the lookup key (name) of each selected option, not its display value, and converts the
     * form's date into ISO format for the request.
     */
    fun getData() {
        val dataFromFrom = getDataFromFrom()
        val postKycFormDataRequestFormat = OBInvestorInfo(
            investorRefNo = repo.getInvestorID(),
            dateOfBirth = convertDateToISOFormat(dataFromFrom.dob),
            gender = dataFromFrom.gender.name,
            maritalStatus = dataFromFrom.maritalstatus.name,
            annualIncome = dataFromFrom.annualincome.name,
            fatherName = dataFromFrom.fathersname,
            motherName = dataFromFrom.mothersname,
            occupation = dataFromFrom.occupation.name,
            countryOfBirth = dataFromFrom.country.name,
            nationality = dataFromFrom.nationality.name
        )
        postKYCInfo(postKycFormDataRequestFormat)
    }

    /**
     * Each cast throws if a field with that name is missing or has a different state type, so
     * stateFields must declare all nine names.
     */
    private fun getDataFromFrom(): KycFormData {
        val dob = (formState.fields.firstOrNull { it.name == "dob" } as FormTextValidators).value
        val fathersname = (formState.fields.firstOrNull { it.name == "fathersname" } as FormTextValidators).value
        val mothersname = (formState.fields.firstOrNull { it.name == "mothersname" } as FormTextValidators).value

        val gender =
            (formState.fields.firstOrNull { it.name == "gender" } as SelectOptionLookupState).value
        val maritalStatus =
            (formState.fields.firstOrNull { it.name == "maritalstatus" } as SelectOptionLookupState).value
        val country =
            (formState.fields.firstOrNull { it.name == "country" } as SelectOptionLookupState).value
        val occupation =
            (formState.fields.firstOrNull { it.name == "occupation" } as SelectOptionLookupState).value
        val nationality =
            (formState.fields.firstOrNull { it.name == "nationality" } as SelectOptionLookupState).value
        val annualincome =
            (formState.fields.firstOrNull { it.name == "annualincome" } as SelectOptionLookupState).value

        // The arguments are positional, so their order must match the KycFormData constructor:
        // dob, father, mother, gender, marital status, country, occupation, annual income,
        // nationality.
        return KycFormData(
            dob,
            fathersname,
            mothersname,
            gender,
            maritalStatus,
            country,
            occupation,
            annualincome,
            nationality
        )
    }


    /**
     * Mirrors fetchKYCInfo's loader and error handling. Its only success effect is a navigation
     * event; it does not reload or update kycInformation.
     */
    private fun postKYCInfo(postKycFormDataRequestFormat: OBInvestorInfo) {
        viewModelScope.launch {
            _sharedFlow.emit(FatcaApiResultEvents.ShowProgressLoader(true))
            val response = repo.postInvestorKycDetail(postKycFormDataRequestFormat, selectedProductType)
            when (response) {
                is FIDataState.Success<*> -> {
                    _sharedFlow.emit(FatcaApiResultEvents.ShowProgressLoader(false))
                    // The redirect is emitted after the loader is hidden, so collectors see the
                    // loader close before they navigate.
                    _sharedFlow.emit(FatcaApiResultEvents.RedirectToAnotherScreen("FATCA"))
                }

                is FIDataState.Error -> {
                    var msg = ""
                    _sharedFlow.emit(FatcaApiResultEvents.ShowProgressLoader(false))
                    if (response.error is MFNetworkError.ClientError && (response.error as MFNetworkError.ClientError).errorList.isNotEmpty()) {
                        val errorResponse = (response.error as MFNetworkError.ClientError).errorList.first()
                        val code = errorResponse.code
                        if (code != null) {
                            when(code.trim()){
                                "1121", "1122", "1123", "1124", "1125" -> {
                                    msg = "${errorResponse.desc}"
                                }
                                else -> {
                                   msg = if(errorResponse.desc != null && errorResponse.desc!!.isNotEmpty())errorResponse.desc!! else "Something went wrong, Please try again later!"
                                }
                            }
                        } else {
                            msg = "Something went wrong, Please try again later!"
                        }
                    } else {
                        msg = "Something went wrong, Please try again later!"
                    }
                    _sharedFlow.emit(FatcaApiResultEvents.ShowSnackBar(msg))
                }

                else -> {}
            }
        }
    }

    /**
     * Both lookups call the repository on every access, and they return null when it has no list
     * for the key.
     */
    val countryOfBirthLookup: List<FICommonLookupValue>?
        get() = getLookupByByKey(FILookupType.CountryOfBirth.value)

    val nationalityLookup: List<FICommonLookupValue>?
        get() = getLookupByByKey(FILookupType.Nationality.value)


    /**
     * Applies only to resident type Ind and only when the loaded record leaves the field null or
     * empty. It matches on the display value ("Indian", "India") but stores the lookup name. It
     * changes kycInformation only, because updateState fills the form's nationality and country
     * fields from its data argument.
     */
    private fun updateDefaultSelection() {
        if (kycInformation.value?.nationality.isNullOrEmpty() && investorType == OBResidentType.Ind) {
            if (nationalityLookup?.any { it.value == "Indian" } == true) {
                val value = nationalityLookup?.firstOrNull { it.value == "Indian" }
                if (value != null) {
                    updateNationalityInInitialData(value.name)
                }
            }

        }
        if (kycInformation.value?.countryOfBirth.isNullOrEmpty() && investorType == OBResidentType.Ind) {
            if (countryOfBirthLookup?.any { it.value == "India" } == true) {
                val value = countryOfBirthLookup?.firstOrNull { it.value == "India" }
                if (value != null) {
                    updateCountryInInitialData(value.name)
                }
            }
        }
    }


    /**
     * The order of steps matters: the record is stored and the defaults applied before the fields
     * are filled. Text fields change only when the record has a value. Selection fields pick the
     * lookup entry whose name equals the record's code.
     */
    private fun updateState(data: OBInvestorInfo) {
        kycInformation.value = data
        repo.updateInvestorName(data.investorName)
        updateDefaultSelection()
        (formState.fields.firstOrNull { it.name == "dob" } as FormTextValidators).let {
            // If the record has no date, or the conversion returns null, the dob field keeps its
            // current text.
            val date = data.dateOfBirth?.let { dob -> convertISOToDateFormat(dob) }
            if(date == null) return@let
            it.change(date)
        }

        // Locks date editing whenever the record has a date, even if the conversion above produced
        // nothing.
        if (data.dateOfBirth != null) {
            isDateOfBirthEditAllowed.value = false
        }

        if (data.gender != null) {
            isGenderEditable.value = false
        }
        (formState.fields.firstOrNull { it.name == "fathersname" } as FormTextValidators).let {
            data.fatherName?.let { father -> it.change(father) }
        }
        (formState.fields.firstOrNull { it.name == "mothersname" } as FormTextValidators).let {
            data.motherName?.let { mother -> it.change(mother) }
        }

        (formState.fields.firstOrNull { it.name == "gender" } as SelectOptionLookupState).let {
            // If no gender lookup entry matches, the current selection is left as is.
            getLookupByByKey(FILookupType.Gender.value)
                ?.filter { lookupValue -> lookupValue.name == data.gender }
                ?.firstOrNull()
                ?.let { lookupValue ->
                    it.select(lookupValue)
                }
        }
        (formState.fields.firstOrNull { it.name == "maritalstatus" } as SelectOptionLookupState).let {
                // Unlike the other selections, a marital status with no match selects an empty
                // FICommonLookupValue, which clears any earlier choice.
                val selection = getLookupByByKey(FILookupType.MaritalStatus.value)
                    ?.filter { lookupValue -> lookupValue.name == data.maritalStatus }
                if(!selection.isNullOrEmpty())
                    it.select(selection.first())
                else {
                    it.select(FICommonLookupValue())
                }
        }
        (formState.fields.firstOrNull { it.name == "occupation" } as SelectOptionLookupState).let {
                // Occupation is searched in the standard list first.
                val selection = getLookupByByKey(FILookupType.Occupation.value)
                    ?.filter { lookupValue -> lookupValue.name == data.occupation }
                if(!selection.isNullOrEmpty())
                    it.select(selection.first())
        }
        (formState.fields.firstOrNull { it.name == "occupation" } as SelectOptionLookupState).let {
                // It is then searched in OccupationOthers, so a code found in both lists ends up
                // with the OccupationOthers entry.
                val selection = getLookupByByKey(FILookupType.OccupationOthers.value)
                    ?.filter { lookupValue -> lookupValue.name == data.occupation }
                if(!selection.isNullOrEmpty())
                    it.select(selection.first())
        }
        (formState.fields.firstOrNull { it.name == "country" } as SelectOptionLookupState).let {
                val selection = getLookupByByKey(FILookupType.CountryOfBirth.value)
                    ?.filter { lookupValue -> lookupValue.name == data.countryOfBirth }
                if(!selection.isNullOrEmpty())
                    it.select(selection.first())

        }
        (formState.fields.firstOrNull { it.name == "nationality" } as SelectOptionLookupState).let {
                val selection = getLookupByByKey(FILookupType.Nationality.value)
                    ?.filter { lookupValue -> lookupValue.name == data.nationality }
                if(!selection.isNullOrEmpty())
                    it.select(selection.first())
        }
        (formState.fields.firstOrNull { it.name == "annualincome" } as SelectOptionLookupState).let {
                val selection = getLookupByByKey(FILookupType.AnnualIncome.value)
                    ?.filter { lookupValue -> lookupValue.name == data.annualIncome }
                if(!selection.isNullOrEmpty())
                    it.select(selection.first())
        }
    }

    /**
     * A direct pass-through to the repository; null means the repository has no values for that
     * key.
     */
    fun getLookupByByKey(key: String): List<FICommonLookupValue>? {
        return repo.getLookupValuesByKey(key)
    }

    /**
     * Replaces kycInformation with a copy, so its Compose observers see a new value. It does
     * nothing while kycInformation is null.
     */
    fun updateCountryInInitialData(countryOfBirth: String) {
        kycInformation.value = kycInformation.value?.copy(
            countryOfBirth = countryOfBirth
        )
    }

    /**
     * Works the same way as updateCountryInInitialData, but for nationality.
     */
    fun updateNationalityInInitialData(nationality: String) {
        kycInformation.value = kycInformation.value?.copy(
            nationality = nationality
        )
    }

    fun updateCurrentProductType(selectedFIProduct: FIProductNew) {
        selectedProductType = selectedFIProduct
    }

    /**
     * The states keep the order of stateFields, and validateScreen returns its result as an index
     * into that order.
     */
    override fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        // Lookup-backed fields get a selection state, the rest a text state
        return FormState(fields.map { config ->
            if (config.isStateValidation)
                SelectOptionLookupState(config.name, validators = config.validators)
            else
                FormTextValidators(config.name, validators = config.validators)
        })
    }

    /**
     * Not used by init, which calls createFormStates instead.
     */
    override fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return delegate.createFormStatesByType(fields)
    }

    /**
     * Returns -1 when every field is valid, and in that case it has already started the post.
     * Otherwise it returns the index of the first invalid field in formState.fields.
     */
    fun validateScreen(): Int {
        val fatherName = formState.fields.firstOrNull { it.name == "fathersname" } as FormTextValidators
        val motherName = formState.fields.firstOrNull { it.name == "mothersname" } as FormTextValidators
        // Swaps the blank-name placeholder validators from stateFields for ones built from the
        // investor name and the other parent's current text, so the cross-check uses live input.
        fatherName.validators = listOf(
            Validators.Required("Please provide your father\u2019s name"),
            Validators.KYCFatherNameValidator(investorName = repo.getInvestorName().orEmpty(), motherName = motherName.value)
        )

        motherName.validators = listOf(
            Validators.Required("Please provide your mother\u2019s name"),
            Validators.KYCMotherNameValidator(investorName = repo.getInvestorName().orEmpty(), fatherName = fatherName.value)
        )

        // Validate every field; when any fails, return the index of the first invalid one
        val fields = formState.fields
        // Every field is validated with no early exit, so all failing fields report their errors
        // at once.
        val validationResults = ArrayList<Boolean>(fields.size)
        for (field in fields) {
            validationResults.add(field.validate())
        }

        if (validationResults.all { it }) {
            getData()
            return -1
        }
        // Runs validation a second time to find the index. For example, if dob passes and
        // fathersname fails, the result is 1.
        return fields.indexOfFirst { !it.validate() }
    }

    /**
     * Builds a new KycFormValidators over formState on each call and runs its validateMotherName
     * with the investor name and the given text.
     */
    fun validateFathersName(motherName: String) {
        KycFormValidators(formState).validateMotherName(repo.getInvestorName().orEmpty(),motherName)
    }
    /**
     * Likewise runs validateFatherName with the investor name and the given text on a new
     * KycFormValidators.
     */
    fun validateMothersName(fatherName: String) {
        KycFormValidators(formState).validateFatherName(repo.getInvestorName().orEmpty(),fatherName)
    }

    companion object
}
