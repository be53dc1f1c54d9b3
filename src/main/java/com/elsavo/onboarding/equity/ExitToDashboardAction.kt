/*
 * Handles confirming the exit-to-dashboard prompt: it updates the nominee repo flow, clears the
 * prompt flag, then opens EquityActivity for the REKYC flow or FIDashboardActivity otherwise.
 */
package com.elsavo.onboarding.equity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal class ExitToDashboardAction(private val viewModel: EQOBUserFlowViewModel, private val context: Context, private val isExitToDashBoard: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        viewModel.updateNomineeRepoFlow()
        isExitToDashBoard.value = false
        if (viewModel.isEquityREKYCFlow()) {
            context.startActivity(Intent(context, EquityActivity::class.java))
            (context as Activity).finish()
        } else {
            context.startActivity(Intent(context, FIDashboardActivity::class.java))
        }
    }
}
