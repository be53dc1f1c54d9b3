/*
 * Builds the plain Retrofit client from a base URL, an OkHttpClient and a converter factory. It
 * has the same signature as the authenticated builder but calls a separate module method.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitClientFactory {
  public static Retrofit provideRetrofitClient(String baseURL, OkHttpClient okHttpClient,
                                               Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitClient(baseURL, okHttpClient, factory));
  }
}
