/*
 * Provider for the AccAggInvestorSelectionViewmodel key string; get delegates to provide, which
 * passes the module's value through Dagger's non-null check before returning it.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccAggInvestorSelectionViewmodel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AccAggInvestorSelectionViewmodel_HiltModules$KeyModule.provide());
  }
}
