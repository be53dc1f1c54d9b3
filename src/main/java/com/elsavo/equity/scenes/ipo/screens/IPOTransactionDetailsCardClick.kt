/*
 * Click handler for one transaction card. For any type other than gold, it stores the transaction
 * in selectedData and then shows the success bottom sheet. Gold transactions change nothing.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.MutableState

import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.equity.service.model.enumeration.IPOType

internal class IPOTransactionDetailsCardClick(
    private val value: IPOTransactionListResponse,
    private val selectedData: MutableState<IPOTransactionListResponse>,
    private val isSuccessBottomSheetVisible: MutableState<Boolean>
) :
    kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        value.takeIf { it.type != IPOType.gold }?.let {
            selectedData.value = value
            isSuccessBottomSheetVisible.value = true
        }
    }
}
