/*
 * Supplies the CDN FIOnBoardAPIRetrofitInterface from the given Retrofit through
 * NetworkModule.INSTANCE, and throws instead of returning null.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardAPIRetrofitInterface;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_GetCDNNetworkServiceFactory {
  public static FIOnBoardAPIRetrofitInterface getCDNNetworkService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getCDNNetworkService(retrofit));
  }
}
