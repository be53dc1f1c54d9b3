/*
 * Wraps an FIOnBoardNetworkService in an FIOnBoardingRepository through NetworkModule.INSTANCE,
 * and throws if the module returns null instead of a repository.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardNetworkService;
import com.elsavo.network.repository.FIOnBoardingRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFIRepositoryFactory {
  public static FIOnBoardingRepository provideFIRepository(FIOnBoardNetworkService networkService) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFIRepository(networkService));
  }
}
