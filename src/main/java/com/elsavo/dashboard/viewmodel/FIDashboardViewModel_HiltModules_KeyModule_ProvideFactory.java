/*
 * Provider of the FIDashboardViewModel key string. Both get and the static provide return the
 * KeyModule value, and checkNotNullFromProvides throws if that value is null.
 */
package com.elsavo.dashboard.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FIDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FIDashboardViewModel_HiltModules$KeyModule.provide());
  }
}
