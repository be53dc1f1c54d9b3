/*
 * Saves a picked equity URL through the view model, then asks it to read back the selected equity
 * URL against the environments list.
 */
package com.elsavo.bottomsheet

import android.content.Context
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel

class EquityUrlSelected(
    private val viewModel: EnvironmentSelectionViewModel,
    private val context: Context,
    private val environments: Array<String>
) : (String) -> Unit {

    override fun invoke(mfSelectedUrl: String) {
        viewModel.setEquitySelectedEnvironments(context, mfSelectedUrl)
        viewModel.getSelectedEquityUrl(context, environments)
    }
}
