/*
 * Wraps an FIOnBoardNetworkService in a RegistrationRepositoryContract through
 * ViewModelModule.INSTANCE, and rejects a null result. The review, nominee and sign-in factories
 * take a provider of this type.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardNetworkService;
import com.elsavo.network.repository.RegistrationRepositoryContract;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideRegistrationRepositoryFactory {
  public static RegistrationRepositoryContract provideRegistrationRepository(
      FIOnBoardNetworkService networkService) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideRegistrationRepository(networkService));
  }
}
