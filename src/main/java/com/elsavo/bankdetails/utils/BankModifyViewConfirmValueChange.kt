/*
 * Sheet state-change confirmation that accepts every requested value, so no change is blocked.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetValue

internal object BankModifyViewConfirmValueChange : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean = true
}
