/*
 * Forwards each sheet request, a sheet type with two optional strings, into a shared state;
 * passing null clears that state.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.runtime.MutableState

private class BankDetailCardSheetCallback(
    private val showDeleteCancelSheet: MutableState<Triple<BottomSheetType, String?, String?>?>,
) : (Triple<BottomSheetType, String?, String?>?) -> Unit {
    override fun invoke(p1: Triple<BottomSheetType, String?, String?>?) {
        showDeleteCancelSheet.value = p1
    }
}
