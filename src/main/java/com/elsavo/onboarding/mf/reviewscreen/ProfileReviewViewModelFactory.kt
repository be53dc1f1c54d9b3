/*
 * Holds deferred suppliers for three repositories and resolves each at most once, on first access,
 * through lazy properties.
 */
package com.elsavo.onboarding.mf.reviewscreen

import com.elsavo.network.repository.MetaDataRepositoryContract
import com.elsavo.network.repository.RegistrationRepositoryContract
import com.elsavo.network.repository.UserRepositoryContract
import javax.inject.Provider

/**
 * The primary constructor takes plain supplier functions and does not call any of them.
 */
class ProfileReviewViewModelFactory(
    private val metaDataRepository: () -> MetaDataRepositoryContract,
    private val userRepository: () -> UserRepositoryContract,
    private val registrationRepository: () -> RegistrationRepositoryContract
) {

    /**
     * Wraps each Provider in a lambda, so get() is not called until the matching lazy property is
     * first read.
     */
    constructor(
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository: Provider<RegistrationRepositoryContract>,
    ) : this(
        metaDataRepository = { metaDataRepository.get() },
        userRepository = { userRepository.get() },
        registrationRepository = { registrationRepository.get() }
    )

    /**
     * Kotlin's default lazy is synchronized, so the supplier runs once and later reads return the
     * cached instance.
     */
    val metaDataRepositoryInstance by lazy { metaDataRepository() }
    private val userRepositoryInstance by lazy { userRepository() }
    val registrationRepositoryInstance by lazy { registrationRepository() }
}
