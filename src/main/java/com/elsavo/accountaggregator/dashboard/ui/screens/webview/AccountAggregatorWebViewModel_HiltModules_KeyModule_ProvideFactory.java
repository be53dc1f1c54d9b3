/*
 * Exposes the key module's constant class-name string as a Dagger provider; get delegates to
 * provide, which passes the value through Dagger's not-null check.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.webview;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountAggregatorWebViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountAggregatorWebViewModel_HiltModules$KeyModule.provide());
  }
}
