/*
 * Renders the tab view for one bank card: it passes the bank, its mandates and delete flags
 * straight through, and turns sheet requests from the tabs into writes on a shared state.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList

internal class BankDetailCardTabs(
    private val bankList: BankListData,
    private val bankMandates: List<BankMandateList>,
    private val mandatesWithDeleteAction: Map<String, Boolean>,
    private val showDeleteCancelSheet: MutableState<Triple<BottomSheetType, String?, String?>?>,
) {
    /**
     * The sheet callback is remembered with no keys, so it keeps writing to the state holder
     * captured on first composition, and the holder passed in must stay the same object.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        SetTabView(
            bankList = bankList,
            bankMandates = bankMandates,
            onShowDeleteCancelSheet = remember<(Triple<BottomSheetType, String?, String?>?) -> Unit> {
                {
                    showDeleteCancelSheet.value = it
                }
            },
            mandatesWithDeleteAction = mandatesWithDeleteAction,
        )
    }
}
