/*
 * Uses the same logic as EqobProfileStatusHandler, but with an early return. Non-success results
 * are ignored, and on success the flow jumps to the screen of the first InComplete block.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqobProfileStatusRefreshHandler(private val viewModel: EQOBUserFlowViewModel) :
    Function1<FIDataState<ProfileStatusData>, Unit> {
    override fun invoke(p1: FIDataState<ProfileStatusData>) {
        if (p1 !is FIDataState.Success) {
            return
        }
        // Entries are scanned in list order, so when two blocks are incomplete the earlier one
        // wins. A null blockName ends the chain without a change.
        p1.data.status.firstOrNull { it.status == OBStatusType.InComplete }?.blockName?.let { blockName ->
            val newIndex = viewModel.getCurrentScreenIndex(blockName)
            if (newIndex != -1) {
                viewModel.changeQuestion(newIndex)
            }
        }
    }
}
