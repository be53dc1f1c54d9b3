/*
 * Backs a bank-details confirmation screen in mutual fund onboarding with a three-field form
 * (account type, account holder name, and a cheque or statement document). It exposes Compose
 * state holders for the bank list, QR confirmation, cheque upload and PAN KYC status, and a shared
 * flow for one-off UI events. validateScreen is the main entry point. Once every field passes, it
 * either sends an add-bank request, whose server error codes are turned into flow events, or
 * uploads the cheque document. Either call happens only after getDataFromRepository has put a
 * value into bankData.
 */
package com.elsavo.onboarding.mf.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.elsavo.network.model.enumeration.BankDataFromForm
import com.elsavo.network.model.enumeration.FIDocumentUploadType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBIdType
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.request.DocUploadData
import com.elsavo.network.model.request.FIConfirmQRBankRequest
import com.elsavo.network.model.request.FIDocumentUploadRequest
import com.elsavo.network.model.request.OBAddBank
import com.elsavo.network.model.request.OBCheque
import com.elsavo.network.model.response.OBQRCallbackBankData
import com.elsavo.network.model.response.OBSimpleResponseModel
import com.elsavo.network.model.response.PanKycStatus
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.onboarding.mf.bank.BankRoutes
import com.elsavo.onboarding.mf.bank.viewmodel.validator.BankAccountTypeValidator
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class BankDetailsConfirmationViewModel(private val repo: FIOnBoardingRepository) :
    ViewModel(), IFormStateDelegation {
    /**
     * Form-state creation is forwarded to this helper to satisfy IFormStateDelegation.
     */
    private val delegate = FormStateDelegationImplementation()

    /**
     * validateScreen sends nothing while this is still null, so it must be loaded first.
     */
    val bankData: MutableState<FIDataState<List<OBQRCallbackBankData?>?>?> = mutableStateOf(null)
    val qrConfirm: MutableState<FIDataState<OBSimpleResponseModel?>?> = mutableStateOf(null)
    val chequeUploadConfirm: MutableState<FIDataState<OBSimpleResponseModel?>?> = mutableStateOf(null)

    // PAN KYC Detail
    val panKycData: MutableState<FIDataState<PanKycStatus?>?> = mutableStateOf(null)

    /**
     * Fallback text for ShowError when the server response carries no usable error description.
     */
    private val errorMessages = "Something went wrong, Please try again later"

    // Shared Flow from API and UI interaction
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    /**
     * The flow is created with no replay or buffer, so an event emitted while nothing is
     * collecting is dropped, and emit suspends until active collectors take it.
     */
    val sharedFlow: SharedFlow<ApiResultEvents> = _sharedFlow.asSharedFlow()

    /**
     * Assigned once in init and never replaced; getData, validateScreen and the validators all
     * read fields from it by name or by index.
     */
    val formState: FormState<BaseState<*>>

    init {
        val fields = ArrayList<FieldConfig>()
        val radio = FieldConfig(
            name = "jointaccount",
            validators = listOf(Validators.Required("Please select your account type")),
            type = FieldConfigType.Text
        )

        val text = FieldConfig(
            name = "accountholdername", validators = listOf(
                Validators.Required("Please enter valid account name"), Validators.NameValidator()
            )
        )

        val upload = FieldConfig(
            name = "chequeuploadcontent", validators = listOf(
                Validators.Required("Please upload either cheque leaf or latest bank statement")
            ), type = FieldConfigType.DocFile
        )
        // The order of these adds fixes the indexes that validateScreen returns: 0 is the account
        // type, 1 is the holder name and 2 is the document.
        fields.add(radio)
        fields.add(text)
        fields.add(upload)

        // getData later casts these fields by name to FormTextValidators and FormDocValidators, so
        // the names and types set here must stay in step with it.
        formState = createFormStatesByType(fields = fields)
    }

    override fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return delegate.createFormStates(fields)
    }

    override fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return delegate.createFormStatesByType(fields)
    }

    /**
     * Loading is set synchronously before the coroutine starts, so the UI sees a loading state at
     * once; the repository result then replaces it.
     */
    fun fetchPanKycDetail() {
        try {
            panKycData.value = FIDataState.Loading
            viewModelScope.launch {
                val data = repo.fetchPanKYCStatusFromLocalOrRemote(FIProductNew.MutualFund.value)
                panKycData.value = data
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    fun getDataFromRepository() {
        // The "MF" product string goes to the repository together with the stored access token and
        // the investor id, which becomes an empty string when missing.
        bankData.value = FIDataState.Loading

        viewModelScope.launch {
            val accessToken = repo.getAccessToken()
            val investorId = repo.getInvestorID().orEmpty()
            bankData.value =
                repo.getBankDetailsFromRemoteOrLocal(accessToken, investorId, "MF")
        }
    }

    // getter
    fun getAccessToken(): String = repo.getAccessToken()

    fun getInvestorId(): String = repo.getInvestorID().orEmpty()

    /**
     * The non-null assertion throws if the repository holds no resident type, so callers need it
     * set beforehand.
     */
    fun getResidentType(): OBResidentType = repo.getResidentType()!!

    /**
     * Combines the current form values with the bank response cached in the repository. It returns
     * null when the cached response, bank name, account type or bank account type is missing, and
     * then validateScreen sends no request. Newline characters are stripped from the document
     * content before it is sent.
     */
    private fun getAddBankData(): OBAddBank? {
        val data = getData()
        val bankInformation = repo.getBankDataResponseData() ?: return null;
        val bankName = bankInformation.bankName ?: return null
        val accountType = bankInformation.accountType ?: return null;
        val bankAccountType = bankInformation.bankAccountType ?: return null
        return OBAddBank(
            investorId = repo.getInvestorID().orEmpty(),
            accountHolderName = data.nameContent,
            bankName = bankName,
            type = "primary",
            ifsc = bankInformation.ifsc,
            accountNo = bankInformation.accountNo,
            accountType = accountType,
            bankAccountType = bankAccountType,
            cheque = OBCheque(
                content = data.chequeuploadcontent.content.replace("\n", ""),
                name = data.chequeuploadcontent.name
            ),
        )
    }

    /**
     * Results go to the UI only through sharedFlow: a loader on, then a loader off, then either a
     * redirect or error events. Nothing is written to the Compose state fields.
     */
    private fun updateBankDetails(request: OBAddBank) {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))

            when (val response = repo.updateBankDetails(request, "ONBOARDING")) {
                is FIDataState.Error -> {
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    //handle error
                    var message: String = errorMessages
                    var isCallNextRoute = false
                    var errorAction = 0
                    when (val err = response.error) {
                        is MFNetworkError.ClientError -> {
                            when {
                                // With an empty error list the screen redirects to the manual
                                // confirmation route. The generic ShowError below is still emitted
                                // after the redirect.
                                err.errorList.isEmpty() -> _sharedFlow.emit(
                                    ApiResultEvents.RedirectToAnotherScreen(
                                        BankRoutes.getBankConfirmationRoute(
                                            selectedData = "manual"
                                        )
                                    )
                                )

                                else -> {
                                    // Only the first error is inspected. For example, a code of "
                                    // 5001 " trims to "5001", which gives isInFieldError true,
                                    // count 1 and that error's desc as the message.
                                    val anyError = err.errorList.first()
                                    val text = anyError.code?.trim()?.toString()
                                    message = "${anyError.desc}"

                                    // Codes 8121, 8122 and 8123 emit their own navigation event
                                    // but leave isInFieldError false, so the ShowError that
                                    // follows still fires with count 0.
                                    when (text) {
                                        "2083", "5011", "8120" -> {
                                            isCallNextRoute = true
                                        }

                                        "5001", "5002" -> {
                                            isCallNextRoute = true
                                            errorAction = 1
                                        }

                                        "8121", "8122" -> {
                                            // get the error message and exit the screen
                                            _sharedFlow.emit(
                                                ApiResultEvents.LeaveManualEntryScreen(
                                                    message
                                                )
                                            )
                                        }

                                        "8123" -> {
                                            _sharedFlow.emit(
                                                ApiResultEvents.RedirectToAnotherScreen(
                                                    BankRoutes.getBankConfirmationRoute(
                                                        selectedData = "manual"
                                                    )
                                                )
                                            )
                                        }

                                        "2097" -> {
                                            isCallNextRoute = true
                                            errorAction = 2
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        }

                        else -> {}
                    }

                    // Emitted for every Error response, after any redirect or leave event chosen
                    // above.
                    _sharedFlow.emit(
                        ApiResultEvents.ShowError(
                            message = message, isInFieldError = isCallNextRoute, count = errorAction
                        )
                    )
                }

                is FIDataState.Success -> {
                    // The repository's bank cache is cleared before the loader is hidden and the
                    // screen redirects.
                    repo.clearBankData() // clean the data
                    _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                    _sharedFlow.emit(
                        ApiResultEvents.RedirectToAnotherScreen(
                            BankRoutes.getBankConfirmationRoute(
                                selectedData = "manual"
                            )
                        )
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * A field that is missing or of another type makes the cast throw, because null or a
     * mismatched type cannot be cast to these non-null validator types.
     */
    fun getData(): BankDataFromForm {
        val joint: FormTextValidators = formState.fields.firstOrNull { it.name == "jointaccount" }
                as FormTextValidators

        val fileUploader: FormDocValidators =
            formState
                .fields
                .firstOrNull { it.name == "chequeuploadcontent" }
                    as FormDocValidators

        val name: FormTextValidators = formState.fields.firstOrNull { it.name == "accountholdername" }
                as FormTextValidators
        return BankDataFromForm(joint.value, fileUploader.value, name.value)
    }

    fun confirmRPDBankDetail(
        xFIAccessToken: String, request: FIConfirmQRBankRequest
    ) {
        // The same pattern as the other loaders applies: Loading first, then the repository result
        // once the coroutine finishes.
        qrConfirm.value = FIDataState.Loading
        viewModelScope.launch {
            qrConfirm.value = repo.confirmQrBankDetail(xFIAccessToken, request);
        }
    }

    /**
     * Each call builds a new BankAccountTypeValidator over the shared formState.
     */
    fun validateAccountName() = BankAccountTypeValidator(formState).validateName()
    fun validateValidateAccountType(): Boolean =
        BankAccountTypeValidator(formState).validateBankAccountType()
    
    fun validateScreen(isNameRequired: Boolean): Int {
        val states = formState.fields
        // map calls validate on every field rather than stopping at the first failure.
        val valid = states.map { it.validate() }
        val isValidState = valid.all { it }
        // index of the first invalid field, or -1 once the form is valid
        if (isValidState.not()) return states.indexOfFirst { it.validate().not() }
        else {
            // Form values are read on the calling thread before the coroutine starts.
            val accountTypeData = getData()
            viewModelScope.launch {
                chequeUploadConfirm.value = FIDataState.Loading
                // Without loaded bank data nothing is sent, but the method still returns -1.
                if (bankData.value != null) {
                    // check for the name
                    if (isNameRequired) {
                        // The holder-name path goes through updateBankDetails, whose outcome
                        // arrives on sharedFlow.
                        getAddBankData()?.let { updateBankDetails(request = it) }
                    } else {
                        val accessToken = repo.getAccessToken()
                        // The other path uploads the document as an investor cancelled cheque,
                        // using the investor id as its reference. The result is written to
                        // chequeUploadConfirm.
                        chequeUploadConfirm.value = repo.uploadDocument(
                            accessToken,
                            FIDocumentUploadRequest(
                                referenceId = repo.getInvestorID().orEmpty(),
                                idType = OBIdType.InvetorID,
                                type = FIDocumentUploadType.InvestorCancelledCheque,
                                content = accountTypeData.chequeuploadcontent.content.replace(
                                    "\n", ""
                                ),
                                fileName = accountTypeData.chequeuploadcontent.name,
                                data = DocUploadData("1")
                            )
                        )
                    }
                }
            }

            // -1 is returned right away, before any network call started above has finished.
            return -1
        }
    }

    companion object
}
