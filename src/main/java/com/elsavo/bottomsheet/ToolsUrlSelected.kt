/*
 * Saves a picked tools URL through the view model, then asks it to read back the selected tools
 * URL against the environments list.
 */
package com.elsavo.bottomsheet

import android.content.Context
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel

class ToolsUrlSelected(
    private val viewModel: EnvironmentSelectionViewModel,
    private val context: Context,
    private val environments: Array<String>
) : (String) -> Unit {

    override fun invoke(mfSelectedUrl: String) {
        viewModel.setToolsSelectedEnvironment(context, mfSelectedUrl)
        viewModel.getSelectedToolsUrl(context, environments)
    }
}
