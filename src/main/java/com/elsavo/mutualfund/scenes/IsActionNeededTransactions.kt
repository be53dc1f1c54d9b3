/*
 * Fetches one holding profile's recent transactions as a list through the view model's repository;
 * unlike the other action-needed calls, it takes no authorization request.
 */
package com.elsavo.mutualfund.scenes

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFInvestorRecentTransaction
import com.elsavo.mutualfund.services.network.MFNetworkError

internal class IsActionNeededTransactions(
    private val viewModel: MutualFundMainViewModel,
    private val holdingProfileId: String
) {
    suspend operator fun invoke(): MFResult<List<MFInvestorRecentTransaction>, MFNetworkError> {
        return viewModel.repository.getRecentTransactions(holdingProfileId)
    }

}
