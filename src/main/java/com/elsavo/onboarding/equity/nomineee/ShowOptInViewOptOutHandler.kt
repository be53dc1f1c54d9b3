/*
 * Always reports true to isOptOutClicked, ignoring its own argument, and asks the view model to
 * add a nominee only when the captured list is empty.
 */
package com.elsavo.onboarding.equity.nomineee

import com.elsavo.network.model.enumeration.NomineeInfoWithState

internal class ShowOptInViewOptOutHandler(
    private val isOptOutClicked: (Boolean) -> Unit,
    private val nomineeInfoList: List<NomineeInfoWithState>,
    private val viewModel: EquityNomineeViewModel
) : (Boolean) -> Unit {

    override fun invoke(isOptOut: Boolean) {
        isOptOutClicked.invoke(true)
        if (nomineeInfoList.isEmpty()) {
            viewModel.addNominee()
        }
    }
}
