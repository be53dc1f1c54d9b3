/*
 * Hands out one shared AccountAggregatorRepository backed by a WealthNetworkService that wraps
 * wealthAPIService, creating it on the first request.
 */
package com.elsavo.accountaggregator.dashboard.data.repository

import com.elsavo.accountaggregator.dashboard.data.network.WealthNetworkService
import com.elsavo.mutualfund.services.network.wealthAPIService

object AccountAggInjection {

    /**
     * Stays null until the first getAccountAggRepository call, and nothing here clears it
     * afterwards.
     */
    private var repository : AccountAggregatorRepository? = null

    /**
     * Builds a fresh service each time, but it is only reached when the repository is created.
     */
    private fun getWealthNetworkService(): WealthNetworkService {
        return  WealthNetworkService(wealthAPIService)
    }

    // Lazily creates the repository once and reuses it afterwards
    fun getAccountAggRepository(): AccountAggregatorRepository {
        return repository?: run {
            val instance = AccountAggregatorRepository(getWealthNetworkService())
            repository = instance
            instance
        }
    }
}
