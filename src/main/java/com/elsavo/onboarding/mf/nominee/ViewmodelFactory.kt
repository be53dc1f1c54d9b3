/*
 * Builds the repository factory for the nominee screen, handing it four creator lambdas for the
 * metadata, user, equity registration and onboarding repositories.
 */
package com.elsavo.onboarding.mf.nominee

import android.content.Context
import com.elsavo.di.OBInjection
import com.elsavo.equity.service.network.EQRegistration
import com.elsavo.network.data.FINetworkBuilder
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.MetaDataRepository
import com.elsavo.network.repository.UserRepository
import com.elsavo.push.PushPreferences
import com.elsavo.utils.Preferences

object ViewmodelFactory {
    fun getViewModelRepository(context: Context): NomineeRepositoryFactory {
        FINetworkBuilder.getOnBoardAPIService("https://scrum2-api.example/")
        // Each repository is wrapped in a lambda, so it is built only when the factory invokes it,
        // and each invocation fetches the network service again; the user repository also reads
        // both preference stores from the given context.
        return NomineeRepositoryFactory(
            {MetaDataRepository(networkService = OBInjection.getNetworkService()) },
            {UserRepository(networkService = OBInjection.getNetworkService(), preferences = Preferences.getInstance(context), pushPreferences = PushPreferences.getInstance(context)) },
            { EQRegistration()},
            {FIOnBoardingRepository(networkService = OBInjection.getNetworkService())}
        )
    }
}
