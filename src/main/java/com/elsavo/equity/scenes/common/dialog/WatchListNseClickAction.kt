/*
 * Click action for the NSE tab. It marks NSE as selected with the drawable and white text, resets
 * BSE to black text with no background, then may run the callback.
 */
package com.elsavo.equity.scenes.common.dialog

import android.graphics.drawable.Drawable
import android.view.View
import com.fiadvisor.R
import com.elsavo.databinding.ViewModalBottomSheetBinding
import com.elsavo.equity.scenes.common.setColor

internal class WatchListNseClickAction(
    private val binding: ViewModalBottomSheetBinding,
    private val drawable: Drawable,
    private val exchangeDataName: ArrayList<String>,
    private val onNseClick: () -> Unit
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.nse.background = drawable
        binding.nse.setColor(R.color.white)
        binding.bse.setColor(R.color.black)
        binding.bse.setBackgroundResource(0)

        // With one exchange name or none, only the look of the tabs changes.
        if (exchangeDataName.size > 1) {
            onNseClick()
        }
    }
}
