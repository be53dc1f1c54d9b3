/*
 * Builds the authenticated Retrofit client by passing a base URL, an OkHttpClient and a converter
 * factory unchanged to NetworkModule.INSTANCE.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthenticatedRetrofitClientFactory {
  public static Retrofit provideAuthenticatedRetrofitClient(String baseURL,
                                                            OkHttpClient okHttpClient,
                                                            Converter.Factory factory) {
    // If the module returns a null Retrofit, an exception is thrown here, so the null never
    // reaches injected code.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthenticatedRetrofitClient(baseURL, okHttpClient, factory));
  }
}
