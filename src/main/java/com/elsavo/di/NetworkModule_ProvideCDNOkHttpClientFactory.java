/*
 * Returns the CDN OkHttpClient that NetworkModule.INSTANCE builds without any inputs, and throws
 * if that client is null.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideCDNOkHttpClientFactory {
  public static OkHttpClient provideCDNOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCDNOkHttpClient());
  }
}
