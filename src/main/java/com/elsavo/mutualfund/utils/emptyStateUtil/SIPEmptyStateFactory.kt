/*
 * Builds an SIPEmptyState from string resources read through the context on each makeErrorState
 * call; the third resource names the animation and the last supplies the button label.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.content.Context

import com.fiadvisor.R

class SIPEmptyStateFactory (private val context: Context, private val isButtonShow: Boolean): ErrorStateFactory(){
    override fun makeErrorState(): ErrorState {
        return SIPEmptyState(context.getString(R.string.mf_no_upcoming_sip),
            context.getString(R.string.mf_no_upcoming_sip_text),
            context.getString(R.string.no_upcoming_sip),
            isButtonShow,
            context.getString(R.string.mf_start_a_sip_cta),
        )
    }
}
