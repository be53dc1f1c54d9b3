/*
 * Supplies the fully qualified class name of AccountAggOthersViewModel as a constant string key.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others;

public final class AccountAggOthersViewModel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.elsavo.accountaggregator.dashboard.ui.screens.others.AccountAggOthersViewModel";
    return key;
  }
}
