/*
 * Builds the bankConfirmation navigation route, inserting the three arguments verbatim as query
 * values; omitted ones stay empty.
 */
package com.elsavo.onboarding.mf.bank

object BankRoutes {
    fun getBankConfirmationRoute(
        selectedData: String = "",
        errorCode: String = "",
        errorMessage: String = ""
    ): String {
        return "bankConfirmation?selectedData=$selectedData&errorCode=$errorCode&errorMessage=$errorMessage"
    }
}
