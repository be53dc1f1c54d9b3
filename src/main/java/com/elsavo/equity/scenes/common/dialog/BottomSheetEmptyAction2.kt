/*
 * Shared no-op callback for places that need a () -> Unit action.
 */
package com.elsavo.equity.scenes.common.dialog

internal object BottomSheetEmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
