/*
 * A predicate that returns false for every SheetValue, refusing any proposed sheet state change.
 */
package com.elsavo.commonComponents

import androidx.compose.material3.SheetValue

internal object ErrorBottomSheetConfirm : Function1<SheetValue, Boolean> {
    override fun invoke(it: SheetValue): Boolean {
        return false
    }
}
