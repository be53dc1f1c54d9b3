/*
 * Adapter that forwards each field status it receives, unchanged, to the text-change callback.
 */
package com.elsavo.mutualfund.compose.mandate.component

class UpiTextChange(
    private val onTextFieldChange: (MFVpaFieldStatus) -> Unit
) : (MFVpaFieldStatus) -> Unit {

    override fun invoke(verifyStatus: MFVpaFieldStatus) {
        onTextFieldChange.invoke(verifyStatus)
    }
}
