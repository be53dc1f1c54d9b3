/*
 * Dagger factory that builds a CapitalGainRepository by fetching an MFCapitalNetworkService from
 * its provider and passing it to NetworkModule.provideCapitalGainRepository.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.mutualfund.services.network.capitalGains.MFCapitalNetworkService;
import com.elsavo.mutualfund.services.repository.CapitalGainRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideCapitalGainRepositoryFactory implements Provider<CapitalGainRepository> {
  private final NetworkModule module;

  private final Provider<MFCapitalNetworkService> serviceProvider;

  public NetworkModule_ProvideCapitalGainRepositoryFactory(NetworkModule module,
      Provider<MFCapitalNetworkService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public CapitalGainRepository get() {
    // Each get() asks serviceProvider anew, so whether the service is shared depends on that
    // provider's scoping.
    return provideCapitalGainRepository(module, serviceProvider.get());
  }

  public static CapitalGainRepository provideCapitalGainRepository(NetworkModule instance,
      MFCapitalNetworkService service) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCapitalGainRepository(service));
  }
}
