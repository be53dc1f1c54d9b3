package com.elsavo.bankdetails.utils

/**
 * Values are inserted unencoded, so none may contain '&', '=' or '?'.
 */
fun createMFCreateMandateRoute(
    holdingsID: String,
    investorID: String,
    accountNumber: String,
    isFromBankDetails: Boolean
) =
    "mf_CreateMandate?" +
            "holdingsID=$holdingsID&" +
            "investorID=$investorID&" +
            "accountNumber=$accountNumber&" +
            "isFromBankDetails=$isFromBankDetails"
