/*
 * Applies a picked monthly date to the screen and to the view model's STP, clearing any weekly
 * day.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.utils.MFUtils

internal class MonthlyDayListener(private val listOfDays: Array<String>, private val fragment: MFCurrentSTPCreateFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // An index of -1 or beyond the array is ignored, leaving the view and STP unchanged.
        if (it != -1 && it < listOfDays.size) {
            val day = listOfDays[it]
            fragment.binding.tvStpDayOrDateValue.text =
                MFUtils.getSipDateText(day.toInt())

            fragment.viewModel.stp.changedDate = day.toInt()
            fragment.viewModel.stp.changedDay = null
        }
    }
}
