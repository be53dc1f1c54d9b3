/*
 * Passed as the QR row's other-UPI click, and invoking it does nothing.
 */
package com.elsavo.bankdetails.presentation.screens

internal object TopViewHintsQrSelected : () -> Unit {
    override fun invoke() {
    }
}
