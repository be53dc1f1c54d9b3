/*
 * Builds the NomineeRepositoryFactory by handing providers of four repository contracts (metadata,
 * user, registration and onboarding) to ViewModelModule.INSTANCE.
 */
package com.elsavo.di;

import com.elsavo.network.repository.MetaDataRepositoryContract;
import com.elsavo.network.repository.OnBoardingRepositoryContract;
import com.elsavo.network.repository.RegistrationRepositoryContract;
import com.elsavo.network.repository.UserRepositoryContract;
import com.elsavo.onboarding.mf.nominee.NomineeRepositoryFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideNomineeRepositoryFactory {
  /**
   * This is the only factory here that also takes the onboarding contract. The providers are
   * forwarded without calling get, so this call creates none of the repositories itself.
   */
  public static NomineeRepositoryFactory provideNomineeRepository(
      javax.inject.Provider<MetaDataRepositoryContract> metaDataRepositoryContract,
      javax.inject.Provider<UserRepositoryContract> userRepositoryContract,
      javax.inject.Provider<RegistrationRepositoryContract> registrationRepositoryContract,
      javax.inject.Provider<OnBoardingRepositoryContract> onBoardingRepositoryContract) {
    // If the module returns null, Dagger's check throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideNomineeRepository(metaDataRepositoryContract, userRepositoryContract, registrationRepositoryContract, onBoardingRepositoryContract));
  }
}
