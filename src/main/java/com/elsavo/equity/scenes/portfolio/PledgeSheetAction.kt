/*
 * Opens a new bottom sheet of type 13 for one portfolio holding. Its pledge callback is wired to
 * fetch pledge info through the fragment's view model.
 */
package com.elsavo.equity.scenes.portfolio

import com.elsavo.equity.scenes.common.dialog.ModalBottomSheetDialog
import com.elsavo.equity.scenes.model.Portfolio

internal class PledgeSheetAction(
    private val fragment: PortfolioHoldingsFragment,
    private val portfolio: Portfolio
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing once the fragment has no context, since requireContext would throw then.
        if (fragment.context != null) {
            ModalBottomSheetDialog(fragment.requireContext()).apply {
                setPledgeCallback(PledgeInfoFetcher(fragment))
                showBottomSheet(13, portfolio)
            }
        }
    }

}
