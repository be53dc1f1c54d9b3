/*
 * Handles a profile status result. On success, it finds the first block whose status is InComplete
 * and moves the flow to that block's screen.
 */
package com.elsavo.onboarding.equity

import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

class EqobProfileStatusHandler(
    private val viewModel: EQOBUserFlowViewModel,
) : Function1<FIDataState<ProfileStatusData>, Unit> {
    override fun invoke(p1: FIDataState<ProfileStatusData>) {
        if (p1 is FIDataState.Success) {
            // Loading or error states, no incomplete block, or a null blockName all leave the
            // screen unchanged. A -1 index from getCurrentScreenIndex is also skipped.
            p1.data.status.firstOrNull { it.status == OBStatusType.InComplete }?.let { status ->
                status.blockName?.let { blockName ->
                    val newIndex = viewModel.getCurrentScreenIndex(blockName)
                    if (newIndex != -1)
                        viewModel.changeQuestion(newIndex)
                }
            }
        }
    }
}
