/*
 * Turns entered text into an IsLoading status and reports it to the verify callback.
 */
package com.elsavo.mutualfund.compose.mandate.component

class UpiVerifyClick(
    private val onVerifyClick: (MFVpaFieldStatus) -> Unit
) : (String) -> Unit {

    override fun invoke(value: String) {
        val isLoading: MFVpaFieldStatus = MFVpaFieldStatus.IsLoading
        // This mutates the shared IsLoading singleton.
        isLoading.upiID = value
        onVerifyClick.invoke(isLoading)
    }
}
