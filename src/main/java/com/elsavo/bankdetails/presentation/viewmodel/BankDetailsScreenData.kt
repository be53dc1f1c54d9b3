/*
 * Gathers everything the bank details screen shows: investor name triples, bank and mandate lists,
 * and the results of the make-primary, delete-mandate and delete-bank calls. It also holds an API
 * error message and flags for where the screen was opened from.
 */
package com.elsavo.bankdetails.presentation.viewmodel

import com.elsavo.bankdetails.data.network.response.BankListResponse
import com.elsavo.bankdetails.data.network.response.BankMandateListResponse
import com.elsavo.bankdetails.data.network.response.DeleteBankResponse
import com.elsavo.bankdetails.data.network.response.DeleteMandateResponse
import com.elsavo.bankdetails.data.network.response.MakePrimaryBankResponse
import kotlin.Triple

/**
 * Every field has a default, so updates made through copy carry over all unchanged fields.
 */
data class BankDetailsScreenData(
    val investorNames: List<Triple<String, String, String>>? = null,
    val bankDetails: BankListResponse? = null,
    val mandateDetails: BankMandateListResponse? = null,
    val makePrimaryBank: MakePrimaryBankResponse? = null,
    val deleteMandate: DeleteMandateResponse? = null,
    val deleteBank: DeleteBankResponse? = null,
    val apiErrorMessage: String? = null,
    val isFromChequeUploadScreen: Boolean? = false,
    val isFromUPIMandateScreen: Boolean? = false
)
