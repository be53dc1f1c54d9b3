package com.elsavo.bankdetails.presentation.viewmodel

/**
 * Requests the bank details screens send to BankDetailsViewModel.handleEvent.
 */
sealed class UiEvent {
    data object LoadInvestorNames : UiEvent()

    /**
     * investor holds the investor id, the holding profile user id and the investor name.
     */
    data class SetSelectedInvestor(val investor: Triple<String, String, String>) : UiEvent()
    data class SetSelectedInvestorId(val investorId: String) : UiEvent()
    data class LoadBankDetails(val product: String, val investorId: String) : UiEvent()
    data class LoadMandatesDetails(val investorId: String) : UiEvent()
    data class MakePrimaryBankRequest(val userBankId: String, val investorId: String, val type: String) : UiEvent()
    data class DeleteMandate(val consumerCode: String) : UiEvent()
    data class DeleteBank(val investorId: String, val userBankId: String) : UiEvent()
    data object ClearErrorMessage : UiEvent()
    data class SetNavigationSuccessData(val isFromCheckUpload: Boolean?) : UiEvent()
    data class SetNavigationSuccessUPIMandateData(val isFromUPIMandate: Boolean?) : UiEvent()
}
