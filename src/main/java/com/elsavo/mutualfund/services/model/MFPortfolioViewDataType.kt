/*
 * Turns a systematic plan summary into the list of vertical indicator segments for the portfolio
 * view. initModel adds up to four segments in a fixed order: completed, paused and failed
 * together, in process, and yet to execute. Each segment takes its count, its amount as a float
 * coordinate, a colour resource and a label string from the given Context.
 */
package com.elsavo.mutualfund.services.model

import android.content.Context
import com.fiadvisor.R
import com.elsavo.mutualfund.utils.fimultipleprogressbar.CustomVerticalIndicator

data class MFPortfolioViewDataType(var count: Float = 0F,
                                   var amount: Double = 0.0,
                                   var color: Int = 0,
                                   var displayName: String = "") {

    /**
     * Merges paused and failed plans into one red segment, treating a missing side as zero. For
     * example, paused with count 2 and amount 500.0 plus failed with count 1 and amount 250.0
     * gives count 3 at coordinate 750.0; a combined count of zero returns null.
     */
    private fun getPausedSkippedCountAmount(paused: MFSystematicPlanInfo?, failed: MFSystematicPlanInfo?, context: Context): CustomVerticalIndicator? {
        val pausedCount = paused?.count ?: 0
        val skippedCount = failed?.count ?: 0
        val totalCount = pausedCount + skippedCount

        val pausedAmount = paused?.amount ?: 0.0
        val skippedAmount = failed?.amount ?: 0.0
        val totalAmount = pausedAmount + skippedAmount

        return when {
            totalCount > 0F -> CustomVerticalIndicator(                    coordinates = totalAmount.toFloat(),
                    count = totalCount,
                    color = context.resources.getColor(R.color.red_error_indicator),
                    summaryName = context.getString(R.string.paused_failed))

            else -> null
        }
    }

    /**
     * A null summary gives an empty list, because each branch needs a non-null section and the
     * merged segment needs a count above zero.
     */
    fun initModel(dashboardData: MFSystematicPlanSummary?, context: Context) = mutableListOf<CustomVerticalIndicator>().apply {
        // A missing count still adds an entry; only an explicit zero count is skipped
        if (dashboardData?.executed != null && dashboardData?.executed?.count != 0) {
            // A missing amount falls back to 0F for the coordinate.
            add(CustomVerticalIndicator(coordinates = dashboardData?.executed?.amount?.toFloat() ?:0F,
                count = dashboardData?.executed?.count,
                color = context.resources.getColor(R.color.purple_blue) , summaryName = context.getString(R.string.completed)))
        }

        getPausedSkippedCountAmount(
            dashboardData?.paused,
            dashboardData?.failed,
            context
        )?.let { add(it) }

        if (dashboardData?.inProcess != null && dashboardData?.inProcess?.count != 0){
            add(CustomVerticalIndicator(coordinates = dashboardData?.inProcess?.amount?.toFloat() ?:0F,
                count = dashboardData?.inProcess?.count,
                color = context.resources.getColor(R.color.very_light_green) , summaryName = context.getString(R.string.sip_in_process)))
        }

        if (dashboardData?.yetToExecute != null && dashboardData?.yetToExecute?.count != 0){
            add(CustomVerticalIndicator(coordinates = dashboardData?.yetToExecute?.amount?.toFloat() ?:0F,
                count = dashboardData?.yetToExecute?.count,
                color = context.resources.getColor(R.color.mf_white_color) , summaryName = context.getString(R.string.yet_to_execute)))
        }
    }
}
