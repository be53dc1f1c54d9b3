/*
 * Dagger factory that returns a WealthNetworkService by calling provideWealthNetworkService on the
 * NetworkModule kept since construction.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.accountaggregator.dashboard.data.network.WealthNetworkService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideWealthNetworkServiceFactory implements Provider<WealthNetworkService> {
  private final NetworkModule module;

  public NetworkModule_ProvideWealthNetworkServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public WealthNetworkService get() {
    return provideWealthNetworkService(module);
  }

  public static WealthNetworkService provideWealthNetworkService(NetworkModule instance) {
    // A null result is rejected with a NullPointerException from checkNotNullFromProvides instead
    // of reaching any injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideWealthNetworkService());
  }
}
