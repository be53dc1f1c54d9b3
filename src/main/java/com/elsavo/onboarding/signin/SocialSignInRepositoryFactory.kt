/*
 * Defers getting four repository contracts until first use. Each is supplied as a lambda, or as a
 * javax.inject Provider wrapped into one, and each lazy property calls its lambda once and then
 * caches the result. A supplier whose property is never read is never called.
 */
package com.elsavo.onboarding.signin

import com.elsavo.network.repository.MetaDataRepositoryContract
import com.elsavo.network.repository.RegistrationRepositoryContract
import com.elsavo.network.repository.SocialSignInRepositoryContract
import com.elsavo.network.repository.UserRepositoryContract
import javax.inject.Provider

class SocialSignInRepositoryFactory(
    private val socialSignInRepository: () -> SocialSignInRepositoryContract,
    private val metaDataRepository: () -> MetaDataRepositoryContract,
    private val userRepository: () -> UserRepositoryContract,
    private val registrationRepository: () -> RegistrationRepositoryContract
) {
    /**
     * Adapts injector Providers to lambdas, so get() runs only when the matching lazy property is
     * first read.
     */
    constructor(
        socialSignInRepository: Provider<SocialSignInRepositoryContract>,
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository: Provider<RegistrationRepositoryContract>
    ) : this(
        { socialSignInRepository.get() },
        { metaDataRepository.get() },
        { userRepository.get() },
        { registrationRepository.get() }
    )

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still invoke the supplier
     * once.
     */
    val socialSignInRepositoryInstance by lazy {
        this.socialSignInRepository()
    }

    val metaDataRepositoryInstance by lazy {
        this.metaDataRepository()
    }

    val userRepositoryInstance by lazy {
        this.userRepository()
    }

    val registrationRepositoryInstance by lazy {
        this.registrationRepository()
    }
}
