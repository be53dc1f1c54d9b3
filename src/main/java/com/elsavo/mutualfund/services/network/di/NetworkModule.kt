/*
 * Builds the network services and repositories for capital gains, FI, FIP, wealth and gold data.
 * Each service provider takes no arguments and returns whatever its retrofit interface's static
 * getter gives. Each repository provider only wraps a service it is handed, so a caller obtains
 * the service first and then passes it in. The class holds no state between calls.
 */
package com.elsavo.mutualfund.services.network.di

import com.elsavo.accountaggregator.dashboard.data.network.WealthNetworkService
import com.elsavo.accountaggregator.dashboard.data.network.WealthRetrofitInterface
import com.elsavo.dashboard.services.FIAPIRetrofitInterface
import com.elsavo.dashboard.services.FINetworkService
import com.elsavo.dashboard.services.FIPAPIRetrofitInterface
import com.elsavo.dashboard.services.FIPNetworkService
import com.elsavo.dashboard.source.remotedatasource.repository.FIPRepository
import com.elsavo.dashboard.source.remotedatasource.repository.FIRepository
import com.elsavo.gold.network.GoldAPIRetrofitInterface
import com.elsavo.gold.network.GoldNetworkService
import com.elsavo.gold.repository.GoldRepository
import com.elsavo.mutualfund.services.network.capitalGains.MFCapitalGainAPIRetrofitInterface
import com.elsavo.mutualfund.services.network.capitalGains.MFCapitalNetworkService
import com.elsavo.mutualfund.services.repository.CapitalGainRepository

class NetworkModule {

    /**
     * Builds a new CapitalGainRepository on every call and never fetches a service itself, so pass
     * in the one from provideMFCapitalNetworkService.
     */
    fun provideCapitalGainRepository(mfCapitalNetworkService: MFCapitalNetworkService): CapitalGainRepository {
        return CapitalGainRepository(mfCapitalNetworkService)    }

    fun provideMFCapitalNetworkService(): MFCapitalNetworkService{
        return MFCapitalGainAPIRetrofitInterface.getMFCapitalGainNetworkService()
    }
    fun provideFINetworkService() :FINetworkService{
        return FIAPIRetrofitInterface.getFINetworkService()
    }

    fun provideFIRepository(fiNetworkService: FINetworkService): FIRepository {
        return FIRepository(fiNetworkService)
    }

    fun provideFIPNetworkService(): FIPNetworkService {
        return FIPAPIRetrofitInterface.getFIPNetworkService()
    }

    fun provideFIPRepository(fipNetworkService: FIPNetworkService): FIPRepository {
        return FIPRepository(fipNetworkService)
    }

    /**
     * Only a service provider exists for wealth here; no repository provider pairs with it.
     */
    fun provideWealthNetworkService(): WealthNetworkService {
        return WealthRetrofitInterface.getWealthNetworkService()
    }
    fun provideGoldRepository(mfGoldNetworkService: GoldNetworkService): GoldRepository {
        return GoldRepository(mfGoldNetworkService)
    }

    fun provideGoldNetworkService(): GoldNetworkService {
        return GoldAPIRetrofitInterface.getGoldNetworkService()
    }
}
