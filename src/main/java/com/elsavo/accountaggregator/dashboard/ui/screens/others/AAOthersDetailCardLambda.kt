/*
 * Wraps a callback as a function object, passing each action and its selected investment detail
 * straight through.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others

import com.elsavo.accountaggregator.dashboard.data.network.model.response.InvestmentDetail

class AAOthersDetailCardLambda(
    private val onIconClicked: (OthersAction, InvestmentDetail) -> Unit,
) : (OthersAction, InvestmentDetail) -> Unit {

    override fun invoke(actionType: OthersAction, selectedData: InvestmentDetail) {
        onIconClicked(actionType, selectedData)
    }

}
