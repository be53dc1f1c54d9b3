/*
 * Dagger factory that resolves a GoldNetworkService through serviceProvider and passes it to
 * NetworkModule.provideGoldRepository to build a GoldRepository.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.gold.network.GoldNetworkService;
import com.elsavo.gold.repository.GoldRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideGoldRepositoryFactory implements Provider<GoldRepository> {
  private final NetworkModule module;

  private final Provider<GoldNetworkService> serviceProvider;

  public NetworkModule_ProvideGoldRepositoryFactory(NetworkModule module,
      Provider<GoldNetworkService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public GoldRepository get() {
    // No result is cached here: every get() fetches the service and calls the module again.
    return provideGoldRepository(module, serviceProvider.get());
  }

  public static GoldRepository provideGoldRepository(NetworkModule instance,
      GoldNetworkService service) {
    // A null repository from the module triggers a NullPointerException via
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideGoldRepository(service));
  }
}
