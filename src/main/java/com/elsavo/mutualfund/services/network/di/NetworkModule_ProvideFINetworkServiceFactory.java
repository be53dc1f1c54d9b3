/*
 * Dagger factory that supplies an FINetworkService by calling provideFINetworkService on the
 * NetworkModule held from construction.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.dashboard.services.FINetworkService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFINetworkServiceFactory implements Provider<FINetworkService> {
  private final NetworkModule module;

  public NetworkModule_ProvideFINetworkServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public FINetworkService get() {
    return provideFINetworkService(module);
  }

  public static FINetworkService provideFINetworkService(NetworkModule instance) {
    // A null return from the module method makes checkNotNullFromProvides throw instead of handing
    // null to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideFINetworkService());
  }
}
