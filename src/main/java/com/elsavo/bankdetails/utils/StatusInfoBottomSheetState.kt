/*
 * SheetValue predicate that says true to every value, never refusing one.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.material3.SheetValue

object StatusInfoBottomSheetState: Function1<SheetValue, Boolean> {
    override fun invoke(it: SheetValue): Boolean {
        return true
    }
}
