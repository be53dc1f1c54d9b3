/*
 * Wraps an FIOnBoardNetworkService in the OnBoardingRepositoryContract through
 * ViewModelModule.INSTANCE, and throws on a null result. The nominee factory takes a provider of
 * this type.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardNetworkService;
import com.elsavo.network.repository.OnBoardingRepositoryContract;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideOnBoardingRepositoryFactory {
  public static OnBoardingRepositoryContract provideOnBoardingRepository(
      FIOnBoardNetworkService networkService) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideOnBoardingRepository(networkService));
  }
}
