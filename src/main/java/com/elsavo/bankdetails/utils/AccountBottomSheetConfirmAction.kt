/*
 * Wraps a confirm callback as a no-argument function that forwards each call to it.
 */
package com.elsavo.bankdetails.utils

private class AccountBottomSheetConfirmAction(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() = onConfirm()
}
