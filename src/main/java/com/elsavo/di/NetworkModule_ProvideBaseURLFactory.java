/*
 * Returns the base URL string from NetworkModule.INSTANCE and fails fast if the module returns
 * null.
 */
package com.elsavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideBaseURLFactory {
  public static String provideBaseURL() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseURL());
  }
}
