/*
 * Resolves the trigger title, description and Lottie asset name from string resources. It returns
 * a TriggerEmptyState with the caller's button flag and an empty button text.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.content.Context
import com.fiadvisor.R

class TriggerEmptyStateFactory(
    private val context: Context, private val isButtonShow: Boolean
) : ErrorStateFactory() {

    override fun makeErrorState(): ErrorState {
        val errorTitle = context.getString(R.string.empty_state_title_trigger)
        val errorDescription = context.getString(R.string.empty_state_description_trigger)
        val lottieJson = context.getString(R.string.trigger_not_configured)
        return TriggerEmptyState(errorTitle, errorDescription, lottieJson, isButtonShow,"")
    }
}
