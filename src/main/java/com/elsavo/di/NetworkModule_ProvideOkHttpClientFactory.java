/*
 * Builds the plain OkHttpClient from a logging interceptor through NetworkModule.INSTANCE. Unlike
 * the authenticated and CDN client builders, it takes an interceptor argument.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(loggingInterceptor));
  }
}
