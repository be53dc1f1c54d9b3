/*
 * Lists the account aggregator's activation states; only Activated carries a payload, the
 * AAStatusResponse describing it.
 */
package com.elsavo.accountaggregator.dashboard.domain.usecase

import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAStatusResponse

sealed class AccountAggActivationState {
    data object Inactive : AccountAggActivationState()
    data object Processing : AccountAggActivationState()
    data class Activated(val data: AAStatusResponse) : AccountAggActivationState()
}
