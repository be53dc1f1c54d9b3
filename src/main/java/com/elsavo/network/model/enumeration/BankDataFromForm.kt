/*
 * Holds a bank form's joint-account value, its cheque upload content and its name.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.formvalidation.ChequeData

data class BankDataFromForm(
    val jointaccount:String,
    val chequeuploadcontent: ChequeData,
    val nameContent:String
)
