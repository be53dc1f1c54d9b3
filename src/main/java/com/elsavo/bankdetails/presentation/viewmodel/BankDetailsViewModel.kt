/*
 * Holds the bank-details screen state and turns UI events into BankRepository calls whose results
 * are merged into one StateFlow. handleEvent is the only public entry point, and most handlers
 * launch in viewModelScope, await a repository result and fold it into the current BankUiState.
 * While the state is Success, action results and error messages are written into its
 * BankDetailsScreenData, so lists already loaded stay on screen. Outside Success, an error
 * replaces the state with Error. Creation starts the investor-name load and restores the selected
 * investor into a second StateFlow.
 */
package com.elsavo.bankdetails.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsavo.bankdetails.data.network.request.MakePrimaryBankRequest
import com.elsavo.bankdetails.data.repository.BankRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BankDetailsViewModel : ViewModel() {
    /**
     * Built on first use rather than at construction, and every instance creates its own
     * repository.
     */
    private val bankRepository: BankRepository by lazy {
        BankRepository()
    }

    /**
     * Starts in Loading, so the screen shows progress until the first investor-name list arrives.
     */
    private val _uiState = MutableStateFlow<BankUiState<BankDetailsScreenData>>(BankUiState.Loading)
    val uiState: StateFlow<BankUiState<BankDetailsScreenData>> = _uiState.asStateFlow()

    /**
     * Null until the init coroutine reads the stored selection or setSelectedInvestor runs. It is
     * kept apart from uiState, so it survives when that state is replaced by Error or Empty.
     */
    private val _selectedInvestor = MutableStateFlow<Triple<String,String,String>?>(null)
    val selectedInvestor: StateFlow<Triple<String,String,String>?> = _selectedInvestor.asStateFlow()

    init {
        // Runs on Dispatchers.IO. handleEvent only launches the name load as its own
        // viewModelScope coroutine, so the repository read of the selected investor below does not
        // wait for the names.
        viewModelScope.launch(Dispatchers.IO) {
            handleEvent(UiEvent.LoadInvestorNames)

            val selectedInvestor =  bankRepository.getSelectedInvestor()
            _selectedInvestor.value = selectedInvestor
        }
    }

    /**
     * Reads and writes value directly instead of using update, and changes nothing outside
     * Success. Besides the error text it also resets both navigation flags, so a single
     * ClearErrorMessage event also consumes what the two setNavigation handlers set.
     */
    private fun clearApiErrorMessage(){
        val currentState = _uiState.value
        if(currentState is BankUiState.Success){
            val updatedData = currentState.data.copy(
                apiErrorMessage = null,
                isFromChequeUploadScreen = null,
                isFromUPIMandateScreen = null
                )
            _uiState.value = BankUiState.Success(updatedData)
        }
    }

    /**
     * Only Success and Error results change state, and any other BankUiState from the repository
     * is ignored. A successful delete is recorded only if the screen is already in Success;
     * otherwise it is dropped. An error is attached to existing data or, when there is no data,
     * replaces the state with Error.
     */
    private fun deleteBank(investorId: String, userBankId: String){
        viewModelScope.launch {
            val result = bankRepository.deleteBank(investorId, userBankId)

            if(result is BankUiState.Success){
                _uiState.update { state ->
                    if (state is BankUiState.Success) {
                        state.copy(
                            data = state.data.copy(
                                deleteBank = result.data,
                                apiErrorMessage = null
                            )
                        )
                    } else state
                }
            }
            else if(result is BankUiState.Error){
                _uiState.update { state ->
                    when (state) {
                        is BankUiState.Success -> {
                            state.copy(
                                data = state.data.copy(
                                    apiErrorMessage = result.message
                                )
                            )
                        }

                        else -> BankUiState.Error(result.message)
                    }
                }
            }
        }
    }

    /**
     * Follows the same state rules as deleteBank, storing the outcome in deleteMandate. The
     * repository is called with the consumer code alone.
     */
    private fun deleteMandate(consumerCode: String){
        viewModelScope.launch {
            val result = bankRepository.deleteMandate(consumerCode)

            if(result is BankUiState.Success){
                _uiState.update { state ->
                    if (state is BankUiState.Success) {
                        state.copy(
                            data = state.data.copy(
                                deleteMandate = result.data,
                                apiErrorMessage = null
                            )
                        )
                    } else state
                }
            }
            else if(result is BankUiState.Error){
                _uiState.update { state ->
                    when (state) {
                        is BankUiState.Success -> {
                            state.copy(
                                data = state.data.copy(
                                    apiErrorMessage = result.message
                                )
                            )
                        }

                        else -> BankUiState.Error(result.message)
                    }
                }
            }
        }
    }

    private fun loadBankDetails(product:String, investorId: String) {
        viewModelScope.launch {
            // Both values are taken before Loading is emitted, because after that the state no
            // longer carries the earlier data.
            val hadData = _uiState.value is BankUiState.Success
            val currentData = (_uiState.value as? BankUiState.Success)?.data ?: BankDetailsScreenData()
            // The screen shows Loading during the fetch, and loadMandateDetails waits for this to
            // clear before it applies its own result.
            _uiState.emit(BankUiState.Loading)

            val result = bankRepository.fetchBankDetails(product, investorId)

            if(result is BankUiState.Success){
                // Keep the investor list and mandate list, reset the earlier action results
                val mergedData = currentData.copy(
                    investorNames = currentData.investorNames,
                    bankDetails = result.data,
                    makePrimaryBank = null,
                    deleteMandate = null,
                    deleteBank = null,
                    apiErrorMessage = null
                )
                _uiState.emit(BankUiState.Success(mergedData))
            }
            else if(result is BankUiState.Error){
                // Usually the state is still the Loading emitted above. For example, with investor
                // names already loaded (hadData true), a failed fetch restores the earlier data
                // plus the message instead of dropping the screen to Error. On a first load
                // (hadData false) the state becomes Error. If another coroutine published Success
                // in the meantime, the message is added to that.
                _uiState.update { state ->
                    when (state) {
                        is BankUiState.Success -> {
                            state.copy(
                                data = state.data.copy(
                                    apiErrorMessage = result.message
                                )
                            )
                        }

                        else -> if (state is BankUiState.Loading && hadData) {
                            BankUiState.Success(currentData.copy(apiErrorMessage = result.message))
                        } else BankUiState.Error(result.message)
                    }
                }
            }

        }
    }

    private fun loadInvestorNames() {
        // Emits Loading, then reacts to every list the repository flow delivers, for as long as
        // that flow keeps emitting within viewModelScope.
        viewModelScope.launch {
            _uiState.emit(BankUiState.Loading)

            bankRepository.getInvestorNamesWithIds().collect { result ->
                val currentData = (_uiState.value as? BankUiState.Success)?.data ?: BankDetailsScreenData()

                // An empty list turns the whole state into Empty, discarding any loaded bank or
                // mandate data. A non-empty list replaces only investorNames. Because Loading was
                // emitted first, the first list is normally merged into a default
                // BankDetailsScreenData.
                if (result.isEmpty())  {
                    _uiState.emit(BankUiState.Empty)
                }
                else{
                    _uiState.emit(BankUiState.Success(
                        currentData.copy(investorNames = result)
                    ))
                }
            }
        }
    }

    private fun loadMandateDetails(investorId: String) {
        viewModelScope.launch {
            // The fetch starts at once, in parallel with any bank fetch. Only applying the result
            // is deferred.
            val result = bankRepository.fetchMandateDetails(investorId)
            // A bank fetch still running holds the state in Loading and then publishes its own
            // snapshot, so the result is applied once that fetch has ended.
            _uiState.first { it !is BankUiState.Loading }

            // If the state that ends the wait is Empty or Error, a successful result is dropped,
            // while an error replaces the state with Error. The wait above suspends for as long as
            // the state stays Loading.
            if(result is BankUiState.Success){
                _uiState.update { state ->
                    if (state is BankUiState.Success) {
                        state.copy(
                            data = state.data.copy(
                                mandateDetails = result.data,
                                apiErrorMessage = null
                            )
                        )
                    } else state
                }

            }
            else if(result is BankUiState.Error){
                _uiState.update { state ->
                    when (state) {
                        is BankUiState.Success -> {
                            state.copy(
                                data = state.data.copy(
                                    apiErrorMessage = result.message
                                )
                            )
                        }

                        else -> BankUiState.Error(result.message)
                    }
                }
            }
        }
    }

    private fun makePrimaryBank(investorId: String, userBankId: String, type: String){
        viewModelScope.launch{
            // type is passed unchanged into the request alongside the two ids.
            val makePrimaryBankRequest = MakePrimaryBankRequest(investorId,userBankId,type)
            val result = bankRepository.fetchPrimaryBankRequest(makePrimaryBankRequest)

            // Success and Error follow the same rules as deleteBank, storing the outcome in
            // makePrimaryBank.
            if(result is BankUiState.Success){
                _uiState.update { state ->
                    if (state is BankUiState.Success) {
                        state.copy(
                            data = state.data.copy(
                                makePrimaryBank = result.data,
                                apiErrorMessage = null
                            )
                        )
                    } else state
                }
            }
            else if(result is BankUiState.Error){
                _uiState.update { state ->
                    when (state) {
                        is BankUiState.Success -> {
                            state.copy(
                                data = state.data.copy(
                                    apiErrorMessage = result.message
                                )
                            )
                        }

                        else -> BankUiState.Error(result.message)
                    }
                }
            }
            else if(result is BankUiState.Loading)
            // This is the only handler in which a repository outcome replaces the state with
            // Loading. A loadMandateDetails call still waiting then keeps waiting until a later
            // state leaves Loading.
            _uiState.update { BankUiState.Loading }
        }
    }

    /**
     * Unlike the action handlers, this always publishes Success. From Loading, Error or Empty it
     * starts from a default BankDetailsScreenData, so an Error screen, for example, becomes
     * Success with only isFromChequeUploadScreen set. The flag survives later copies of the data
     * until clearApiErrorMessage resets it.
     */
    private fun setNavigationSuccessData(isFromCheckUpload: Boolean) {
        viewModelScope.launch{
            val currentData = (_uiState.value as? BankUiState.Success)?.data ?: BankDetailsScreenData()
            _uiState.emit(
                BankUiState.Success(
                    currentData.copy(
                    isFromChequeUploadScreen = isFromCheckUpload
                )
                )
            )
        }
    }

    /**
     * Same pattern for the UPI-mandate flag: any state other than Success is replaced by Success
     * built on default data.
     */
    private fun setNavigationUPIMandateSuccessData(isFromUPIMandate: Boolean) {
        viewModelScope.launch{
            val currentData = (_uiState.value as? BankUiState.Success)?.data ?: BankDetailsScreenData()
            _uiState.emit(
                BankUiState.Success(
                    currentData.copy(
                        isFromUPIMandateScreen = isFromUPIMandate
                        )
                    )
            )
        }
    }

    /**
     * Runs synchronously on the caller's thread without launching. It updates the observable
     * selection first, then hands it to the repository.
     */
    private fun setSelectedInvestor(investor: Triple<String, String, String>) {
        _selectedInvestor.value = investor
        bankRepository.setSelectedInvestor(investor)
    }

    private fun setSelectedInvestorId(investorId: String) {
        // Only the repository receives the id; selectedInvestor is left unchanged.
        bankRepository.setSelectedInvestorId(investorId)

    }



    /**
     * Load and action events return as soon as their coroutine is launched, so their results
     * arrive later through uiState. Navigation events whose flag is null are ignored.
     */
    fun handleEvent(event: UiEvent) {
        when(event){
            is UiEvent.LoadInvestorNames -> loadInvestorNames()
            is UiEvent.SetSelectedInvestor -> setSelectedInvestor(event.investor)
            is UiEvent.SetSelectedInvestorId -> setSelectedInvestorId(event.investorId)
            is UiEvent.LoadBankDetails -> loadBankDetails(event.product,event.investorId)
            is UiEvent.LoadMandatesDetails -> loadMandateDetails(event.investorId)
            is UiEvent.MakePrimaryBankRequest -> makePrimaryBank(event.investorId,event.userBankId,event.type)
            is UiEvent.DeleteMandate -> deleteMandate(event.consumerCode)
            is UiEvent.DeleteBank -> deleteBank(event.investorId,event.userBankId)
            is UiEvent.ClearErrorMessage -> clearApiErrorMessage()
            is UiEvent.SetNavigationSuccessData -> event.isFromCheckUpload?.let { isFromCheckUpload ->
                setNavigationSuccessData(
                    isFromCheckUpload
                )
            }
            is UiEvent.SetNavigationSuccessUPIMandateData -> event.isFromUPIMandate?.let { isFromUPIMandate ->
                setNavigationUPIMandateSuccessData(
                    isFromUPIMandate
                )
            }
        }
    }

}
