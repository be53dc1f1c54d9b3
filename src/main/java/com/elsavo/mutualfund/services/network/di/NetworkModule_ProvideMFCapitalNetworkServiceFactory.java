/*
 * Dagger factory that supplies an MFCapitalNetworkService from the stored NetworkModule; the
 * capital-gain repository factory takes a provider of this same type.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.mutualfund.services.network.capitalGains.MFCapitalNetworkService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideMFCapitalNetworkServiceFactory implements Provider<MFCapitalNetworkService> {
  private final NetworkModule module;

  public NetworkModule_ProvideMFCapitalNetworkServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public MFCapitalNetworkService get() {
    return provideMFCapitalNetworkService(module);
  }

  public static MFCapitalNetworkService provideMFCapitalNetworkService(NetworkModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideMFCapitalNetworkService());
  }
}
