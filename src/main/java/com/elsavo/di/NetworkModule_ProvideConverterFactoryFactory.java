/*
 * Returns the Converter.Factory from NetworkModule.INSTANCE, the type that each Retrofit builder
 * here takes, and rejects a null result.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideConverterFactoryFactory {
  public static Converter.Factory provideConverterFactory() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConverterFactory());
  }
}
