/*
 * Dagger factory that returns a GoldNetworkService by delegating to provideGoldNetworkService on
 * the NetworkModule passed to the constructor.
 */
package com.elsavo.mutualfund.services.network.di;

import com.elsavo.gold.network.GoldNetworkService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideGoldNetworkServiceFactory implements Provider<GoldNetworkService> {
  private final NetworkModule module;

  public NetworkModule_ProvideGoldNetworkServiceFactory(NetworkModule module) {
    this.module = module;
  }

  @SuppressWarnings("KotlinInternal")
  @Override
  public GoldNetworkService get() {
    return provideGoldNetworkService(module);
  }

  public static GoldNetworkService provideGoldNetworkService(NetworkModule instance) {
    // The null check throws rather than let a null service reach anything that depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideGoldNetworkService());
  }
}
