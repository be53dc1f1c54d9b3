/*
 * Provider for the AccountAggMutualFundViewModel key string; get delegates to provide, which
 * passes the module's value through Dagger's non-null check first.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountAggMutualFundViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccountAggMutualFundViewModel_HiltModules$KeyModule.provide());
  }
}
