/*
 * Predicate over sheet values that returns false for every value given.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.material3.SheetValue

object SheetValueFalse : (SheetValue) -> Boolean {

    override fun invoke(sheetValue: SheetValue): Boolean {
        return false
    }
}
