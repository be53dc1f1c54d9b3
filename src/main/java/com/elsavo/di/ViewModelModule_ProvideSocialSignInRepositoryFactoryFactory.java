/*
 * Builds the SocialSignInRepositoryFactory by forwarding providers of the sign-in, metadata, user
 * and registration repository contracts to ViewModelModule.INSTANCE.
 */
package com.elsavo.di;

import com.elsavo.network.repository.MetaDataRepositoryContract;
import com.elsavo.network.repository.RegistrationRepositoryContract;
import com.elsavo.network.repository.SocialSignInRepositoryContract;
import com.elsavo.network.repository.UserRepositoryContract;
import com.elsavo.onboarding.signin.SocialSignInRepositoryFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideSocialSignInRepositoryFactoryFactory {
  /**
   * The providers are forwarded without calling get, so this method builds no repository itself.
   * Its inputs differ from the profile review factories' only by the extra sign-in contract
   * provider.
   */
  public static SocialSignInRepositoryFactory provideSocialSignInRepositoryFactory(
      javax.inject.Provider<SocialSignInRepositoryContract> socialSignInRepositoryContract,
      javax.inject.Provider<MetaDataRepositoryContract> metaDataRepositoryContract,
      javax.inject.Provider<UserRepositoryContract> userRepositoryContract,
      javax.inject.Provider<RegistrationRepositoryContract> registrationRepositoryContract) {
    // Dagger's check throws a NullPointerException if the module returns null, so callers always
    // receive a factory.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSocialSignInRepositoryFactory(socialSignInRepositoryContract, metaDataRepositoryContract, userRepositoryContract, registrationRepositoryContract));
  }
}
