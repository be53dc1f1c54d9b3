/*
 * Collects a cheque or bank statement file and a name as per bank, checks them, and sends them to
 * the onboarding backend along one of three paths. validateScreen checks only the file form. It
 * then, in a coroutine, either uploads the file as a cancelled-cheque document or, when flagged as
 * from UPI, confirms a QR-verified bank with it; the results land in chequeUploadConfirm and
 * qrConfirm. validateNameCheque checks both forms and, when they pass, builds an add-bank request
 * from the bank details set through setBankDetailsViewData. It submits that request and reports
 * loader, error and redirect events on sharedFlow. setBankDetailsViewData, setIsFromUPI and
 * setUserBankId must be called before validation for the requests to carry their data.
 */
package com.elsavo.bankdetails.presentation.viewmodel

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.bankdetails.data.model.enumeration.BankChequeUploadDataFrom
import com.elsavo.bankdetails.data.repository.BankRepository
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FieldConfigType
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.ChequeUploadData
import com.elsavo.network.model.enumeration.FIDocumentUploadType
import com.elsavo.network.model.enumeration.JointAccountHolderData
import com.elsavo.network.model.enumeration.ManualBankEntryData
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.network.model.enumeration.OBIdType
import com.elsavo.network.model.request.DocUploadData
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.request.FIDocumentUploadRequest
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBCheque
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.repository.FIOnBoardingRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Form creation and field access (createFormStatesByType, createFormStates, getState) come from
 * the delegated FormStateDelegationImplementation.
 */
class BankChequeUploadViewModel(private val repo: FIOnBoardingRepository) : ViewModel(),
    IFormStateDelegation by FormStateDelegationImplementation() {

    /**
     * Created on first use; init reads the selected investor from it, and loadSelectedInvestorID
     * reads the investor ID from it again at each validateScreen call.
     */
    private val bankRepository: BankRepository by lazy { BankRepository() }

    /**
     * A single document field whose required check carries the cheque-or-statement message; being
     * of type DocFile, it holds FormDocValidators, which getData and getChequeUploadData cast to.
     */
    val formState = run {
        val errorMessage = "Please upload either cheque leaf or latest bank statement"
        val fields = listOf(
            FieldConfig(
                name = "chequeuploadcontent",
                validators = ComponentDispatcher.requiredValidators(errorMessage),
                type = FieldConfigType.DocFile
            ),
        )
        createFormStatesByType(fields)
    }

    val chequeUploadConfirm = mutableStateOf<FIDataState<OBSimpleResponseModel>?>(null)
    /**
     * chequeUploadConfirm is set to Loading and then to the upload result by the non-UPI branch of
     * validateScreen; qrConfirm is set by the UPI branch only, straight to the result with no
     * Loading step.
     */
    val qrConfirm = mutableStateOf<FIDataState<OBSimpleResponseModel>?>(null)

    /**
     * Chooses the branch in validateScreen: false uploads the file as a document, true confirms
     * the QR bank.
     */
    private val _isFromUPI = mutableStateOf(false)
    private val isFromUPI: State<Boolean> get() = _isFromUPI

    /**
     * Source of bank name, IFSC, account number, account types, holder names and verification ID;
     * while it is null, the add-bank and QR confirm requests are not sent.
     */
    private val _bankDetailsViewData = mutableStateOf<BankDetailsViewData?>(null)
    private val bankDetailsViewData: State<BankDetailsViewData?> get() = _bankDetailsViewData

    /**
     * Set once in init; only its first element, the investor ID, is read.
     */
    private val _selectedInvestor = MutableStateFlow<Triple<String, String, String>?>(null)
    private val selectedInvestor: StateFlow<Triple<String, String, String>?> = _selectedInvestor.asStateFlow()


    /**
     * Carries loader, error and redirect events from updateBankDetails; it has no replay, so
     * events emitted while nothing collects are lost.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()


    /**
     * Shown for any error that is not a client error.
     */
    private val errorMessages = "Something went wrong, Please try again later"

    /**
     * Assigned in init, after the selected investor is loaded.
     */
    val formStateAccountName: FormState<BaseState<*>>

    init {
        _selectedInvestor.value = bankRepository.getSelectedInvestor()
        // The name field is checked for a minimum of 2 and for presence, each check with its own
        // message.
        val state2ErrorMessage = listOf(
            Validators.MinRequired("Please provide valid name as per bank", 2),
            Validators.Required("Please provide the your name as per bank")
        )
        val state2fields = listOf(
            FieldConfig(
                name = "accountName",
                validators = state2ErrorMessage,
            ),
        )
        formStateAccountName = createFormStates(state2fields)
    }

    /**
     * Returns null unless bank name, IFSC and investor ID are all present; account number and
     * types come from manualBankEntryData, which getManualEntryData builds from the same bank
     * details.
     */
    private fun getBankData(
        manualBankEntryData: ManualBankEntryData,
        jointAccountHolderNameData: JointAccountHolderData,
        chequeUploadData: ChequeUploadData
    ): OBAddBank? {
        val accountHolder1 = jointAccountHolderNameData.firstaccountholder
        val accountHolder2 = jointAccountHolderNameData.secondaccountholder
        val bankNme = bankDetailsViewData.value?.bankName
        val ifscCode = bankDetailsViewData.value?.ifsc
        val selectedInvestorID = selectedInvestor.value?.first
        return if (bankNme != null && ifscCode != null && selectedInvestorID != null) {
            // The holder name is joined only when both names are non-empty. For example, "A" and
            // "B" give "A/B", while "A" and "" give the name typed as per bank.
            val accountHolderName = if (accountHolder1.isNotEmpty() && accountHolder2.isNotEmpty()) {
                "$accountHolder1/$accountHolder2"
            } else {
                formStateAccountName.getState<FormTextValidators>("accountName").value
            }
            // The account is always sent as primary, and line breaks are stripped from the file
            // content, as the document upload and QR confirm requests also do.
            OBAddBank(
                investorId = selectedInvestorID,
                accountHolderName = accountHolderName,
                bankName = bankNme,
                type = "primary",
                ifsc = ifscCode,
                accountNo = manualBankEntryData.accountnumber,
                accountType = OBAccountType(manualBankEntryData.jointaccount),
                bankAccountType = OBBankAccountType(manualBankEntryData.accounttype),
                cheque = OBCheque(
                    content = chequeUploadData.chequeuploadcontent.content.replace("\n", ""),
                    name = chequeUploadData.chequeuploadcontent.name,
                )
            )
        } else {
            null
        }
    }

    private fun loadSelectedInvestorID(): String? {
        return bankRepository.getSelectedInvestorId()
    }

    /**
     * Same read as getData, but wrapped as ChequeUploadData for getBankData and
     * repo.updateChequeData; the cast relies on formState declaring chequeuploadcontent as a
     * document field.
     */
    private fun getChequeUploadData(): ChequeUploadData {
        val fields = formState.fields
        val chequeupload = fields.firstOrNull { it.name == "chequeuploadcontent" } as FormDocValidators
        return ChequeUploadData(chequeupload.value)
    }

    /**
     * Both names must be non-null, though either may be empty. An empty name leads getBankData to
     * send the name typed as per bank.
     */
    private fun getJointAccountNameData(): JointAccountHolderData? {
        val accountHolder1 = bankDetailsViewData.value?.firstAccountHolderName
        val accountHolder2 = bankDetailsViewData.value?.secondAccountHolderName


        return if (accountHolder1 != null && accountHolder2 != null) {
            JointAccountHolderData(
                firstaccountholder = accountHolder1,
                secondaccountholder = accountHolder2
            )
        } else {
            null
        }
    }

    /**
     * Returns null if any of IFSC, account number, joint-account value or bank-account-type value
     * is missing, which stops submission in validateChequeUploadDataAvailability.
     */
    private fun getManualEntryData(): ManualBankEntryData? {
        val ifscCodeData = bankDetailsViewData.value?.ifsc
        val id = bankDetailsViewData.value?.accountNo
        val jointAccount = bankDetailsViewData.value?.accountType?.value
        val accountTypeValue = bankDetailsViewData.value?.bankAccountType?.value
        return if (ifscCodeData != null && jointAccount != null && accountTypeValue != null && id != null) {
            ManualBankEntryData(
                ifsccode = ifscCodeData,
                accountnumber = id,
                jointaccount = jointAccount,
                accounttype = accountTypeValue
            )
        } else {
            null
        }
    }

    /**
     * The value is read when a request is built, so a later call replaces what is sent.
     */
    fun setBankDetailsViewData(bankDetailsViewData: BankDetailsViewData?) {
        _bankDetailsViewData.value = bankDetailsViewData
    }


    /**
     * Passed as the access token to both uploadDocument and confirmQrBankDetail.
     */
    fun getAccessToken() = repo.getAccessToken()
    /**
     * Reads the chosen file from formState; validateScreen uses it once validation passes.
     */
    fun getData(): BankChequeUploadDataFrom {
        val fields = formState.fields
        val chequeupload = fields.firstOrNull { it.name == "chequeuploadcontent" } as FormDocValidators
        return BankChequeUploadDataFrom(chequeupload.value)
    }

    fun setIsFromUPI(value: Boolean) {
        _isFromUPI.value = value
    }

    /**
     * Sends the add-bank request in viewModelScope and reports the outcome only through sharedFlow
     * events, turning the loader on first.
     */
    private fun updateBankDetails(request: OBAddBank) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            when (val addBankData = repo.updateBankDetails(requestData = request, source = "ADD_BANK")) {

                is FIDataState.Success -> {
                    // Stored bank data is cleared before the redirect to bank_screen.
                    repo.clearBankData()
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(ApiResultEvents.RedirectToNextScreen(
                        route = "bank_screen",
                        isNameNotFound = false
                    ))
                }

                is FIDataState.Error -> {
                    // Defaults are an empty message, no dialog and error type 0; a client error
                    // with an empty error list keeps all three.
                    var errorMessageToShow = ""
                    var showErrorDialog = false
                    var errorType = 0
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    val error = addBankData.error
                    when (error) {
                        is MFNetworkError.ClientError -> {

                            if (error.errorList.isNotEmpty()) {
                                error.errorList.first().let {
                                    // Only the first error is read. Codes 5001 and 5002 give a
                                    // dialog of type 1, 2097 a dialog of type 2, and 2083 and 5011
                                    // a dialog of type 0; other codes give no dialog. Trimming
                                    // lets a padded code still match.
                                    when (it.code?.trim()) {
                                        "5001" -> {
                                            errorMessageToShow = "${it.desc}"
                                            showErrorDialog = true
                                            errorType = 1
                                        }

                                        "5002" -> {
                                            errorMessageToShow = "${it.desc}"
                                            showErrorDialog = true
                                            errorType = 1
                                        }

                                        "2097" -> {
                                            errorMessageToShow = "${it.desc}"
                                            showErrorDialog = true
                                            errorType = 2
                                        }

                                        "2083" -> {
                                            errorMessageToShow = "${it.desc}"
                                            showErrorDialog = true
                                        }

                                        "5011" -> {
                                            errorMessageToShow = "${it.desc}"
                                            showErrorDialog = true
                                        }
                                    }
                                    // The message is the error's desc for every code, listed or
                                    // not; a null desc becomes the text "null" through the string
                                    // template.
                                    errorMessageToShow = "${it.desc}"
                                }
                            }
                        }


                        else -> {
                            errorMessageToShow = errorMessages
                        }
                    }
                    // Example: code 2097 with desc D emits ShowError(D, true, 2); an error that is
                    // not a client error emits the generic message with false and 0.
                    _sharedFlow.emit(ApiResultEvents.ShowError(errorMessageToShow, showErrorDialog,errorType))
                }

                else -> {}
            }
        }
    }

    /**
     * Stored for DocUploadData in the document upload; null is passed on as is.
     */
    fun setUserBankId(userBankId: String?){
        _userBankId.value = userBankId
    }
    /**
     * Declared after the init block, which does not read it; it is set up before any method can
     * run.
     */
    private val _userBankId = MutableStateFlow<String?>(null)
    private val userBankId: StateFlow<String?> = _userBankId.asStateFlow()

    /**
     * Returns the index of the first failing field in formState, or -1 when all pass. In that case
     * the request is launched and -1 returns before it finishes. With the single cheque field, a
     * missing file returns 0.
     */
    fun validateScreen(): Int {

        val fields = formState.fields
        val validationList = fields.map { state ->
            state.validate()
        }


          // validate runs on every field here, and again on fields up to the first failure in the
          // loop.
          return if (validationList.isNotEmpty() && !validationList.all { it }) {
                var errorValidationType = -1
                for ((index, state) in fields.withIndex()) {
                    if (!state.validate()) {
                        errorValidationType = index
                        break
                    } else {
                        continue
                    }
                }
                errorValidationType
            }else{
                  val data = getData()
                  // Read from bankRepository at this call, not taken from the investor loaded in
                  // init, which the UPI branch uses instead.
                  val selectedInvestorID = loadSelectedInvestorID()

                  viewModelScope.launch {
                      // Without UPI, nothing is sent when no investor ID is stored, and
                      // chequeUploadConfirm stays as it was.
                      if (isFromUPI.value.not()) {
                          if (selectedInvestorID != null) {
                              // Loading stays until the upload result replaces it.
                              chequeUploadConfirm.value = FIDataState.Loading
                              chequeUploadConfirm.value =
                                  repo.uploadDocument(
                                      xFIAccessToken = getAccessToken(),
                                      requestData = FIDocumentUploadRequest(
                                          referenceId = selectedInvestorID,
                                          idType = OBIdType.InvetorID,
                                          type = FIDocumentUploadType.InvestorCancelledCheque,
                                          content = data.chequeuploadcontent.content.replace(
                                              "\n",
                                              ""
                                          ),
                                          fileName = data.chequeuploadcontent.name,
                                          data = DocUploadData(
                                              userBankId = userBankId.value
                                          )
                                      )
                                  )
                          }
                      } else {
                          // Bank details, verification ID, investor ID and bank-account-type value
                          // must all be non-null; any null skips the request and leaves qrConfirm
                          // unchanged.
                          bankDetailsViewData.value?.let { bankDetailsViewData ->
                              bankDetailsViewData.verificationId?.let { verificationIDRef ->
                                  selectedInvestor.value?.first?.let { fiInvestorID ->
                                      bankDetailsViewData.bankAccountType?.value?.let { bankDetailsAccountType ->
                                          val addBankData = FIConfirmQRBankRequest(
                                              investorId = fiInvestorID,
                                              id = verificationIDRef,
                                              bankAccountType = OBBankAccountType(bankDetailsAccountType),
                                              cheque = OBCheque(
                                                  content = data.chequeuploadcontent.content.replace(
                                                      "\n",
                                                      ""
                                                  ),
                                                  name = data.chequeuploadcontent.name
                                              )
                                          )
                                          qrConfirm.value =
                                              repo.confirmQrBankDetail(
                                                  xFIAccessToken = getAccessToken(),
                                                  requestData = addBankData
                                              )
                                      }
                                  }
                              }
                          }
                      }

                  }
                  -1
             }
         }

    /**
     * Returns (first failing index, total), indexing the cheque form followed by the name form.
     * With one field in each, a missing file gives (0, 1) and a bad name gives (1, 1). All passing
     * gives (-1, 3) and starts submission when the bank details are complete.
     */
    fun validateNameCheque(): Pair<Int, Int> {

        val fields = formState.fields

       val fields2 = formStateAccountName.fields

        var totalIndex = fields.size
        val combineFields = fields + fields2
        var lastValidationIndex = -1

        // Index of the first failing field across both forms, or -1
        for ((index, state) in combineFields.withIndex()) {
            if (!state.validate()) {
                lastValidationIndex = index
                break
            } else {
                continue
            }
        }

        // A second validate pass over all fields decides whether the follow-up checks run.
        val validationList = combineFields.map { state ->
            state.validate()
        }

        // validateName, validateChequeError and validateChequeUploadDataAvailability run in this
        // order; the last one submits the add-bank request when its fields pass and bank data is
        // complete.
        if (validationList.all { it }) {
            val nameErrorIndex = validateName()
            validateChequeError()
            val chequeErrorIndex = validateChequeUploadDataAvailability()
            if (lastValidationIndex == -1) {
                if (nameErrorIndex != -1) {
                    // Offsets move a follow-up error past the combined forms: with one field in
                    // each, a name error at 0 gives -1 + 0 + 1 = 0, and a cheque error at 0 gives
                    // -1 + 0 + 1 + 1 + 1 = 2.
                    lastValidationIndex += (nameErrorIndex + totalIndex)
                }
                if (chequeErrorIndex != -1) {
                    lastValidationIndex += (chequeErrorIndex + 1 + totalIndex + fields2.size)
                }
            }
            // totalIndex grows from the cheque field count by both form sizes only when every
            // field passes.
            totalIndex += fields.size + fields2.size
        }
        return Pair(lastValidationIndex, totalIndex)
    }


    /**
     * Index of the first failing name field, or -1; when all pass, it also runs
     * validateChequeError and discards that result.
     */
    private fun validateName(): Int {

        val fieldsState2 = formStateAccountName.fields
        val validationStateList = fieldsState2.map { state ->
            state.validate()
        }

        return if (validationStateList.isNotEmpty() && !validationStateList.all { it }) {
            var errorValidationType = -1
            for ((index, state) in fieldsState2.withIndex()) {
                if (!state.validate()) {
                    errorValidationType = index
                    break
                } else {
                    continue
                }
            }
            errorValidationType
        } else {
            validateChequeError()
            -1
        }
    }

    /**
     * Index of the first failing cheque field, or -1 when all pass or the form has no fields.
     */
    private fun validateChequeError(): Int {

        val fields = formState.fields
        val validationList = fields.map { state ->
            state.validate()
        }
        return if (validationList.isNotEmpty() && !validationList.all { it }) {
            var errorValidationType = -1
            for ((index, state) in fields.withIndex()) {
                if (!state.validate()) {
                    errorValidationType = index
                    break
                } else {
                    continue
                }
            }
            errorValidationType
        } else {
            -1
        }
    }

    /**
     * Same first-failure search over formState, but when all pass it tries to submit, and it
     * returns -1 whether or not anything was sent.
     */
    private fun validateChequeUploadDataAvailability(): Int{

        val fields = formState.fields
        val validationList = fields.map { state ->
            state.validate()
        }
        return if (validationList.isNotEmpty() && !validationList.all { it }) {
            var errorValidationType = -1
            for ((index, state) in fields.withIndex()) {
                if (!state.validate()) {
                    errorValidationType = index
                    break
                } else {
                    continue
                }
            }
            errorValidationType
        }
        else{
            val manualEntryData = getManualEntryData()
            val accoutHolderName = getJointAccountNameData()
            // Submission needs manual entry data and both holder names; if either is missing, -1
            // is returned without sending or emitting anything.
            if (manualEntryData != null && accoutHolderName != null) {
                val bankData = getBankData(manualEntryData,accoutHolderName,getChequeUploadData())
                if(bankData!=null) {
                    // Stored bank data is cleared and the cheque stored again before the add-bank
                    // call; getChequeUploadData reads the form afresh on each call.
                    repo.clearBankData()
                    repo.updateChequeData(getChequeUploadData())
                    updateBankDetails(bankData)
                }
            }
            -1
        }
    }

    companion object

}
