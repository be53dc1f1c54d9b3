/*
 * Supplies the authenticated FIOnBoardAPIRetrofitInterface by passing the given Retrofit to
 * NetworkModule.INSTANCE and rejecting a null result with Dagger's provides null check.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardAPIRetrofitInterface;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_GetAuthenticatedFINetworkServiceFactory {
  public static FIOnBoardAPIRetrofitInterface getAuthenticatedFINetworkService(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getAuthenticatedFINetworkService(retrofit));
  }
}
