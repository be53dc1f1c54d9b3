/*
 * Dagger factory that obtains an FIPNetworkService from the stored NetworkModule each time get()
 * is called, with no caching of its own.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.dashboard.services.FIPNetworkService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFIPNetworkServiceFactory implements Provider<FIPNetworkService> {
  private final NetworkModule module;

  public NetworkModule_ProvideFIPNetworkServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public FIPNetworkService get() {
    return provideFIPNetworkService(module);
  }

  public static FIPNetworkService provideFIPNetworkService(NetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFIPNetworkService());
  }
}
