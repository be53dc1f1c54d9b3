/*
 * Supplies the fully qualified class name of AccountAggBankViewModel as a constant string key.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard;

public final class AccountAggBankViewModel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.AccountAggBankViewModel";
    return key;
  }
}
