/*
 * Wraps an FIOnBoardNetworkService in a MetaDataRepositoryContract through
 * ViewModelModule.INSTANCE, and rejects a null result with Dagger's provides null check.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardNetworkService;
import com.elsavo.network.repository.MetaDataRepositoryContract;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelModule_ProvideMetaDataRepositoryFactory {
  public static MetaDataRepositoryContract provideMetaDataRepository(
      FIOnBoardNetworkService networkService) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideMetaDataRepository(networkService));
  }
}
