/*
 * Supplies the fully qualified class name of AccountAggEquityViewModel as a constant string key.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.equity;

public final class AccountAggEquityViewModel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.elsavo.accountaggregator.dashboard.ui.screens.equity.AccountAggEquityViewModel";
    return key;
  }
}
