/*
 * Saves a picked communication URL through the view model, then asks it to read back the selected
 * URL against the environments list.
 */
package com.elsavo.bottomsheet

import android.content.Context
import com.elsavo.onboarding.mf.viewmodel.EnvironmentSelectionViewModel

class CommunicationUrlSelected(
    private val viewModel: EnvironmentSelectionViewModel,
    private val context: Context,
    private val environments: Array<String>
) : (String) -> Unit {

    override fun invoke(mfSelectedUrl: String) {
        viewModel.setCommunicationSelectedEnvironment(context, mfSelectedUrl)
        viewModel.getSelectedCommunicationUrl(context, environments)
    }
}
