/*
 * Wraps a single ChequeData under the field chequeuploadcontent.
 */
package com.elsavo.bankdetails.data.model.enumeration

import com.elsavo.formvalidation.ChequeData

data class BankChequeUploadDataFrom(
    val chequeuploadcontent: ChequeData
)
