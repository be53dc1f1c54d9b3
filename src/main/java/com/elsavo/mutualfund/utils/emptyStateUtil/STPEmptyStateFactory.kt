/*
 * Builds an STPEmptyState from string resources read through the context on each makeErrorState
 * call; the third resource names the animation and isButtonShow decides whether the button
 * appears.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.content.Context

import com.fiadvisor.R

class STPEmptyStateFactory (private val context: Context, private val isButtonShow: Boolean): ErrorStateFactory(){
    override fun makeErrorState(): ErrorState {
        return STPEmptyState(context.getString(R.string.mf_stp_not_configured),
            context.getString(R.string.mf_no_upcoming_stp_text),
            context.getString(R.string.not_configured),
            isButtonShow,
            "",
        )
    }
}
