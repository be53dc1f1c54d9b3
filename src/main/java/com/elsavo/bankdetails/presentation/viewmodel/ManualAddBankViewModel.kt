/*
 * Drives a screen where the user adds a bank account by hand, using three form states: the main
 * bank fields, two joint-holder names, and a cheque or statement document. It validates these
 * forms, builds the matching request and reports each outcome as a one-off event on sharedFlow. On
 * creation it loads the selected investor, fetches profile status and any lookup lists not yet
 * cached, and reads the resident type. validateScreen is the entry point. Once the main form is
 * valid, joint holdings go through name and document checks before submission, NRE accounts go
 * through the document check before submission, and other accounts go through bank verification
 * instead. The selected investor and selectedIfscData must be set first, or the request builders
 * return null and nothing is sent.
 */
package com.elsavo.bankdetails.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.bankdetails.data.repository.BankRepository
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FieldConfigType
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.ChequeUploadData
import com.elsavo.network.model.enumeration.FILookupType
import com.elsavo.network.model.enumeration.JointAccountHolderData
import com.elsavo.network.model.enumeration.ManualBankEntryData
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBCheque
import com.elsavo.network.model.request.OBEkoBankVerificationRequest
import com.elsavo.network.model.res.FILookupResponse
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.network.model.response.OBQRCallbackBankResponse
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Every network call and every cache of lookup, bank and cheque data goes through repo;
 * bankRepository is used only to read the selected investor.
 */
class ManualAddBankViewModel(private val repo: FIOnBoardingRepository) :
    ViewModel(),
    IFormStateDelegation by FormStateDelegationImplementation() {

    /**
     * Created on first access, which is the investor read in the init block.
     */
    private val bankRepository: BankRepository by lazy {
        BankRepository()
    }
    /**
     * The first element of this triple serves as the account id for profile status and as the user
     * id in both request builders. It is null until init loads it, and while it is null every
     * submission path stops without sending.
     */
    private val _selectedInvestor = MutableStateFlow<Triple<String, String, String>?>(null)
    private val selectedInvestor: StateFlow<Triple<String, String, String>?> = _selectedInvestor.asStateFlow()

    private val _selectedHoldingType = MutableStateFlow<String?>(null)
    val selectedHoldingType: StateFlow<String?> = _selectedHoldingType.asStateFlow()
    /**
     * This value, not the accounttype form field, decides the redirect after a successful add:
     * exactly "NRE Account" goes to the joint-account confirmation screen, anything else to the
     * success screen.
     */
    private val _selectedAccountType = MutableStateFlow<String?>(null)
    val selectedAccountType: StateFlow<String?> = _selectedAccountType.asStateFlow()

    /**
     * Null until read from repo. It is written both by init and by fetchOBInitialAPIs after a
     * successful profile status, so whichever write runs last wins.
     */
    private val _residentType: MutableStateFlow<OBResidentType?> = MutableStateFlow(null)
    val residentType: StateFlow<OBResidentType?> = _residentType.asStateFlow()

    /**
     * Set by the caller after an IFSC search. Its bankName and ifsc, not the typed ifsccode field,
     * go into requests; if either is null the builders return null and no request is sent.
     */
    var selectedIfscData: IfscSearchResponseData = IfscSearchResponseData()

    private val _profileStatus: MutableSharedFlow<FIDataState<ProfileStatusData>> =
        MutableSharedFlow()
    private val profileStatus: SharedFlow<FIDataState<ProfileStatusData>> = _profileStatus.asSharedFlow()

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nothing collects is lost.
     */
    private val _sharedFlow: MutableSharedFlow<ApiResultEvents> = MutableSharedFlow()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    /**
     * Fallback text for errors that carry no server description.
     */
    private val errorMessages = "Something went wrong, Please try again later"

    /**
     * Runs in order on the IO dispatcher. The investor must be stored before fetchOBInitialAPIs,
     * because that method reads the account id before it launches. fetchOBInitialAPIs starts its
     * own coroutine in viewModelScope, so the resident type read below runs without waiting for
     * it.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            fiAccessToken()
            _selectedInvestor.value = bankRepository.getSelectedInvestor()
            fetchOBInitialAPIs("MF", FILookUpRequest(getLookupRequest()))
            val residentData = withContext(Dispatchers.IO) {
                repo.getResidentType()
            }
            _residentType.value = residentData
        }
    }

    /**
     * The main bank form. These four names are the keys that getManualEntryData and validateScreen
     * look up and cast to FormTextValidators, so renaming one here without changing those lookups
     * makes the cast fail on a null result.
     */
    val formState: FormState<BaseState<*>> =
        createFormStates(
            listOf(
                FieldConfig(
                    name = "ifsccode",
                    validators = ComponentDispatcher.requiredValidators("Please enter a valid IFSC code"),
                ),
                FieldConfig(
                    name = "accountnumber",
                    validators =
                    listOf(
                        Validators.MinRequired("Enter a valid account number", 6),
                        Validators.Required("Please enter your Account Number"),
                    ),
                ),
                FieldConfig(
                    name = "accounttype",
                    validators = ComponentDispatcher.requiredValidators("Please select your account type"),
                ),
                FieldConfig(
                    name = "jointaccount",
                    validators = ComponentDispatcher.requiredValidators("Please select the mode of holding"),
                ),
            ),
        )

    /**
     * Validated and read only when the holding mode equals the Joint value, except that the NRE
     * submission path reads the names without validating them. Each name has a MinRequired rule of
     * 2 plus Required.
     */
    val formStateJointAccount: FormState<BaseState<*>> =
        createFormStates(
            listOf(
                FieldConfig(
                    name = "firstaccountholder",
                    validators =
                    listOf(
                        Validators.MinRequired("Please provide valid first holder name", 2),
                        Validators.Required("Please provide the first holder name"),
                    ),
                ),
                FieldConfig(
                    name = "secondaccountholder",
                    validators =
                    listOf(
                        Validators.MinRequired("Please provide valid second holder name", 2),
                        Validators.Required("Please provide the second holder name"),
                    ),
                ),
            ),
        )

    /**
     * Built by type so that its single field is a DocFile; getChequeUploadData therefore casts it
     * to FormDocValidators rather than FormTextValidators.
     */
    val formStateChequeUpload: FormState<BaseState<*>> =
        createFormStatesByType(
            listOf(
                FieldConfig(
                    name = "chequeuploadcontent",
                    validators =
                    ComponentDispatcher.requiredValidators(
                        "Please upload either cheque leaf or latest bank statement",
                    ),
                    type = FieldConfigType.DocFile,
                ),
            ),
        )

    /**
     * Shows the loader and starts profile status in parallel. Meanwhile it runs the lookup call
     * only when at least one key is missing from the cache, then stores each returned key's
     * values. The lookup async is awaited at once, so profile status overlaps it. A failed lookup
     * is ignored.
     */
    private fun fetchOBInitialAPIs(productType: String, lookUpRequest: FILookUpRequest) {
        // Captured before the launch, so a null investor at this moment passes a null account id.
        val accountId = _selectedInvestor.value?.first
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val profileStatusCall = async {
                repo.fetchProfileStatus(fiAccessToken(), accountId, productType)
            }

            if (lookUpRequest.types.isNotEmpty()) {
                val lookUpResult = async {
                    repo.fetchLookup(lookUpRequest)
                }.await()

                if (lookUpResult is FIDataState.Success) {
                    // Success data is cast to FILookupResponse, so a successful lookup must carry
                    // that type.
                    val lookup = lookUpResult.data as FILookupResponse
                    lookup.data.forEach { lookUpData ->
                        repo.addLookupValuesByKey(lookUpData.key, lookUpData.values)
                    }
                }
            }

            val profileStatusResult = profileStatusCall.await()
            if (profileStatusResult is FIDataState.Success) {
                // Resident type is read again only after profile status succeeds, and the loader
                // is hidden afterwards in every case.
                val resident = withContext(Dispatchers.IO) { repo.getResidentType() }
                _residentType.value = resident
            }
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
        }
    }

    fun setSelectedAccountType(type: String) {
        _selectedAccountType.value = type
    }

    fun setSelectedHoldingType(type: String) {
        _selectedHoldingType.value = type
    }

    /**
     * Called for each profile-status request, so the token currently held by repo is used.
     */
    private fun fiAccessToken() = repo.getAccessToken()

    /**
     * Builds the add-bank request and returns null when bankName, ifsc or the investor id is
     * missing. Joint names are joined as first/second only when both are non-empty: "A" and "B"
     * give "A/B", while one blank name leaves the field as an empty string.
     */
    private fun getBankDataFromForm(
        manualBankEntryData: ManualBankEntryData,
        jointAccountHolderData: JointAccountHolderData,
        chequeUploadData: ChequeUploadData,
    ): OBAddBank? {
        val firstHolder = jointAccountHolderData.firstaccountholder
        val secondHolder = jointAccountHolderData.secondaccountholder
        var jointHolderNames = ""
        val bankName: String = selectedIfscData.bankName ?: return null
        val ifscCode: String = selectedIfscData.ifsc ?: return null
        val userId = _selectedInvestor.value?.first ?: return null

        if (firstHolder.isNotEmpty() && secondHolder.isNotEmpty()) {
            jointHolderNames = firstHolder + "/" + secondHolder
        }

        val accountNum = manualBankEntryData.accountnumber
        val accountType = OBAccountType(manualBankEntryData.jointaccount)
        val bankAccountType = OBBankAccountType(manualBankEntryData.accounttype)
        // Line breaks are removed from the document content, so content split over several lines
        // is sent as one unbroken string.
        val obCheque =
            OBCheque(
                content = chequeUploadData.chequeuploadcontent.content.replace("\n", ""),
                name = chequeUploadData.chequeuploadcontent.name,
            )

        // Arguments are positional, so their order must match OBAddBank's constructor; "primary"
        // is passed as a fixed value in the fourth slot.
        val obAddBank =
            OBAddBank(
                userId,
                jointHolderNames,
                bankName,
                "primary",
                ifscCode,
                accountNum,
                accountType,
                bankAccountType,
                obCheque,
            )

        return obAddBank
    }

    /**
     * The cheque field must exist under this name; otherwise find returns null and the cast
     * throws.
     */
    private fun getChequeUploadData(): ChequeUploadData {
        val fileResponse = formStateChequeUpload.fields.find {
            it.name == "chequeuploadcontent"
        } as FormDocValidators

        val contentResult = fileResponse.value

        return ChequeUploadData(
            chequeuploadcontent = contentResult,
        )
    }

    /**
     * Verification path for accounts that are neither joint nor NRE; cheque data in repo is
     * cleared before the call. On success the returned bank data is stored. The screen then either
     * gets that data back to request a cheque, when chequeUploadRequired is true, or is sent to
     * the success screen. A null data object counts as not required.
     */
    private fun getEkoApi(ekoApiRequest: OBEkoBankVerificationRequest) {
        repo.clearChequeData()
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val response = repo.updateEkoVerification(ekoApiRequest)
            when (response) {
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    (response.data as OBQRCallbackBankResponse?)?.data?.let {
                        repo.updateBankDataResponse(it)
                    }
                    val chequeUpdateRequired =
                        (response.data as OBQRCallbackBankResponse?)?.data?.chequeUploadRequired
                            ?: false
                    if (chequeUpdateRequired) {
                        _sharedFlow.emit(
                            ApiResultEvents.SuccessWithObject((response.data as OBQRCallbackBankResponse).data),
                        )
                    } else {
                        _sharedFlow.emit(ApiResultEvents.RedirectToNextScreen("add_new_bank_success", false))
                    }
                }
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    var errorMessage: String? = null
                    var redirtTologinItem = false
                    var logoutTag = -1
                    // Only the first server error is read. Codes 5011, 2083 and 8120 show the
                    // description with the redirect flag set. Codes 8122 and 8123 route to cheque
                    // upload with the description and leave errorMessage null, so no error event
                    // follows. Any other code shows its description. An empty error list or a
                    // non-client error shows the fallback text.
                    when (val error = response.error) {
                        is MFNetworkError.ClientError -> {
                            if (error.errorList.isNotEmpty()) {
                                val clientError = error.errorList.first()
                                when (clientError.code?.trim()) {
                                    "5011" -> {
                                        errorMessage = clientError.desc.toString()
                                        redirtTologinItem = true
                                    }
                                    "2083" -> {
                                        errorMessage = clientError.desc.toString()
                                        redirtTologinItem = true
                                    }
                                    "8120" -> {
                                        errorMessage = clientError.desc.toString()
                                        redirtTologinItem = true
                                        logoutTag = 0
                                    }
                                    "8122" -> {
                                        _sharedFlow.emit(ApiResultEvents.RedirectToNextScreen("bank_details_cheque_upload", true, error.errorList.first().desc))
                                    }
                                    "8123" -> {
                                        _sharedFlow.emit(ApiResultEvents.RedirectToNextScreen("bank_details_cheque_upload", true, error.errorList.first().desc))
                                    }
                                    else -> {
                                        errorMessage = clientError.desc.toString()
                                    }
                                }
                            } else {
                                errorMessage = errorMessages
                            }
                        }
                        else -> {
                            errorMessage = errorMessages
                        }
                    }

                    errorMessage?.let {
                        _sharedFlow.emit(ApiResultEvents.ShowError(it, redirtTologinItem))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns null when ifsc or the investor id is missing, in which case validateScreen sends
     * nothing. Arguments are positional: ifsc, account number, user id, holding mode, account
     * type.
     */
    private fun getEkoApiRequest(manualBankEntryData: ManualBankEntryData): OBEkoBankVerificationRequest? {
        val ifscCode: String = selectedIfscData.ifsc ?: return null
        val userId = _selectedInvestor.value?.first ?: return null

        val ekoApiRequest =
            OBEkoBankVerificationRequest(
                ifscCode,
                manualBankEntryData.accountnumber,
                userId,
                manualBankEntryData.jointaccount,
                manualBankEntryData.accounttype,
            )

        return ekoApiRequest
    }

    /**
     * Reads the raw values of both name fields without validating them. On the NRE path they are
     * never validated, so a blank name there yields an empty joint-holder string in
     * getBankDataFromForm.
     */
    private fun getJointAccountNameData(): JointAccountHolderData {
        val firstAccountHolder = (
            formStateJointAccount.fields.find {
                it.name == "firstaccountholder"
            } as FormTextValidators
            ).value
        val secondAccountHolder = (
            formStateJointAccount.fields.find {
                it.name == "secondaccountholder"
            } as FormTextValidators
            ).value

        val jointAccountNameData =
            JointAccountHolderData(
                firstaccountholder = firstAccountHolder,
                secondaccountholder = secondAccountHolder,
            )

        return jointAccountNameData
    }

    /**
     * Returns null for a key not yet cached; getLookupRequest relies on that null to decide what
     * to fetch.
     */
    fun getLookupByByKey(key: String): List<FICommonLookupValue>? = repo.getLookupValuesByKey(key)

    /**
     * Checks eleven lookup keys against the cache. If nine are cached, the request holds the other
     * two; if all are cached, the list is empty and fetchOBInitialAPIs skips the lookup call.
     */
    private fun getLookupRequest(): List<String> {
        val listKeys =
            listOf<String>(
                FILookupType.Nationality.value,
                FILookupType.CountryOfBirth.value,
                FILookupType.AnnualIncome.value,
                FILookupType.Occupation.value,
                FILookupType.OccupationOthers.value,
                FILookupType.NomineeRelation.value,
                FILookupType.GuardianRelation.value,
                FILookupType.EQNomineeRelation.value,
                FILookupType.MaritalStatus.value,
                FILookupType.Gender.value,
                FILookupType.FamilyCode.value,
            )

        // Only request lookups that are not cached yet
        val lookUpRequestFillUp =
            listKeys.filter {
                getLookupByByKey(it) == null
            }

        return lookUpRequestFillUp
    }

    /**
     * Copies the four main fields as typed. The ifsccode value here is not the one requests use;
     * they take selectedIfscData.ifsc.
     */
    private fun getManualEntryData(): ManualBankEntryData {
        val ifscCode = (
            formState.fields.find {
                it.name == "ifsccode"
            } as FormTextValidators
            ).value
        val accountNumber = (
            formState.fields.find {
                it.name == "accountnumber"
            } as FormTextValidators
            ).value
        val accountType = (
            formState.fields.find {
                it.name == "accounttype"
            } as FormTextValidators
            ).value
        val jointAccount = (
            formState.fields.find {
                it.name == "jointaccount"
            } as FormTextValidators
            ).value

        val manualEntryData =
            ManualBankEntryData(
                ifsccode = ifscCode,
                accountnumber = accountNumber,
                accounttype = accountType,
                jointaccount = jointAccount,
            )

        return manualEntryData
    }

    /**
     * Runs validate on every cheque field and returns the index of the first failing one, or -1
     * when all pass or there are no fields. Failing fields are validated a second time while the
     * index is searched.
     */
    private fun validateChequeError(): Int {
        val isValidListChequeUpload = formStateChequeUpload.fields.map { formFieldState ->
                formFieldState.validate() }

        return if (!isValidListChequeUpload.isNullOrEmpty()) {
            val boolArray = (isValidListChequeUpload.all { it == true })
            if (!boolArray) {
                formStateChequeUpload.fields.forEachIndexed { index, formFieldState ->
                    if (!formFieldState.validate()) return index
                }
                return -1
            } else {
                return -1
            }
        } else {
            return -1
        }
    }

    /**
     * Submits with the fixed action "ADD_BANK". On success the bank data in repo is cleared before
     * the redirect event.
     */
    private fun updateBankDetails(obAddBank: OBAddBank) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))

            val response = repo.updateBankDetails(obAddBank, "ADD_BANK")

            when (response) {
                is FIDataState.Success -> {
                    repo.clearBankData()
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    val accountType = _selectedAccountType.value
                    if (accountType == "NRE Account") {
                        _sharedFlow.emit(ApiResultEvents.RedirectToNextScreen("joint_account_confirm", false))
                    } else {
                        _sharedFlow.emit(ApiResultEvents.RedirectToNextScreen("add_new_bank_success", false))
                    }
                }
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    var errorMessage = ""
                    var redirtTologinItem = false
                    var logoutTag = 0
                    // Only the first server error is read. Codes 2083 and 5011 set the redirect
                    // flag; 5001 and 5002 also set count to 1, and 2097 sets it to 2; any other
                    // code keeps count at 0. A client error with an empty list leaves the message
                    // as an empty string, which is still emitted. Non-client errors use the
                    // fallback text.
                    when (val error = response.error) {
                        is MFNetworkError.ClientError -> {
                            error.errorList
                                .takeIf { it.isNotEmpty() }
                                ?.first()
                                ?.let { clientError ->
                                    when (clientError.code?.trim()) {
                                        "2083" -> {
                                            errorMessage = clientError.desc.toString()
                                            redirtTologinItem = true
                                        }

                                        "5001" -> {
                                            errorMessage = clientError.desc.toString()
                                            redirtTologinItem = true
                                            logoutTag = 1
                                        }

                                        "5002" -> {
                                            errorMessage = clientError.desc.toString()
                                            redirtTologinItem = true
                                            logoutTag = 1
                                        }

                                        "5011" -> {
                                            errorMessage = clientError.desc.toString()
                                            redirtTologinItem = true
                                        }

                                        "2097" -> {
                                            errorMessage = clientError.desc.toString()
                                            redirtTologinItem = true
                                            logoutTag = 2
                                        }

                                        else -> {
                                            errorMessage = clientError.desc.toString()
                                        }
                                    }
                                }
                        }

                        else -> {
                            errorMessage = errorMessages
                        }
                    }

                    // The redirect flag travels as isInFieldError and logoutTag travels as count.
                    _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            message = errorMessage,
                            isInFieldError = redirtTologinItem,
                            count = logoutTag,
                        ),
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Returns the index of the first failing cheque field and stops there. When all fields pass,
     * or there are none, it launches the submission and returns -1 at once, without waiting for
     * the result.
     */
    private fun validateChequeUploadDataAvailability(): Int {
        val isValidListChequeUpload = formStateChequeUpload.fields.map { formFieldState ->
                formFieldState.validate() }

        if (!isValidListChequeUpload.isNullOrEmpty()) {
            val boolArray = (isValidListChequeUpload.all { it == true })
            if (!boolArray) {
                formStateChequeUpload.fields.forEachIndexed { index, formFieldState ->
                    if (!formFieldState.validate()) return index
                }
                return -1
            }
        }
        // If any builder input is missing, getBankDataFromForm returns null and nothing is cleared
        // or sent. Otherwise bank data is cleared, the cheque is stored in repo, and
        // updateBankDetails starts its own coroutine.
        viewModelScope.launch {
            getBankDataFromForm(
                getManualEntryData(),
                getJointAccountNameData(),
                getChequeUploadData(),
            )?.let {
                repo.clearBankData()
                repo.updateChequeData(getChequeUploadData())
                updateBankDetails(it)
            }
        }

        return -1
    }

    /**
     * Returns the index of the first failing name. When both names pass it runs
     * validateChequeError, drops that method's result, and returns -1.
     */
    private fun validateName(): Int {
        val isValidListName = formStateJointAccount.fields.map { formFieldState ->
                formFieldState.validate() }

        if (!isValidListName.isNullOrEmpty()) {
            val boolArray = (isValidListName.all { it == true })
            if (!boolArray) {
                formStateJointAccount.fields.forEachIndexed { index, formFieldState ->
                    if (!formFieldState.validate()) return index
                }
                return -1
            }
        }

        validateChequeError()
        return -1
    }

    /**
     * Same name check as validateName, but when both names pass it goes on to
     * validateChequeUploadDataAvailability, which submits if the cheque passes. That method's
     * index is dropped, so -1 comes back even when the cheque fails.
     */
    private fun validateNameState(): Int {
        val isValidListName = formStateJointAccount.fields.map { formFieldState ->
                formFieldState.validate() }

        if (!isValidListName.isNullOrEmpty()) {
            val boolArray = (isValidListName.all { it == true })
            if (!boolArray) {
                formStateJointAccount.fields.forEachIndexed { index, formFieldState ->
                    if (!formFieldState.validate()) return index
                }
                return -1
            }
        }

        validateChequeUploadDataAvailability()
        return -1
    }

    /**
     * Returns a flat error index and the total field count across the forms that apply. Indices
     * count the main fields first, then the joint names, then the cheque field; -1 means no error.
     * Besides validating, it starts the matching network flow once the main form is valid,
     * checking Joint before NRE.
     */
    fun validateScreen(): Pair<Int, Int> {
        var indexForm: Int = -1
        var indexJointAccount: Int = -1
        var indexChequeUpload: Int = -1
        var sizeIndex = formState.fields.size

        val bankAccountType =
            (
                formState.fields.find {
                    it.name == "accounttype"
                } as FormTextValidators
                ).value

        val holdingType =
            (
                formState.fields.find {
                    it.name == "jointaccount"
                } as FormTextValidators
                ).value

        // This first pass validates the extra forms even when the main form fails, so their
        // indices are ready for the mapping below.
        if (holdingType.equals(OBAccountType.Joint.value, ignoreCase = true)) {
            indexJointAccount = validateName()
            indexChequeUpload = validateChequeError()
        }

        if (bankAccountType.equals(OBBankAccountType.Nre.value, ignoreCase = true)) {
            indexChequeUpload = validateChequeError()
        }

        indexForm =
            formState.fields.indexOfFirst { validatable ->
                !validatable.validate()
            }

        val isValidList = formState.fields.map { formFieldState -> formFieldState.validate() }

        val boolArray = (isValidList.all { it == true })
        // Submission starts only here, after every main field validates; the extra forms are
        // checked again inside the called methods.
        if (boolArray) {
            if (holdingType.equals(OBAccountType.Joint.value, ignoreCase = true)) {
                indexJointAccount = validateNameState()
            } else if (bankAccountType.equals(OBBankAccountType.Nre.value, ignoreCase = true)) {
                indexChequeUpload = validateChequeUploadDataAvailability()
            } else {
                getEkoApiRequest(getManualEntryData())?.let {
                    getEkoApi(it)
                }
            }
        }

        // Example with the four main configs, two name configs and one cheque config above, if
        // each config yields one field. A failing second name (index 1) gives 1 + 4 = 5. With both
        // names valid and the cheque failing, the result is (0 + 1) + (-1) + 4 + 2 = 6. The size
        // becomes 4 + 2 + 1 = 7, and a main-form error keeps its own index.
        if (holdingType.equals(OBAccountType.Joint.value, ignoreCase = true)) {
            if (indexForm == -1) {
                if (indexJointAccount != -1) {
                    indexForm = indexJointAccount + sizeIndex
                }

                if (indexChequeUpload != -1 && indexJointAccount == -1) {
                    indexForm =
                        (indexChequeUpload + 1) + indexForm + sizeIndex + formStateJointAccount.fields.size
                }
            }

            sizeIndex += formStateJointAccount.fields.size + formStateChequeUpload.fields.size
        } else if (
            bankAccountType.equals(OBBankAccountType.Nre.value, ignoreCase = true)
        ) {
            // Example: a failing cheque field at index 0 with four main fields gives 4, and the
            // size becomes 5. Accounts that are neither joint nor NRE return only the main index
            // and the main size.
            if (indexForm == -1) {
                if (indexChequeUpload != -1) {
                    indexForm = indexChequeUpload + sizeIndex
                }
            }

            sizeIndex += formStateChequeUpload.fields.size
        }

        return Pair(indexForm, sizeIndex)
    }

    companion object
}
