/*
 * Builds the CDN Retrofit client from an OkHttpClient and a converter factory, and rejects a null
 * result. Unlike the other two Retrofit builders, it takes no base URL argument.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideCDNRetrofitClientFactory {
  public static Retrofit provideCDNRetrofitClient(OkHttpClient okHttpClient,
                                                  Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCDNRetrofitClient(okHttpClient, factory));
  }
}
