/*
 * Callback that stores the chosen position as the change-investor view's tag, so later code can
 * read the selection back from that view.
 */
package com.elsavo.equity.scenes.common.dialog

import com.elsavo.databinding.ViewModalBottomSheetBinding

internal class ChangeInvestorTagAction(
    private val binding: ViewModalBottomSheetBinding
) : (Int) -> Unit {

    override fun invoke(selectedPosition: Int) {
        binding.tvChangeInvestor.tag = selectedPosition
    }
}
