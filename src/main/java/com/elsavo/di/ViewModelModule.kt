/*
 * Supplies the onboarding repositories and the view-model factories that depend on them, as plain
 * functions with no caching. Repositories are built around the FIOnBoardNetworkService passed in,
 * with some also given preferences, push preferences or a CredentialManager. The factory functions
 * take javax.inject.Provider wrappers instead of repository instances, so the caller passes
 * dependencies that are resolved only when get() is called on them.
 */
package com.elsavo.di

import androidx.credentials.CredentialManager

import com.elsavo.network.data.FIOnBoardNetworkService
import com.elsavo.network.repository.FIOnBoardingRepository
import com.elsavo.network.repository.MetaDataRepository
import com.elsavo.network.repository.MetaDataRepositoryContract
import com.elsavo.network.repository.OnBoardingRepositoryContract
import com.elsavo.network.repository.RegistrationRepository
import com.elsavo.network.repository.RegistrationRepositoryContract
import com.elsavo.network.repository.SocialSignInRepository
import com.elsavo.network.repository.SocialSignInRepositoryContract
import com.elsavo.network.repository.UserRepository
import com.elsavo.network.repository.UserRepositoryContract
import com.elsavo.onboarding.equity.review.EQProfileReviewViewModelFactory
import com.elsavo.onboarding.mf.nominee.NomineeRepositoryFactory
import com.elsavo.onboarding.mf.reviewscreen.ProfileReviewViewModelFactory
import com.elsavo.onboarding.signin.SocialSignInRepositoryFactory
import com.elsavo.push.PushPreferences
import com.elsavo.utils.Preferences

import javax.inject.Provider

object ViewModelModule {
    /**
     * Returns the concrete MetaDataRepository as its contract type, so dependents see only
     * MetaDataRepositoryContract.
     */
    fun provideMetaDataRepository(networkService: FIOnBoardNetworkService): MetaDataRepositoryContract {
        return MetaDataRepository(networkService)
    }

    fun provideUserRepository(
        networkService: FIOnBoardNetworkService,
        sharePreference: Preferences,
        pushPreferences: PushPreferences,
    ): UserRepositoryContract {
        // UserRepository is the only repository here that receives PushPreferences, alongside the
        // network service and the general Preferences.
        return UserRepository(networkService, sharePreference, pushPreferences)
    }

    fun provideSignInRepository(
        networkService: FIOnBoardNetworkService,
        credentialManager: CredentialManager,
        sharePreference: Preferences,
    ): SocialSignInRepositoryContract {
        // SocialSignInRepository is the only repository here that receives a CredentialManager,
        // together with the network service and Preferences.
        return SocialSignInRepository(networkService, credentialManager, sharePreference)
    }

    fun provideRegistrationRepository(networkService: FIOnBoardNetworkService): RegistrationRepositoryContract {
        return RegistrationRepository(networkService)
    }

    /**
     * Nothing is resolved here: the three Providers are handed over unchanged, and calling get()
     * on them is left to the factory.
     */
    fun provideProfileReviewRepository(
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository: Provider<RegistrationRepositoryContract>
    ): ProfileReviewViewModelFactory {
        return ProfileReviewViewModelFactory(
            metaDataRepository = metaDataRepository,
            userRepository = userRepository,
            registrationRepository = registrationRepository
        )
    }

    fun provideOnBoardingRepository(networkService: FIOnBoardNetworkService): OnBoardingRepositoryContract {
        // This returns the same FIOnBoardingRepository class that
        // NetworkModule.provideFIRepository builds, typed as OnBoardingRepositoryContract. The two
        // paths create separate instances from whichever network service each is given.
        return FIOnBoardingRepository(networkService)
    }

    /**
     * Takes the same three Providers as the profile-review factories, plus a Provider for the
     * onboarding repository.
     */
    fun provideNomineeRepository(
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository: Provider<RegistrationRepositoryContract>,
        onBoardingRepository: Provider<OnBoardingRepositoryContract>
    ): NomineeRepositoryFactory {
        return NomineeRepositoryFactory(
            metaDataRepository = metaDataRepository,
            userRepository = userRepository,
            registrationRepository = registrationRepository,
            onBoardingRepository = onBoardingRepository
        )
    }

    /**
     * Adds a social sign-in repository Provider to the three shared ones. Named arguments keep
     * each Provider bound to its matching factory parameter.
     */
    fun provideSocialSignInRepositoryFactory(
        socialSignInRepository: Provider<SocialSignInRepositoryContract>,
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository: Provider<RegistrationRepositoryContract>
    ): SocialSignInRepositoryFactory {
        return SocialSignInRepositoryFactory(
            socialSignInRepository = socialSignInRepository,
            metaDataRepository = metaDataRepository,
            userRepository = userRepository,
            registrationRepository = registrationRepository
        )
    }

    /**
     * Takes the same inputs as provideProfileReviewRepository but builds an
     * EQProfileReviewViewModelFactory instead.
     */
    fun provideEQProfileReviewRepository(
        metaDataRepository: Provider<MetaDataRepositoryContract>,
        userRepository: Provider<UserRepositoryContract>,
        registrationRepository: Provider<RegistrationRepositoryContract>
    ): EQProfileReviewViewModelFactory {
        return EQProfileReviewViewModelFactory(
            metaDataRepository = metaDataRepository,
            userRepository = userRepository,
            registrationRepository = registrationRepository
        )
    }
}
