/*
 * Returns the authenticated OkHttpClient that NetworkModule.INSTANCE builds without any inputs
 * here, and throws if the module yields null.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAuthenticatedOkHttpClientFactory {
  public static OkHttpClient provideAuthenticatedOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthenticatedOkHttpClient());
  }
}
