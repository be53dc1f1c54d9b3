/*
 * Builds a new onboarding repository on each call, wrapping one API service for the shared server
 * URL in a network service.
 */
package com.elsavo.network.repository

import com.elsavo.mutualfund.services.network.MFRetrofitBuilder
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.data.FIOnBoardNetworkService

internal object FIOnBoardingRepositoryFactory : () -> FIOnBoardingRepository {

    override fun invoke(): FIOnBoardingRepository {
        val retrofitService =
            FINetworkBuilder.getOnBoardAPIService(MFRetrofitBuilder.serverUrl)
        // The same service instance fills all three roles.
        val networkService: FIOnBoardNetworkService =
            FIOnBoardNetworkService(retrofitService, retrofitService, retrofitService)

        return FIOnBoardingRepository(networkService)
    }

}
