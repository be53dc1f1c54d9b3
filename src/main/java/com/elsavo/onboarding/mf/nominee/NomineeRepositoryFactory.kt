/*
 * Supplies the four repositories used by the nominee flow, creating each one only when its
 * instance property is first read and then reusing it. Callers can pass plain lambdas to the
 * primary constructor, or javax.inject Providers to the secondary constructor, which adapts them
 * to lambdas.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.network.repository.MetaDataRepositoryContract
import com.elsavo.network.repository.OnBoardingRepositoryContract
import com.elsavo.network.repository.RegistrationRepositoryContract
import com.elsavo.network.repository.UserRepositoryContract
import javax.inject.Provider

class NomineeRepositoryFactory(
    private val metaDataRepository: () -> MetaDataRepositoryContract,
    private val userRepository: () -> UserRepositoryContract,
    private val registrationRepository: () -> RegistrationRepositoryContract,
    private val onBoardingRepository: () -> OnBoardingRepositoryContract

){
    /**
     * Each Provider.get call is wrapped in a lambda, so no repository is requested from a provider
     * when the factory is constructed.
     */
    constructor(
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository : Provider<RegistrationRepositoryContract>,
        onBoardingRepository: Provider<OnBoardingRepositoryContract>
    ):this(
        { metaDataRepository.get() },
        { userRepository.get() },
        { registrationRepository.get() },
        { onBoardingRepository.get() }
    )
    /**
     * lazy uses its default synchronized mode, so the supplier runs once and every later read
     * returns that same instance, even if the provider would hand out new ones.
     */
    val metaDataRepositoryInstance: MetaDataRepositoryContract by lazy { metaDataRepository() }
    val userRepositoryInstance: UserRepositoryContract by lazy { userRepository() }
    val registrationRepositoryInstance: RegistrationRepositoryContract by lazy { registrationRepository() }
    val onBoardingRepositoryInstance: OnBoardingRepositoryContract by lazy { onBoardingRepository() }
}
