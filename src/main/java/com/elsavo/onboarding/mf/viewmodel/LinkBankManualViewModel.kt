/*
 * Drives the manual bank-entry onboarding screen: it keeps three forms (main bank fields, joint
 * holder names and a cheque document), checks them, and submits either an Eko verification or an
 * add-bank request through the repository. Results reach the screen as ApiResultEvents on
 * sharedFlow, while bankDataFlow only carries the loader for the local prefill.
 * getDataFromRepository loads saved bank data, keeps it in bankData and prefills the forms and
 * selectedIfscData through updateBankDetailsState. validateScreen is the submit entry: joint
 * holding goes through validateNameState to the add-bank call, NRE accounts go straight to the
 * cheque check and add-bank call, and every other case goes to getEkoApi. Both request builders
 * return null while selectedIfscData lacks an IFSC, and then nothing is sent.
 */
package com.elsavo.onboarding.mf.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.ChequeData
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
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.JointAccountHolderData
import com.elsavo.network.model.enumeration.ManualBankEntryData
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.FIRegisterEventRequest
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBCheque
import com.elsavo.network.model.request.OBEkoBankVerificationRequest
import com.elsavo.network.model.response.IfscSearchResponseData
import com.elsavo.network.model.response.OBBankAddress
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.OBQRCallbackBankResponse
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.bank.BankRoutes
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * createFormStates and createFormStatesByType, used in init, come from the IFormStateDelegation
 * that is delegated to FormStateDelegationImplementation.
 */
class LinkBankManualViewModel(
    private val repo:FIOnBoardingRepository
) : ViewModel(),
    IFormStateDelegation by FormStateDelegationImplementation() {
    /**
     * Events for the submit flows. With the default MutableSharedFlow settings there is no replay,
     * so an event emitted while no collector is active is dropped and never shown later.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()
    /**
     * Fallback text for errors that are not a ClientError, and the message handed on when a
     * ClientError has an empty error list.
     */
    private val errorMessages = "Something went wrong, Please try again later"
    /**
     * Latest result of repo.getBankDetailsFromLocal(). It stays null until getDataFromRepository
     * completes, and isDataSame treats null like Loading or Error, meaning no saved data to
     * compare against.
     */
    private val bankData: MutableState<FIDataState<List<OBQRCallbackBankData>>?> = mutableStateOf(null)
    /**
     * Bank name and IFSC used by getBankDataFromForm, getEkoApiRequest and the provisional record
     * in getEkoApi. updateBankDetailsState overwrites it, and being a public var it can also be
     * set from outside before submitting.
     */
    var selectedIfscData = IfscSearchResponseData()
    /**
     * Carries only ShowProgressLoader on/off around the local load in getDataFromRepository.
     */
    private val _bankDataFlow = MutableSharedFlow<ApiResultEvents>()
    val bankDataFlow: SharedFlow<ApiResultEvents> = _bankDataFlow.asSharedFlow()
    val formState:FormState<BaseState<*>>
    val formStateJointAccount:FormState<BaseState<*>>
    val formStateChequeUpload:FormState<BaseState<*>>
    init {
        // Field order fixes the indices that validateScreen reports and that updateBankDetails
        // passes as fieldIndex: ifsccode 0, accountnumber 1, accounttype 2, jointaccount 3.
        formState = createFormStates(
            listOf(
                FieldConfig(
                    "ifsccode",
                    listOf(Validators.Required("Please select your bank and branch or IFSC code"))
                ),
                FieldConfig(
                    "accountnumber",
                    listOf(
                        Validators.MinRequired(
                            "Please enter valid Account number",
                            6
                        ),
                        Validators.Required("Please enter your Account Number")
                    )
                ),
                FieldConfig("accounttype", listOf(Validators.Required("Please select your account type"))),
                FieldConfig(
                    "jointaccount",
                    listOf(Validators.Required("Please select the mode of holding"))
                )
            )
        )
        // Joint holder names. Their indices 0 and 1 are added after the main fields in
        // validateScreen's error position.
        formStateJointAccount = createFormStates(
            listOf(
                FieldConfig(
                    "firstaccountholder",
                    listOf(
                        Validators.MinRequired("Please provide valid first holder name"),
                        Validators.Required("Please provide the first holder name")
                    )
                ),
                FieldConfig(
                    "secondaccountholder",
                    listOf(
                        Validators.MinRequired("Please provide valid second holder name"),
                        Validators.Required("Please provide the second holder name")
                    )
                )
            )
        )
        // Built by type as a DocFile field, so its single field is read as FormDocValidators in
        // getChequeUploadData and updateBankDetailsState, not as FormTextValidators.
        formStateChequeUpload = createFormStatesByType(
            listOf(
                FieldConfig(
                    name = "chequeuploadcontent",
                    type = FieldConfigType.DocFile,
                    validators = listOf(Validators.Required("Please upload either cheque leaf or latest bank statement")),
                )
            )
        )
    }
    /**
     * Builds the add-bank request from the three forms. The holder name is "first/second" only
     * when both names are non-empty, so "Asha" and "Ravi" give "Asha/Ravi", while "Asha" and ""
     * give "". The cheque content has its newlines removed, the mode of holding comes from the
     * jointaccount field and the account type from accounttype.
     */
    private fun getBankDataFromForm(manualBankEntryData: ManualBankEntryData, jointAccountHolderNameData: JointAccountHolderData,chequeUploadData:ChequeUploadData): OBAddBank? {
        val secondAccountHolderName = jointAccountHolderNameData.secondaccountholder
        var accountHolderName = jointAccountHolderNameData.firstaccountholder
        if(accountHolderName.isNotEmpty() && secondAccountHolderName.isNotEmpty()){
            accountHolderName = "$accountHolderName/$secondAccountHolderName"
        }else{
            accountHolderName = ""
        }
        // Both values come from selectedIfscData, not from the ifsccode text field. If either is
        // null the result is null and validateChequeUploadDataAvailability sends nothing and emits
        // no event.
        return if(selectedIfscData.bankName != null && selectedIfscData.ifsc != null)
            // The investor ID becomes "" when the repository has none. "primary" is passed as a
            // fixed value for every manual entry.
            OBAddBank(
                repo.getInvestorID().orEmpty(),
                accountHolderName,
                selectedIfscData.bankName!!,
                "primary",
                selectedIfscData.ifsc!!,
                manualBankEntryData.accountnumber,
                OBAccountType.invoke(manualBankEntryData.jointaccount),
                OBBankAccountType.invoke(manualBankEntryData.accounttype),
                OBCheque(content = chequeUploadData.chequeuploadcontent.content.replace("\n",""),
                            name = chequeUploadData.chequeuploadcontent.name)
            )
        else
            null
    }

    /**
     * Reads the single cheque field and wraps its value, which carries content and name, for the
     * request and for repo.updateChequeData.
     */
    private fun getChequeUploadData(): ChequeUploadData {
        val formChequeUploadData = formStateChequeUpload.fields.firstOrNull {
            it.name == "chequeuploadcontent"
        } as FormDocValidators
        val fileUrl = formChequeUploadData.value
        return ChequeUploadData(fileUrl)
    }


    /**
     * Runs bank verification for a non-joint, non-NRE account. Any stored cheque is cleared first.
     * On Success it stores the response record, if present, and goes to the manual confirmation
     * route. On Error, ClientError codes are mapped to screen events. A result that is neither
     * Success nor Error emits nothing after the loader was turned on.
     */
    private fun getEkoApi(request: OBEkoBankVerificationRequest) {
        repo.clearChequeData()
        // A provisional record built from the request plus the selected bank name, branch and city
        // is saved before the call. The confirmation screen then has data even if the call fails
        // without returning a record. It is skipped while bankName is null.
        if(selectedIfscData.bankName != null) {
            val tempData = OBQRCallbackBankData(
                request.investorId, null, null, null, null, selectedIfscData.bankName!!,
                null, request.ifsc, request.accountNo, OBAccountType.invoke(request.accountType),
                OBBankAccountType.invoke(request.bankAccountType), null,
                null, null, null, null, null, null,
                null, null, null, null,
                OBBankAddress(
                    null, selectedIfscData.branchName, null, selectedIfscData.city,
                    null, null, null
                ), null, null, true, null, true
            )
            // On Success this provisional record is replaced only when the response carries a data
            // record.
            repo.updateBankDataResponse(tempData)
        }
        viewModelScope.launch {
            // The loader is turned on here, and the Success and Error branches each turn it off
            // before emitting their outcome.
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when(val bankDetails = repo.triggerEkoVerification(request)){
                is FIDataState.Success -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    (bankDetails.data as OBQRCallbackBankResponse?)?.data?.let { bankData -> repo.updateBankDataResponse(bankData) }
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(BankRoutes.getBankConfirmationRoute("manual")))
                }
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    // Only a ClientError is inspected for codes. Any other error shows the generic
                    // message without reset.
                    when (val error = bankDetails.error) {
                        is MFNetworkError.ClientError -> {
                            // Only the first entry of the error list decides the outcome, and its
                            // desc is shown as the message ("null" text if desc is null).
                            if (error.errorList.isNotEmpty()) {
                                val errorText = error.errorList.first()
                                val errorMessage = errorText.desc.toString()
                                // The code is trimmed before matching, so " 8120" matches "8120".
                                // A null code falls to the else branch and shows the message
                                // without reset.
                                when (errorText.code?.trim()) {
                                    "8120", "5011" -> {
                                        _sharedFlow.emit(
                                            ApiResultEvents.ShowError(
                                                errorMessage,
                                                true
                                            )
                                        )
                                    }
                                    "8121", "2083" -> {
                                        // Unlike updateBankDetails, this method sends code 2083 to
                                        // the leave-screen event instead of a reset error.
                                        _sharedFlow.emit(ApiResultEvents.LeaveManualEntryScreen(errorMessage))
                                    }
                                    "8122", "8123" -> {
                                        // The route carries the code and description so the
                                        // confirmation screen can show them, with "" standing in
                                        // for a null code or desc.
                                        _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(
                                            BankRoutes.getBankConfirmationRoute(
                                                "manual", errorText.code?:"", errorText.desc?:""
                                            )
                                        ))
                                    }
                                    else->
                                        _sharedFlow.emit(ApiResultEvents.ShowError(errorMessage, false))
                                }
                            } else {
                                // A ClientError with no error entries is treated like success for
                                // navigation and goes to the plain manual confirmation route.
                                _sharedFlow.emit(
                                    ApiResultEvents.RedirectToAnotherScreen(
                                        BankRoutes.getBankConfirmationRoute(
                                            "manual"
                                        )
                                    )
                                )
                            }

                        }
                        else -> {
                            _sharedFlow.emit(ApiResultEvents.ShowError(errorMessages, false))
                        }
                    }

                }
                else -> {}
            }
        }
    }

    /**
     * Returns null while no IFSC is selected, which makes validateScreen skip verification. The
     * request's accountType holds the mode of holding (jointaccount field), and bankAccountType
     * holds the savings/current/NRE type (accounttype field).
     */
    private fun getEkoApiRequest( manualBankEntryData: ManualBankEntryData): OBEkoBankVerificationRequest? {
        return if(selectedIfscData.ifsc != null) {
            OBEkoBankVerificationRequest(
                selectedIfscData.ifsc ?: "", manualBankEntryData.accountnumber,
                investorId = repo.getInvestorID().orEmpty(),
                accountType = manualBankEntryData.jointaccount,
                bankAccountType = manualBankEntryData.accounttype
            )
        }else null
    }

    /**
     * Reads both holder names from the joint form as entered, without trimming or joining them.
     */
    private fun getJointAccountNameData(): JointAccountHolderData {
        val formFirstAccontHolder = formStateJointAccount.fields.firstOrNull {
            it.name == "firstaccountholder"
        } as FormTextValidators
        val firstAccountHolderName = formFirstAccontHolder.value
        val formSecondAccountHolder = formStateJointAccount.fields.firstOrNull {
            it.name == "secondaccountholder"
        } as FormTextValidators
        val secondAccountHolderName = formSecondAccountHolder.value
        return JointAccountHolderData(
            firstaccountholder = firstAccountHolderName,
            secondaccountholder = secondAccountHolderName
        )
    }

    /**
     * Collects the four main fields. The ifsccode value is whatever text the field holds, such as
     * the display string written by updateBankDetailsState, and not the raw IFSC used in requests.
     */
    private fun getManualEntryData(): ManualBankEntryData {
        val formIfsccode = formState.fields.firstOrNull {
            it.name == "ifsccode"
        } as FormTextValidators
        val ifsccode = formIfsccode.value
        val accountnumberObj = formState.fields.firstOrNull { it.name == "accountnumber" } as FormTextValidators
        val accountnumber = accountnumberObj.value
        val accounttypeObj = formState.fields.firstOrNull { it.name == "accounttype" } as FormTextValidators
        val accounttype = accounttypeObj.value
        val jointaccountObj = formState.fields.firstOrNull { it.name == "jointaccount" } as FormTextValidators
        val jointAccount = jointaccountObj.value
        return ManualBankEntryData(
            ifsccode = ifsccode,
            accountnumber = accountnumber, accounttype = accounttype, jointaccount = jointAccount
        )
    }

    /**
     * Reports whether the main form still holds only the values expected for the resident type.
     * For Ind, Huf and Minor that means account type Savings with account number, mode of holding
     * and IFSC all empty. For Corporate only account type Current is checked. Any other resident
     * type counts as default.
     */
    private fun isDefaultValueOnlyHas(): Boolean {
        val residentType = getResidentType()
        val data = getManualEntryData()
        return when {
            residentType == OBResidentType.Ind || residentType == OBResidentType.Huf || residentType == OBResidentType.Minor ->
                data.accounttype == OBBankAccountType.Savings.value && data.accountnumber.isEmpty() && data.jointaccount.isEmpty() && data.ifsccode.isEmpty()
            residentType == OBResidentType.Corporate -> {
                data.accounttype == OBBankAccountType.Current.value
            }
            else -> {
                true
            }
        }
    }

    /**
     * Sends the add-bank request tagged "ONBOARDING" and turns the result into exactly one screen
     * event after the loader is hidden. On Success the stored bank data is cleared and the screen
     * moves to the manual confirmation route.
     */
    private fun updateBankDetails(request: OBAddBank) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val isUploadBankStatements = "ONBOARDING"
            when (val bankDetails = repo.updateBankDetails(request, isUploadBankStatements)) {
                is FIDataState.Success -> {
                    // Cleared after a successful add so a later prefill does not reload the old
                    // record.
                    repo.clearBankData()
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(BankRoutes.getBankConfirmationRoute(
                        "manual")))
                }

                is FIDataState.Error -> {
                    // An error that has not already emitted an event below ends with one ShowError
                    // carrying the chosen message, reset flag and field index.
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    // Whether the screen should reset its input in the final ShowError; it stays
                    // false for codes not listed below.
                    var showResetData = false
                    // Position of the field to flag in the final ShowError: 1 is accountnumber and
                    // 2 is accounttype in formState.
                    var fieldIndex = 0
                    // Set by every branch that already emitted, so the fallback ShowError at the
                    // end fires only for unlisted codes or non-client errors.
                    var eventEmitted = false
                    val message =
                        when (val error = bankDetails.error) {
                            is MFNetworkError.ClientError -> {
                                if (error.errorList.isNotEmpty()) {
                                    val errorText = error.errorList.first()
                                    val errorMessage = errorText.desc.toString()
                                    when (errorText.code?.trim()) {
                                        "8120", "2083", "5011" -> {
                                            // Here 2083 gives a reset error, where getEkoApi sends
                                            // the same code to LeaveManualEntryScreen.
                                            _sharedFlow.emit(
                                                ApiResultEvents.ShowError(
                                                    errorMessage,
                                                    true
                                                )
                                            )
                                            showResetData = true
                                            eventEmitted = true
                                        }
                                        "5001", "5002" -> {
                                            showResetData = true
                                            eventEmitted = true
                                            // Codes 5001 and 5002 flag the account number field.
                                            fieldIndex = 1
                                            _sharedFlow.emit(
                                                ApiResultEvents.ShowError(
                                                    errorMessage,
                                                    true,
                                                    1
                                                )
                                            )
                                        }
                                        "2097" -> {
                                            showResetData = true
                                            eventEmitted = true
                                            // Code 2097 flags the account type field.
                                            fieldIndex = 2
                                            _sharedFlow.emit(
                                                ApiResultEvents.ShowError(
                                                    errorMessage,
                                                    true,
                                                    2
                                                )
                                            )
                                        }
                                        "8121" -> {
                                            _sharedFlow.emit(ApiResultEvents.LeaveManualEntryScreen(errorMessage))
                                            eventEmitted = true
                                        }
                                        "8122", "8123" -> {
                                            eventEmitted = true
                                            _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(
                                                BankRoutes.getBankConfirmationRoute(
                                                    "manual", errorText.code?:"", errorText.desc?:""
                                                )
                                            ))
                                        }
                                    }
                                    // The when result is the first error's desc for every code. It
                                    // only reaches the screen when no branch above emitted, for
                                    // example an unlisted code yields ShowError(desc, false, 0).
                                    errorMessage
                                } else {
                                    // An empty error list navigates to confirmation just like
                                    // getEkoApi does; the generic message below is then unused.
                                    eventEmitted = true
                                    _sharedFlow.emit(ApiResultEvents.RedirectToAnotherScreen(BankRoutes.getBankConfirmationRoute(
                                        "manual")))
                                    errorMessages
                                }

                            }
                            else -> errorMessages
                        }
                    // Covers unlisted ClientError codes and every non-client error, using the
                    // generic text for the latter.
                    if (!eventEmitted) _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            message,
                            showResetData,
                            fieldIndex
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Display form of the bank field. "Alpha Bank", "Pune" and "ALPH0000001" give "Alpha Bank
     * Pune( ALPH0000001 )", and a null part prints as "null". isDataSame compares the ifsccode
     * field against this exact string, so the prefill and the comparison must keep the same
     * format.
     */
    private fun updateIfsc(bankName: String?, city: String?, ifsc: String?) =
        "$bankName $city( $ifsc )"

    /**
     * Returns the index of the first invalid cheque field, or -1 when all are valid or there are
     * none. validate() runs up to three times per field (map, all, loop), but only the first
     * failing index shapes the result. With the single cheque field the result is 0 or -1.
     */
    private fun validateChequeError(): Int {
        val fields = formStateChequeUpload.fields
        val validationResults = fields.map { it.validate() }
        if (validationResults.isEmpty() || validationResults.all { it }) {
        } else {
            fields.all {
                it.validate()
            }
            var firstErrorIndex = -1
            for ((index, entry) in fields.withIndex()) {
                if (!entry.validate()) {
                    firstErrorIndex = index
                    break
                }
            }
            return firstErrorIndex
        }
        return -1
    }

    /**
     * Same index rule as validateChequeError, but when every cheque field is valid it also starts
     * the add-bank submission in a coroutine. It returns -1 at once, before that request has been
     * built or sent.
     */
    private fun validateChequeUploadDataAvailability(): Int {
        val fields = formStateChequeUpload.fields
        val validationResults = fields.map { it.validate() }
        if (validationResults.isEmpty() || validationResults.all { it }) {
            viewModelScope.launch {
                val request = getManualEntryData()
                val jointAccountData = getJointAccountNameData()
                val chequeUploadDataAva = getChequeUploadData()
                // getBankDataFromForm gives null while no bank name or IFSC is selected, and then
                // this launch ends silently.
                val updateBankRequest = getBankDataFromForm(manualBankEntryData = request, jointAccountHolderNameData = jointAccountData,
                                                                chequeUploadData = chequeUploadDataAva)
                if (updateBankRequest != null) {
                    repo.clearBankData()
                    // The cheque is stored in the repository before the call, so
                    // updateBankDetailsState can refill the cheque field when the screen reloads.
                    repo.updateChequeData(getChequeUploadData())
                    updateBankDetails(updateBankRequest)
                }
            }
        } else {
            fields.all {
                it.validate()
            }
            var firstErrorIndex = -1
            for ((index, entry) in fields.withIndex()) {
                if (!entry.validate()) {
                    firstErrorIndex = index
                    break
                }
            }
            return firstErrorIndex
        }
        return -1
    }

    /**
     * Returns the first invalid holder-name index. When both names pass it also runs
     * validateChequeError, discards that index and returns -1.
     */
    private fun validateName(): Int {
        val fields = formStateJointAccount.fields
        val validationResults = fields.map { it.validate() }
        if (validationResults.isEmpty() || validationResults.all { it }) {
        } else {
            fields.all {
                it.validate()
            }
            var firstErrorIndex = -1
            for ((index, entry) in fields.withIndex()) {
                if (!entry.validate()) {
                    firstErrorIndex = index
                    break
                }
            }
            return firstErrorIndex
        }
        validateChequeError()
        return -1
    }

    /**
     * Submit-time variant of validateName. When both names pass it hands off to
     * validateChequeUploadDataAvailability, which may submit the add-bank request; that method's
     * index is discarded, so -1 is returned even if the cheque is missing.
     */
    private fun validateNameState(): Int {
        val fields = formStateJointAccount.fields
        val validationResults = fields.map { it.validate() }
        if (validationResults.isEmpty() || validationResults.all { it }) {
        } else {
            var firstErrorIndex = -1
            for ((index, entry) in fields.withIndex()) {
                if (!entry.validate()) {
                    firstErrorIndex = index
                    break
                }
            }
            return firstErrorIndex
        }
        validateChequeUploadDataAvailability()
        return -1
    }

    /**
     * Treats null and "" as equal, so (null, "") is true, ("A", "A") is true and ("A", null) is
     * false.
     */
    fun areStringsEquivalent(value1: String?, value2: String?): Boolean {
        return (value1.isNullOrEmpty() && value2.isNullOrEmpty()) || (value1 == value2)
    }
    /**
     * Loads the locally saved bank result, keeps it for isDataSame and prefills the forms. The
     * loader is hidden before the prefill runs.
     */
    fun getDataFromRepository(){
        viewModelScope.launch {
            _bankDataFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val bankData = repo.getBankDetailsFromLocal()
            this@LinkBankManualViewModel.bankData.value = bankData
            _bankDataFlow.emit(ApiResultEvents.ShowProgressLoader(false))
            updateBankDetailsState(bankData.data as List<OBQRCallbackBankData>)
        }
    }


    fun getInvestorID() = repo.getInvestorID()
    fun getResidentType() = repo.getResidentType()

    /**
     * Reports true when the form matches what was loaded, so nothing new was entered. With no
     * usable saved data (null, Loading or Error) it is true only if the holder names are empty and
     * the main form is empty or at its defaults. With an empty saved list it needs empty names, an
     * empty main form and defaults all together. Otherwise the first saved record must match field
     * by field.
     */
    fun isDataSame(): Boolean {
        val bankDetails = bankData.value
        val manualEntryDataAccountNumber = formState.fields.firstOrNull {
            it.name == "accountnumber"
        } as FormTextValidators
        val accountNumber = manualEntryDataAccountNumber.value
        val manualEntryAccountType = formState.fields.firstOrNull {
            it.name == "accounttype"
        } as FormTextValidators
        val accountType = manualEntryAccountType.value
        val manualEntryJointAccount = formState.fields.firstOrNull {
            it.name == "jointaccount"
        } as FormTextValidators
        val manualEntryIfsCode = formState.fields.firstOrNull {
            it.name == "ifsccode"
        } as FormTextValidators
        val jointAccount = manualEntryJointAccount.value
        val bankIfsc = manualEntryIfsCode.value
        val residentType = getResidentType()
        // With no resident type known, the default check is treated as passed.
        val defaultAllField = if(residentType == null) true else isDefaultValueOnlyHas()

        return if (bankDetails != null && bankDetails !is FIDataState.Loading && bankDetails !is FIDataState.Error) {
            if (bankDetails is FIDataState.Success) {
                val bankDetailsData = bankDetails.data as List<OBQRCallbackBankData>
                val firstBankDetails = bankDetailsData.firstOrNull()

                // This branch joins the emptiness and default checks with AND, while the no-data
                // branch below accepts either with OR.
                if(firstBankDetails == null){
                    isJointAccountDataEmpty() && isManualDataEntryEmpty() && defaultAllField
                }else{
                    // Each main field is compared with the matching saved value. The IFSC field is
                    // compared with the updateIfsc display string, so a record without an address,
                    // which never gets that string prefilled, compares unequal unless the user
                    // typed it.
                    val isBankDetailsSame = accountNumber == firstBankDetails.accountNo
                            && accountType == firstBankDetails.bankAccountType?.value
                            && jointAccount == firstBankDetails.accountType?.value
                            && bankIfsc == updateIfsc(firstBankDetails.bankName,firstBankDetails.bankAddress?.city,firstBankDetails.ifsc)

                    // Holder names only matter when the saved record is joint; null and "" count
                    // as the same name here.
                    val isJointAccountDataSame = if(firstBankDetails.accountType?.value == OBAccountType.Joint.value){
                        val accountData = getJointAccountNameData()
                        areStringsEquivalent(accountData.firstaccountholder, firstBankDetails.accountHolderName)
                                && areStringsEquivalent(accountData.secondaccountholder, firstBankDetails.secondAccountHolderName)
                    }else true

                    isBankDetailsSame && isJointAccountDataSame
                }
            } else  {
                true
            }
        } else {
            // The same result as the plain condition inside the if.
            if(isJointAccountDataEmpty() && (isManualDataEntryEmpty() || defaultAllField)) true else false
        }
    }

    fun isJointAccountDataEmpty() = getJointAccountNameData().isEmpty()

    fun isManualDataEntryEmpty() = getManualEntryData().isEmpty()

    fun isRPDAvailable() = repo.isRPDAvailable()

    /**
     * Event registration is fire-and-forget: Success is ignored and Error is only logged, so the
     * screen never sees the outcome.
     */
    fun registerEvents(request: List<FIRegisterEventRequest>) {
        viewModelScope.launch {
            val token = repo.getAccessToken()
            when (val registerResult =
                repo.registerEvent(token, request, FIProductNew.MutualFund)) {
                is FIDataState.Success -> {

                }

                is FIDataState.Error -> {
                    Log.e("LinkBankManualViewModel", "registerEvent failed: ${registerResult.error.errorMessage()}")
                }
                else -> {}
            }
        }
    }

    /**
     * Prefills from the first saved record only. A field is written only when the record has a
     * value for it, so otherwise the current entry stays. selectedIfscData is always replaced,
     * even with nulls when the list is empty, which makes later requests null until a bank is
     * chosen again.
     */
    fun updateBankDetailsState(data: List<OBQRCallbackBankData>) {
        val firstItem = data.firstOrNull()
        // Only ifsc and bankName are copied here; branchName and city, used for getEkoApi's
        // provisional record, are not set.
        this.selectedIfscData = IfscSearchResponseData(
            ifsc = firstItem?.ifsc,
            bankName = firstItem?.bankName,
        )
        val formAccountNumber = formState.fields.firstOrNull {
            it.name == "accountnumber"
        } as FormTextValidators
        firstItem?.accountNo?.let { formAccountNumber.change(it) }
        val formAccountType = formState.fields.firstOrNull {
            it.name == "accounttype"
        } as FormTextValidators
        firstItem?.bankAccountType?.let { formAccountType.change(it.value) }
        val formAccountHolderType = formState.fields.firstOrNull {
            it.name == "jointaccount"
        } as FormTextValidators
        firstItem?.accountType?.let { formAccountHolderType.change(it.value) }
        val formIfscCode = formState.fields.firstOrNull {
            it.name == "ifsccode"
        } as FormTextValidators
        // The bank field is set only when the record has an address, because the display string
        // needs its city.
        firstItem?.let { item ->
            item.bankAddress?.let { address ->
                formIfscCode.change(updateIfsc(item.bankName, address.city, item.ifsc))
            }
        }
        // Holder names are prefilled only for joint records, mirroring the joint-only comparison
        // in isDataSame.
        if(firstItem?.accountType == OBAccountType.Joint) {
            val formAccountHolderName = formStateJointAccount.fields.firstOrNull {
                it.name == "firstaccountholder"
            } as FormTextValidators
            firstItem.accountHolderName?.let { formAccountHolderName.change(it) }
            val formSecondAccountHolderName = formStateJointAccount.fields.firstOrNull {
                it.name == "secondaccountholder"
            } as FormTextValidators
            firstItem.secondAccountHolderName?.let { formSecondAccountHolderName.change(it) }
        }
        // The cheque comes from the repository copy saved by validateChequeUploadDataAvailability,
        // not from the bank record; getEkoApi clears that copy.
        if (repo.getChequeData() != null) {
            val formChequeUploadContent = formStateChequeUpload.fields.firstOrNull {
                it.name == "chequeuploadcontent"
            } as FormDocValidators
            repo.getChequeData()?.let {
                formChequeUploadContent.change(ChequeData(content = it.chequeuploadcontent.content, name = it.chequeuploadcontent.name))
            }
        }
    }

    /**
     * Validates the whole screen and, when everything passes, starts the matching submission. It
     * returns the position of the first error across main, holder and cheque fields (or -1)
     * together with the number of fields shown. A first pass computes the sub-form indices, then
     * the when block decides what to submit.
     */
    fun validateScreen(): Pair<Int, Int> {
        var totalFieldCount = formState.fields.size
        val manualEntryAccountType = formState.fields.firstOrNull {
            it.name == "accounttype"
        } as FormTextValidators
        val accountType = manualEntryAccountType.value
        val manualEntryJointAccount = formState.fields.firstOrNull {
            it.name == "jointaccount"
        } as FormTextValidators
        val jointAccount = manualEntryJointAccount.value

        var jointAccountHolderNameIndex = -1
        var chequeUploadIndex = -1
        var modeOfHoldingIndex = -1
        // For joint holding, validateName already runs validateChequeError internally; the call
        // below reads the cheque index again for the position math.
        if(jointAccount.equals(OBAccountType.Joint.value, ignoreCase = true)) {
            jointAccountHolderNameIndex = validateName()
            chequeUploadIndex = validateChequeError()
        }

        // An NRE account also needs the cheque, whether or not it is joint.
        if(accountType.equals(OBBankAccountType.Nre.value, ignoreCase = true)) {
            chequeUploadIndex = validateChequeError()
        }

        var firstErrorIndex = -1
        // modeOfHoldingIndex ends up as the first invalid main field. It is not limited to the
        // jointaccount field, despite the variable's name.
        for ((index, entry) in formState.fields.withIndex()) {
            if (!entry.validate()) {
                firstErrorIndex = index
                break
            }
        }
        modeOfHoldingIndex = firstErrorIndex

        val manualEntryValidation = formState.fields.map { it.validate() }
        when {
            // An invalid main field stops submission. Joint holding comes before NRE, so a joint
            // NRE account goes through validateNameState. Only a non-joint, non-NRE account
            // reaches Eko verification.
            !manualEntryValidation.all { it } -> {

            }
            jointAccount.equals(OBAccountType.Joint.value, ignoreCase = true) -> {
                jointAccountHolderNameIndex = validateNameState()
            }
            accountType.equals(OBBankAccountType.Nre.value, ignoreCase = true) -> {
                chequeUploadIndex = validateChequeUploadDataAvailability()
            }
            else -> {
                val request = getManualEntryData()
                val requestData = getEkoApiRequest(request)
                if(requestData != null)
                    getEkoApi(requestData)
            }
        }

        // The offsets place sub-form errors after the main fields. With 4 main fields, 2 holder
        // fields and 1 cheque field, a holder error at index 1 gives 4 + 1 = 5. A cheque
        // error at index 0 gives 2 + 0 + 4 = 6, and the count becomes 7.
        if(jointAccount.equals(OBAccountType.Joint.value, ignoreCase = true)){
            // A main-field error always wins. Otherwise a holder-name error comes before a cheque
            // error.
            if(modeOfHoldingIndex == -1){
                if(jointAccountHolderNameIndex != -1)
                    modeOfHoldingIndex = totalFieldCount + jointAccountHolderNameIndex
                else if(chequeUploadIndex != -1)
                    modeOfHoldingIndex = formStateJointAccount.fields.size + chequeUploadIndex + totalFieldCount
            }
            totalFieldCount = totalFieldCount + formStateJointAccount.fields.size + formStateChequeUpload.fields.size
        }else if(accountType.equals(OBBankAccountType.Nre.value, ignoreCase = true)){
            // For a non-joint NRE account the cheque follows the main fields directly, so a cheque
            // error at index 0 gives 4 + 0 = 4 and the count becomes 5.
            if(modeOfHoldingIndex == -1){
                if(chequeUploadIndex != -1)
                    modeOfHoldingIndex = chequeUploadIndex + totalFieldCount
            }
            totalFieldCount = totalFieldCount + formStateChequeUpload.fields.size
        }
        // A first value of -1 means no error was found, and a submission may already be running.
        return Pair(modeOfHoldingIndex, totalFieldCount)
    }

    companion object
}
