/*
 * Dagger factory for FIPRepository: get() first pulls an FIPNetworkService from serviceProvider,
 * then passes it to NetworkModule.provideFIPRepository.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.dashboard.services.FIPNetworkService;
import com.elsavo.dashboard.source.remotedatasource.repository.FIPRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFIPRepositoryFactory implements Provider<FIPRepository> {
  private final NetworkModule module;

  private final Provider<FIPNetworkService> serviceProvider;

  public NetworkModule_ProvideFIPRepositoryFactory(NetworkModule module,
      Provider<FIPNetworkService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public FIPRepository get() {
    // The service is resolved before the module is called, so a failure in that provider surfaces
    // here before any repository is built.
    return provideFIPRepository(module, serviceProvider.get());
  }

  public static FIPRepository provideFIPRepository(NetworkModule instance,
      FIPNetworkService service) {
    // Null results are rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFIPRepository(service));
  }
}
