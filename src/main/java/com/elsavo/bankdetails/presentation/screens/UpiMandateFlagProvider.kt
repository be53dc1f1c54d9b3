/*
 * Reads the UPI-mandate flag from the shared screen-data state on each call, returning null while
 * no data is set.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.runtime.MutableState
import com.elsavo.bankdetails.presentation.viewmodel.BankDetailsScreenData

internal class UpiMandateFlagProvider(private val successData: MutableState<BankDetailsScreenData?>) :
    Function0<Boolean?> {
    override fun invoke(): Boolean? {
        return successData.value?.isFromUPIMandateScreen;
    }

}
