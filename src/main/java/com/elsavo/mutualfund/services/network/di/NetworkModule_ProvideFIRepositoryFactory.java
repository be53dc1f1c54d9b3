/*
 * Dagger factory that creates an FIRepository from an FINetworkService taken from serviceProvider
 * and handed to NetworkModule.provideFIRepository.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.dashboard.services.FINetworkService;
import com.elsavo.dashboard.source.remotedatasource.repository.FIRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFIRepositoryFactory implements Provider<FIRepository> {
  private final NetworkModule module;

  private final Provider<FINetworkService> serviceProvider;

  /**
   * The module instance stored here is reused for every get() call, while the service is fetched
   * from its provider each time.
   */
  public NetworkModule_ProvideFIRepositoryFactory(NetworkModule module,
      Provider<FINetworkService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public FIRepository get() {
    return provideFIRepository(module, serviceProvider.get());
  }

  public static FIRepository provideFIRepository(NetworkModule instance, FINetworkService service) {
    // checkNotNullFromProvides turns a null repository into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFIRepository(service));
  }
}
