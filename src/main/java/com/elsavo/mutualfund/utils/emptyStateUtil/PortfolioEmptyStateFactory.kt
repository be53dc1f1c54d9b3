/*
 * Builds a PortfolioEmptyState from string resources read through the context on each
 * makeErrorState call; the third resource names the animation and the last supplies the button
 * label.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.content.Context

import com.fiadvisor.R

class PortfolioEmptyStateFactory (private val context: Context, private val isButtonShow: Boolean): ErrorStateFactory(){
    override fun makeErrorState(): ErrorState {
        return PortfolioEmptyState(context.getString(R.string.mf_empty_state_title_portfolio),
            context.getString(R.string.mf_empty_state_description_portfolio),
            context.getString(R.string.no_upcoming_sip),
            isButtonShow,
            context.getString(R.string.mf_start_a_sip_cta),
        )
    }
}
