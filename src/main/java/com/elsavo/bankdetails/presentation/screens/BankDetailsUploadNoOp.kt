/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.elsavo.bankdetails.presentation.screens

internal object BankDetailsUploadNoOp : () -> Unit {
    override fun invoke() {
    }
}
