/*
 * Builds a PendingPaymentEmptyState from string resources read through the context on each
 * makeErrorState call; the third string names the animation, and an empty button text keeps the
 * layout's label.
 */
package com.elsavo.mutualfund.utils.emptyStateUtil

import android.content.Context

import com.fiadvisor.R

class PendingPaymentEmptyStateFactory (private val context: Context, private val isButtonShow: Boolean): ErrorStateFactory(){
    override fun makeErrorState(): ErrorState {
        return PendingPaymentEmptyState(context.getString(R.string.mf_empty_state_title_no_pending),
            context.getString(R.string.mf_empty_state_description_no_pending),
            context.getString(R.string.json_no_results_found),
            isButtonShow,
            "",
        )
    }
}
