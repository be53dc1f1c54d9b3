/*
 * Click action for the BSE tab. It marks BSE as selected with the drawable and white text, resets
 * NSE to black text with no background, then may run the callback.
 */
package com.elsavo.equity.scenes.common.dialog

import android.graphics.drawable.Drawable
import android.view.View
import com.fiadvisor.R
import com.elsavo.databinding.ViewModalBottomSheetBinding
import com.elsavo.equity.scenes.common.setColor

internal class WatchListBseClickAction(
    private val binding: ViewModalBottomSheetBinding,
    private val drawable: Drawable,
    private val exchangeDataName: ArrayList<String>,
    private val onBseClick: () -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.bse.background = drawable
        binding.bse.setColor(R.color.white)
        binding.nse.setColor(R.color.black)
        binding.nse.setBackgroundResource(0)

        // With one exchange name or none, only the look of the tabs changes.
        if (exchangeDataName.size > 1) {
            onBseClick()
        }
    }
}
