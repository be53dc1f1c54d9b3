/*
 * Sheet state-change check that accepts every target value, so no transition is ever vetoed.
 */
package com.elsavo.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal object SheetValueAcceptLambda : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean = true
}
