/*
 * Provider for the WealthDashboardViewModel key string; get delegates to provide, which passes the
 * module's value through Dagger's non-null check.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class WealthDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WealthDashboardViewModel_HiltModules$KeyModule.provide());
  }
}
