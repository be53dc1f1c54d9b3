/*
 * Applies a picked weekday to the screen, capitalizing its first character, and to the view
 * model's STP as an MFDay.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.mutualfund.services.model.enumeration.MFDay
import com.elsavo.mutualfund.utils.MFUtils

internal class WeeklyDayListener(private val listOfDays: Array<String>, private val fragment: MFCurrentSTPCreateFragment) : ((Int) -> Unit)
{
    override fun invoke(it: Int) {
        if (it != -1 && it < listOfDays.size) {
            val day = listOfDays[it]
            fragment.binding.tvStpDayOrDateValue.text =
                MFUtils.capitalizeFirstChar(day)

            fragment.viewModel.stp.changedDay = MFDay(day)
            // changedDate is cleared so after a weekly pick the STP carries the day alone.
            fragment.viewModel.stp.changedDate = null
        }
    }
}
