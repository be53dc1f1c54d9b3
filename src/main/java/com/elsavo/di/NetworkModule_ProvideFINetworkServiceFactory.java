/*
 * Combines three FIOnBoardAPIRetrofitInterface instances into one FIOnBoardNetworkService through
 * NetworkModule.INSTANCE, and rejects a null result.
 */
package com.elsavo.di;

import com.elsavo.network.data.FIOnBoardAPIRetrofitInterface;
import com.elsavo.network.data.FIOnBoardNetworkService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideFINetworkServiceFactory {
  /**
   * All three parameters share one type, so only their order decides each one's role: the
   * authenticated interface first, then the CDN interface, then the REST interface.
   */
  public static FIOnBoardNetworkService provideFINetworkService(
      FIOnBoardAPIRetrofitInterface authenticatedAPIRetrofitInterface,
      FIOnBoardAPIRetrofitInterface cdnAPIRetrofitInterface,
      FIOnBoardAPIRetrofitInterface restApi) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFINetworkService(authenticatedAPIRetrofitInterface, cdnAPIRetrofitInterface, restApi));
  }
}
