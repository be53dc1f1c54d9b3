/*
 * Saves a picked MF revamp URL through the view model, then asks it to read back the selected URL
 * against the environments list.
 */
package com.elsavo.bottomsheet

import android.content.Context
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel

class MFRevampUrlSelected(
    private val viewModel: EnvironmentSelectionViewModel,
    private val context: Context,
    private val environments: Array<String>
) : (String) -> Unit {

    override fun invoke(mfSelectedUrl: String) {
        viewModel.setMFRevampSelectedEnvironments(context, mfSelectedUrl)
        viewModel.getSelectedMFRevampUrl(context, environments)
    }
}
