/*
 * Creates the REST FIOnBoardAPIRetrofitInterface from a Retrofit through NetworkModule.INSTANCE,
 * and rejects a null result. This matches the restApi parameter of the network service builder.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardAPIRetrofitInterface;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestApiServiceFactory {
  public static FIOnBoardAPIRetrofitInterface provideRestApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRestApiService(retrofit));
  }
}
