/*
 * Returns the HttpLoggingInterceptor made by NetworkModule.INSTANCE, which is the input the plain
 * OkHttpClient builder takes, and rejects a null result.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptorFactory {
  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingInterceptor());
  }
}
