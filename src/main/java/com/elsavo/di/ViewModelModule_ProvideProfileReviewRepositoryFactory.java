/*
 * Builds the ProfileReviewViewModelFactory from providers of the metadata, user and registration
 * contracts, the same inputs the EQ profile review factory takes.
 */
package com.elsavo.di;

import com.elsavo.network.repository.MetaDataRepositoryContract;
import com.elsavo.network.repository.RegistrationRepositoryContract;
import com.elsavo.network.repository.UserRepositoryContract;
import com.elsavo.onboarding.mf.reviewscreen.ProfileReviewViewModelFactory;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideProfileReviewRepositoryFactory {
  /**
   * The providers are forwarded unresolved, so this call builds no repository. A null factory from
   * ViewModelModule.INSTANCE throws instead of being returned.
   */
  public static ProfileReviewViewModelFactory provideProfileReviewRepository(
      javax.inject.Provider<MetaDataRepositoryContract> metaDataRepositoryContract,
      javax.inject.Provider<UserRepositoryContract> userRepositoryContract,
      javax.inject.Provider<RegistrationRepositoryContract> registrationRepositoryContract) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideProfileReviewRepository(metaDataRepositoryContract, userRepositoryContract, registrationRepositoryContract));
  }
}
