/*
 * Pushes the captured nominee list into the view model first, then forwards the copy flag together
 * with the captured index to changeAddressRedirection.
 */
package com.elsavo.onboarding.equity.nomineee

import com.elsavo.network.model.enumeration.NomineeInfoWithState

internal class ShowOptInViewAddressRedirectHandler(
    private val viewModel: EquityNomineeViewModel,
    private val nomineeInfoList: List<NomineeInfoWithState>,
    private val changeAddressRedirection: (Boolean, Int) -> Unit,
    private val index: Int
) : (Boolean) -> Unit {

    override fun invoke(isCopyEnabled: Boolean) {
        viewModel.updateList(nomineeInfoList)
        changeAddressRedirection.invoke(isCopyEnabled, index)
    }
}
