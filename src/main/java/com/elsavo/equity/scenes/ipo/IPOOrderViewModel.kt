/*
 * Backs an IPO order screen: it turns a chosen IPOStocks entry into a mutable IPOUIModel, builds
 * validated form fields for it, recomputes the order value as the user edits bid lots and price,
 * and submits the order through IPORepository. updateSelectedIPOStock must run first, because it
 * is the only public path into constructUIModel, which sets both the model and the lateinit
 * formState that later calls read. The model is changed in place, and most public setters then
 * emit SuccessWithData on sharedFlow so the screen redraws. Loaders, errors, success sheets and
 * UPI results travel on the same flow. isButtonEnabled gates submission: validate turns it off
 * before sending, and a failed send turns it back on after two seconds.
 */
package com.elsavo.equity.scenes.ipo

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.equity.scenes.ipo.repository.IPOInjection
import com.elsavo.equity.scenes.ipo.repository.IPORepository
import com.elsavo.equity.scenes.model.EquityInvestors
import com.elsavo.equity.scenes.model.UserProfile
import com.elsavo.equity.service.common.Injection
import com.elsavo.equity.service.model.CMRFile
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.equity.service.model.IPOTransactionRequest
import com.elsavo.equity.service.model.enumeration.IPOType
import com.elsavo.equity.service.network.EquityRepository
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FieldConfig
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormStateDelegationImplementation
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.formvalidation.IFormStateDelegation
import com.elsavo.formvalidation.Validators
import com.elsavo.mutualfund.common.MFInjection
import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFInvestor
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.ValidateVpaRequest
import com.elsavo.mutualfund.services.repository.MFRepository
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.utils.CrashlyticsUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Implements IFormStateDelegation by forwarding both of its builders to formStateDelegate.
 */
class IPOOrderViewModel : ViewModel(), IFormStateDelegation {

    private val formStateDelegate = FormStateDelegationImplementation()
    private val ipoRepository: IPORepository = IPOInjection.getIPORepository()
    private val equityRepository: EquityRepository = Injection.equityRepository
    private val mfRepository: MFRepository = MFInjection.getMFRepository()
    /**
     * Read once at construction and never refreshed.
     */
    private val cachedUserProfileData: UserProfile? = equityRepository.getCachedUserProfile()
    /**
     * Only decides, in updateSelectedIPOStock, whether the profile must be fetched first.
     * getAvailableInvestorList asks the repository again instead of using this value.
     */
    private val cachedMFUserProfileData: List<MFInvestor>? = ipoRepository.getInvestors()
    /**
     * Assigned only in constructUIModel. validate, updateStateValues, updateSelectedDepositoryName
     * and updateSelectedEquityInvestor read it, so calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var formState: FormState<BaseState<*>>

    /**
     * Seeded once from the repository. getSelectedEquityInvestor takes its first entry when the
     * order comes from the "more" path.
     */
    private val _equityInvestors = MutableStateFlow(ipoRepository.getEquityInvestors())
    val equityInvestors: StateFlow<List<EquityInvestors>> = _equityInvestors

    /**
     * Starts enabled. validate disables it just before sending. A failed send, or
     * resetButtonState, re-enables it after 2000 ms, while a successful send leaves it off.
     */
    private val _isButtonEnabled = MutableLiveData(true)
    val isButtonEnabled: LiveData<Boolean> = _isButtonEnabled
    /**
     * Set in init from a field named chequeuploadcontent; the cast throws at construction if no
     * such FormDocValidators field exists. It is not part of formState, so validate checks it
     * separately.
     */
    val docValidator: FormDocValidators

    init {
        // The cheque upload validator belongs to the shared file downloader form.
        docValidator =
            getFormState().fields.find { it.name == "chequeuploadcontent" } as FormDocValidators
    }

    /**
     * Null until constructUIModel runs. Setters change its properties in place through ?., so they
     * do nothing while it is null.
     */
    private val _uiModel = mutableStateOf<IPOUIModel?>(null)
    val uiModel: State<IPOUIModel?> = _uiModel

    /**
     * A MutableSharedFlow with no replay, so events emitted while nobody collects are lost rather
     * than kept for a later collector.
     */
    private val _sharedFlow = MutableSharedFlow<ApiResultEvents>()
    val sharedFlow = _sharedFlow.asSharedFlow()

    /**
     * Multiplies all three values and returns 0.0 if any is null. Example: price 100.0, lotSize
     * 15.0 and bidLotSize 2 give 3000.0.
     */
    private fun calculatePriceBandValue(
        price: Double?, lotSize: Double?, bidLotSize: Int?
    ): Double {
        return if (price != null && lotSize != null && bidLotSize != null) {
            lotSize * price * bidLotSize
        } else {
            0.0
        }
    }

    /**
     * Snapshots the model at call time. A null ipoId, dpName, ipoName or value becomes the text
     * "null" through toString. The value is truncated by toInt, so 3000.75 is sent as "3000". The
     * CMR file comes from docValidator, and only when its name is non-empty; otherwise it is null.
     */
    private fun constructOrderRequest(): IPOTransactionRequest {
        return IPOTransactionRequest(
            ipoId = _uiModel.value?.ipoId.toString(),
            investorId = _uiModel.value?.selectedInvestorName?.clientIdOrInvestorID ?: "",
            dpId = _uiModel.value?.dpId ?: "",
            dpName = _uiModel.value?.depositoryParticipantName.toString(),
            lotSize = _uiModel.value?.bidLotSize ?: 1,
            price = _uiModel.value?.price ?: 1.0,
            upiId = _uiModel.value?.upiID ?: "",
            value = _uiModel.value?.value?.toInt().toString(),
            ipoName = _uiModel.value?.ipoName.toString(),
            type = _uiModel.value?.ipoType ?: IPOType.stocks,
            cmrFile = docValidator.value.takeIf { it.name.isNotEmpty() }?.let { CMRFile(it.content, it.name) }
        )
    }

    /**
     * Builds the model, then the form, then pushes values into the form and emits the model. It
     * always returns true.
     */
    private fun constructUIModel(
        selectedStock: IPOStocks, ipoFromMore: Boolean
    ): Boolean {
        // value starts as startingPrice × lotSize for one lot, e.g. 250 × 60 = 15000.0. The
        // participant name set here is overwritten by updateOtherFieldBasedOnInvestorSelection.
        _uiModel.value = IPOUIModel(
            ipoName = selectedStock.name,
            availableInvestorsList = getAvailableInvestorList() ?: emptyList(),
            availableEquityInvestorList = getAvailableEquityInvestorList(),
            depositoryName = "",
            depositoryParticipantName = "Central Depository Service(India) Limited",
            maximumBidLotSize = selectedStock.maximumLotSize,
            bidLotSize = 1,startingPrice = selectedStock.startingPrice,
            price = selectedStock.startingPrice,
            endingPrice = selectedStock.endingPrice,
            value = getPriceBandValueFirst(selectedStock),
            lotSize = selectedStock.lotSize,
            availableCash = equityRepository.getCachedAvailableCashMarginData()?.availableCash,
            ipoType = selectedStock.type,
            ipoId = selectedStock.id,
            discountPrice = selectedStock.discount
        )
        // Bids must lie between 1 and maximumBidLotSize, and prices between the band's starting
        // and ending price.
        formState = createFormStates(
            mutableListOf(
                FieldConfig(
                    "bid", listOf(
                        Validators.BidAmountValidator(
                            1, _uiModel.value?.maximumBidLotSize
                        )
                    )
                ),
                FieldConfig(
                    "price", listOf(
                        Validators.PriceAmountValidator(
                            _uiModel.value?.startingPrice, _uiModel.value?.endingPrice
                        )
                    )
                ),
                FieldConfig("checkBoxValidator", listOf(Validators.CheckBoxValidator())),
                FieldConfig(
                    "inSufficientAmountValidator", listOf(Validators.InSufficientAmountValidator())
                )
            ).apply {
                // This block runs before createFormStates receives the list. The investor must be
                // chosen before updateOtherFieldBasedOnInvestorSelection reads it, and that call
                // decides whether the depository fields are appended.
                _uiModel.value?.selectedInvestorName = setSelectedInvestor(ipoFromMore)
                updateOtherFieldBasedOnInvestorSelection()
                if (_uiModel.value?.isNotActivatedClient == true) {
                    addAll(depositoryFields())
                }
            })
        updateStateValues()
        IPODataStore.changedValue = _uiModel.value?.copy()
        return true
    }


    /**
     * The ID validator captures depositoryName when the list is built; a null name is passed as
     * "null". updateSelectedDepositoryName later updates the validator's selection.
     */
    private fun depositoryFields() = listOf(
        FieldConfig(
            "depositoryID", listOf(
                Validators.DepositoryIDValidator(
                    _uiModel.value?.depositoryName.toString()
                )
            )
        ),
        FieldConfig(
            "depositoryName", listOf(Validators.DepositoryParticipantNameValidator())
        )
    )

    /**
     * The UI model is built only on success. On failure it stays null and the error is emitted.
     */
    private fun fetchUserProfile(selectedStock: IPOStocks, ipoFromMore: Boolean) {
        viewModelScope.launch {
            // Only the Success or Failure type is acted on; any other result leaves the model null
            // and emits nothing.
            val result = mfRepository.fetchUserProfile()
            if (result is MFResult.Success){
                constructUIModel(selectedStock, ipoFromMore)
            } else if (result is MFResult.Failure) {
                _sharedFlow.emit(ApiResultEvents.ShowErrorObject(result.error))
            }
        }
    }

    /**
     * Maps the cached profile's equity investors, with the id turned into text, or gives an empty
     * list when the profile or its list is null.
     */
    private fun getAvailableEquityInvestorList(): List<IPOInvestorModel> {
        return cachedUserProfileData?.equityInvestors?.map { investor ->
            IPOInvestorModel(
                dpID = investor.dpId, investorName = investor.name, clientIdOrInvestorID = investor.investorId.toString()
            )
        } ?: emptyList()
    }

    /**
     * Never returns null, despite its type: a missing repository list gives an empty one. dpID is
     * left empty for these investors.
     */
    private fun getAvailableInvestorList(): List<IPOInvestorModel>? {
        return ipoRepository.getInvestors()?.map { investor ->
            IPOInvestorModel(
                dpID = "", investorName = investor.name, clientIdOrInvestorID = investor.investorId.toString()
            )
        } ?: emptyList()
    }

    private fun getPriceBandValue() {
        _uiModel.value?.apply {
            this.value = calculatePriceBandValue(
                price, lotSize, bidLotSize
            )
        }
    }

    /**
     * Any exception while converting or multiplying is logged to Crashlytics and yields null.
     */
    private fun getPriceBandValueFirst(selectedStock: IPOStocks): Double? {
        try {
            return selectedStock.startingPrice?.toDouble()?.times(selectedStock.lotSize)
        }catch (e:Exception){
            CrashlyticsUtils.logHandledException(e)
        }
        return null
    }

    /**
     * Falls back to a default IPOInvestorModel when no equity investors are cached.
     */
    private fun getSelectedEquityInvestor(): IPOInvestorModel {
        return (_equityInvestors.value.orEmpty().firstOrNull()?.let { selectedAvailableEquityInvestor ->
            IPOInvestorModel(
                dpID = selectedAvailableEquityInvestor.dpId,
                investorName = selectedAvailableEquityInvestor.name,
                clientIdOrInvestorID = selectedAvailableEquityInvestor.investorId.toString()
            )
        } ?: IPOInvestorModel())
    }

    /**
     * Prefers the first equity investor whose name and id also appear among the available
     * investors, and otherwise the first available investor. It gives null if the model is null or
     * both lists are empty. constructUIModel always passes a non-null available list, so the !!
     * holds for models it builds.
     */
    private fun getSelectedInvestor(): IPOInvestorModel? {
        return _uiModel.value?.let { uiModel ->
            uiModel.run {
                availableEquityInvestorList?.find { equity ->
                    availableInvestorsList!!.any {
                        it.investorName == equity.investorName && it.clientIdOrInvestorID == equity.clientIdOrInvestorID
                    }
                }
                    ?: availableInvestorsList?.firstOrNull()
            }
        }
    }


    /**
     * A client is activated only when name and id both match an equity investor. On a match this
     * also copies that investor's dpID into the model, and otherwise clears it (the depository
     * fields take it). With no model at all it reports not activated.
     */
    private fun isNotActivatedClient(): Boolean {
        val uiModel = _uiModel.value ?: return true
        val selectedInvestor = uiModel.selectedInvestorName
        val availableEquityInvestorList = uiModel.availableEquityInvestorList
        // With no selected investor, both sides compare against null, so only an entry whose name
        // and id are both null would match.
        val matchingInvestor = availableEquityInvestorList?.find { it.investorName == selectedInvestor?.investorName && it.clientIdOrInvestorID == selectedInvestor?.clientIdOrInvestorID }
        uiModel.dpId = matchingInvestor?.dpID
        return matchingInvestor == null

    }

    /**
     * The "more" path takes the first cached equity investor; otherwise an investor present in
     * both lists is preferred.
     */
    private fun setSelectedInvestor(ipoFromMore: Boolean): IPOInvestorModel? {
        return if (ipoFromMore) getSelectedEquityInvestor() else getSelectedInvestor()
    }


    /**
     * Shows the loader, fetches a token, then sends the request built from the model as it is now.
     * On success it hides the loader, shows the success sheet flagged as SGB or IPO according to
     * isSGB, and keeps the button disabled.
     */
    private fun updateOrderScreenData() {
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(true))
            val token = ipoRepository.fetchAccessToken()
            val result = ipoRepository.updateIPOTransaction(
                token = token,
                request = constructOrderRequest()
            )
            if(result is MFResult.Success){
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                if (_uiModel.value?.isSGB == true) {
                    _sharedFlow.emit(
                        ApiResultEvents.ShowSuccessBottomSheet(
                            isSuccess = true, isSGB = true, isIPO = false
                        )
                    )
                } else {
                    _sharedFlow.emit(
                        ApiResultEvents.ShowSuccessBottomSheet(
                            isSuccess = true, isSGB = false, isIPO = true
                        )
                    )
                }
                _isButtonEnabled.value = false
            } else if (result is MFResult.Failure){
                _sharedFlow.emit(ApiResultEvents.ShowProgressLoader(false))
                _sharedFlow.emit(ApiResultEvents.ShowErrorObject(result.error))
                // Runs as a separate coroutine, so the two-second wait before re-enabling does not
                // hold up the error emits.
                viewModelScope.launch {
                    delay(2000)
                    _isButtonEnabled.value = true
                }
            }
        }
    }


    /**
     * A not-activated client gets a blank participant name, which the depository fields then
     * collect. An activated one gets the fixed name.
     */
    private fun updateOtherFieldBasedOnInvestorSelection() {
        val isNotActivatedClient = isNotActivatedClient()
        _uiModel.value = _uiModel.value?.apply {
            this.isNotActivatedClient = isNotActivatedClient
            this.depositoryParticipantName =
                if (isNotActivatedClient) "" else "Acme Securities Company..."

        }
    }

    /**
     * The bid field gets bidLotSize, and the price field gets endingPrice while the model's price
     * still holds startingPrice. The casts rely on constructUIModel always adding "bid" and
     * "price".
     */
    private fun updateStateValues() {
        (formState.fields.find { it.name == "bid" } as FormTextValidators).value =
            _uiModel.value?.bidLotSize.toString()
        (formState.fields.find { it.name == "price" } as FormTextValidators).value =
            _uiModel.value?.endingPrice.toString()
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.SuccessWithData(_uiModel.value))
        }
    }

    override fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return formStateDelegate.createFormStates(fields)
    }

    override fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return formStateDelegate.createFormStatesByType(fields)
    }

    /**
     * Empty text clears the lot count, which makes value 0.0. Non-numeric text makes toInt throw.
     * Example: "3" with price 100.0 and lotSize 15.0 gives 4500.0.
     */
    fun refreshBidDetails(bidDetails: String) {
        if (bidDetails.isEmpty()) {
            _uiModel.value?.bidLotSize = null
        } else _uiModel.value?.bidLotSize = bidDetails.toInt()


        getPriceBandValue()
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.SuccessWithData(_uiModel.value))
        }
    }

    fun refreshPriceDetails(bidDetails: String) {

        if (bidDetails.isEmpty()) {
            _uiModel.value?.price = null
        } else _uiModel.value?.price = bidDetails.toDouble()


        getPriceBandValue()
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.SuccessWithData(_uiModel.value))
        }
    }


    /**
     * Re-enables the button after 2000 ms, the same delay a failed send uses.
     */
    fun resetButtonState() {
        viewModelScope.launch {
            delay(2000)
            _isButtonEnabled.value = true
        }
    }

    fun updateButtonState(isEnabled: Boolean) {
        _isButtonEnabled.value = isEnabled
    }

    /**
     * Stores the file on the model. constructOrderRequest takes its file from docValidator, not
     * from this property.
     */
    fun updateCMRFile(cmrFile: CMRFile) {
        _uiModel.value?.cmrFile = cmrFile
    }

    fun updateSelectedDPID(dpID: String) {
        _uiModel.value?.dpId = dpID
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.SuccessWithData(_uiModel.value))
        }
    }

    fun updateSelectedDepositoryName(item: String) {
        _uiModel.value?.depositoryName = item
        // the DP ID's length is checked for the depository picked
        formState.fields.find { it.name == "depositoryID" }?.validators?.filterIsInstance<Validators.DepositoryIDValidator>()
            ?.forEach { it.selectedDepositoryName = item }
        viewModelScope.launch { _sharedFlow.emit(ApiResultEvents.SuccessWithData(_uiModel.value)) }
    }

    fun updateSelectedDepositoryParticipantName(item: String) {
        _uiModel.value?.depositoryParticipantName = item
        viewModelScope.launch { _sharedFlow.emit(ApiResultEvents.SuccessWithData(_uiModel.value)) }
    }

    fun updateSelectedEquityInvestor(item: IPOInvestorModel) {
        _uiModel.value?.selectedInvestorName = item
        // This must run before the fields are rebuilt, because it sets isNotActivatedClient and
        // replaces dpId with the matched investor's dpID, or null.
        updateOtherFieldBasedOnInvestorSelection()
        // The depository fields are the chosen investor's, as constructUIModel builds them: new
        // ones for an investor that is not activated, none for one that is.
        formState.fields = formState.fields.filter { it.name != "depositoryID" && it.name != "depositoryName" } +
            createFormStates(if (_uiModel.value?.isNotActivatedClient == true) depositoryFields() else emptyList()).fields
        viewModelScope.launch {
            _sharedFlow.emit(ApiResultEvents.SuccessWithData(_uiModel.value))
        }
    }

    /**
     * The "more" path builds the model at once. Otherwise the profile is fetched first only when
     * no MF investors were cached at construction, and then the model appears asynchronously and
     * stays null until the fetch succeeds.
     */
    fun updateSelectedIPOStock(selectedStock: IPOStocks, isNonActivatedClient: Boolean, ipoFromMore: Boolean) {
        if(ipoFromMore) {
            constructUIModel(selectedStock, ipoFromMore)
        }
        else if (cachedMFUserProfileData.isNullOrEmpty()){
            fetchUserProfile(selectedStock, ipoFromMore)
        }
        else {
            constructUIModel(selectedStock, ipoFromMore)
        }
    }


    // Returns the index of the first invalid field, or -1 when every field is valid.
    fun validate(): Int {
        val fields = formState.fields
        // The CMR document is required only for a not-activated client on an SGB order. Its result
        // does not affect submission or the returned index.
        if (_uiModel.value?.isNotActivatedClient == true) {
            if (_uiModel.value?.isSGB == true) {
                docValidator.validate("Please upload cmr copy")
            }
        }

        // Every field is validated first so that all of their errors get shown.
        if (fields.map { it.validate() }.all { it } &&
            _uiModel.value?.validateAll() == true && _uiModel.value?.inSufficientAmount == false
        ) {
            _isButtonEnabled.value = false
            updateOrderScreenData()
        } else if (_uiModel.value?.validateAll() == false && _uiModel.value?.errors!!.isNotEmpty()) {
            viewModelScope.launch {
                _sharedFlow.emit(
                    ApiResultEvents.ShowListOFErrors(_uiModel.value?.errors.toString())
                )
            }
        }

        // Fields are checked again in list order. With constructUIModel's order, an invalid price
        // returns 1. The depository fields come last, so after updateSelectedEquityInvestor they
        // follow the four base fields.
        fields.forEachIndexed { index, field ->
            if (!field.validate()) {
                return index
            }
        }
        return -1
    }

    /**
     * Sends the UPI id for the Equity product. A failure's error must be an MFNetworkError, or the
     * cast throws inside the coroutine.
     */
    fun verifyUPIID(upiID: String) {
        viewModelScope.launch {
            val result = ipoRepository.verifyUPIId(ValidateVpaRequest(upiID, FIProductNew.Equity))
            if (result is MFResult.Success) {
                _sharedFlow.emit(ApiResultEvents.SuccessWithValidateVPA((result).data))
            } else if (result is MFResult.Failure) {
                _sharedFlow.emit(
                    ApiResultEvents.ShowErrorVPAObject((result).error as MFNetworkError)
                )
            }
        }


    }

}
