/*
 * A callback that sets the shared boolean state to false and then starts FIDashboardActivity from
 * the given Context.
 */
package com.elsavo.onboarding.equity.success

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.elsavo.dashboard.view.FIDashboardActivity

internal class OpenDashboardAction(
    private val context: Context,
    private val isExitToDashBoard: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The state is cleared before the launch, so it is false even if startActivity throws.
        isExitToDashBoard.value = false
        context.startActivity(Intent(context, FIDashboardActivity::class.java))
    }
}
