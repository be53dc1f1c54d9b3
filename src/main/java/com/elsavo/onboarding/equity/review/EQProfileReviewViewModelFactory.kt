/*
 * Holds the repositories for the equity profile review, built from either plain factory functions
 * or javax.inject Providers. Each repository is created on first access through a lazy property
 * and then reused for the lifetime of this factory instance.
 */
package com.elsavo.onboarding.equity.review

import com.elsavo.network.repository.MetaDataRepositoryContract
import com.elsavo.network.repository.RegistrationRepositoryContract
import com.elsavo.network.repository.UserRepositoryContract
import javax.inject.Provider

/**
 * Each lambda is called at most once, by the matching lazy property below.
 */
class EQProfileReviewViewModelFactory(
    private val metaDataRepository: () -> MetaDataRepositoryContract,
    private val userRepository: () -> UserRepositoryContract,
    private val registrationRepository: () -> RegistrationRepositoryContract,
) {

    // Wraps the providers so each repository is only fetched when first used
    constructor(
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository: Provider<RegistrationRepositoryContract>,
    ) : this(
        { metaDataRepository.get() },
        { userRepository.get() },
        { registrationRepository.get() },
    )

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still invoke the factory
     * function only once.
     */
    val metaDataRepositoryInstance by lazy { metaDataRepository.invoke() }

    private val userRepositoryInstance by lazy { userRepository.invoke() }

    val registrationRepositoryInstance by lazy { registrationRepository.invoke() }

}
