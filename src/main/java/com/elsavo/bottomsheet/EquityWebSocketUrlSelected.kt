/*
 * Saves a picked equity WebSocket URL through the view model, then asks it to read back the
 * selected URL against the environments.
 */
package com.elsavo.bottomsheet

import android.content.Context
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel

class EquityWebSocketUrlSelected(
    private val viewModel: EnvironmentSelectionViewModel,
    private val context: Context,
    private val environments: Array<String>
) : (String) -> Unit {

    override fun invoke(mfSelectedUrl: String) {
        viewModel.setEquityWSSelectedEnvironments(context, mfSelectedUrl)
        viewModel.getSelectedEquityWSUrl(context, environments)
    }
}
