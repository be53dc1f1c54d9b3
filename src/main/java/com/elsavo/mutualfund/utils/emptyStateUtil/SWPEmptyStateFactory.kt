/*
 * Reads the SWP title, description and Lottie asset name from string resources. It returns them as
 * an SIPEmptyState with the caller's button flag and an empty final argument.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.content.Context
import com.fiadvisor.R

class SWPEmptyStateFactory(
    private val context: Context, private val isButtonShow: Boolean
) : ErrorStateFactory() {

    override fun makeErrorState(): ErrorState {
        val errorTitle = context.getString(R.string.empty_state_title_swps)
        val errorDescription = context.getString(R.string.empty_state_description_swps)
        val lottieJson = context.getString(R.string.no_upcoming_swp)
        return SIPEmptyState(errorTitle, errorDescription, lottieJson, isButtonShow,"")
    }
}
