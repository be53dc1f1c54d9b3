/*
 * Provider of the SplashViewModel key; get delegates to provide, which passes the value through
 * Dagger's non-null check before returning it.
 */
package com.elsavo;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SplashViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SplashViewModel_HiltModules$KeyModule.provide());
  }
}
