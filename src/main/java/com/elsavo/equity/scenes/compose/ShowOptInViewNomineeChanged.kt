/*
 * Returns a change handler that first pushes the current nominee list into the view model. It then
 * forwards the new state, together with this card's index, to changeAddressRedirection.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import com.elsavo.network.model.enumeration.NomineeInfoWithState

@Composable
internal fun showOptInViewNomineeChanged(
    viewModel: EQPostLoginNomineeViewModel,
    nomineeInfoList: List<NomineeInfoWithState>,
    changeAddressRedirection: (Boolean, Int) -> Unit,
    index: Int
): (Boolean) -> Unit =
    { state ->
        viewModel.updateList(nomineeInfoList)
        changeAddressRedirection(state, index)
    }
