/*
 * Provider for the OthersViewModel key string; get delegates to provide, which passes the module's
 * value through Dagger's non-null check.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OthersViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OthersViewModel_HiltModules$KeyModule.provide());
  }
}
