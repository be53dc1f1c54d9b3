/*
 * Supplies the fully qualified class name of AccountAggMutualFundViewModel as a constant string
 * key.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund;

public final class AccountAggMutualFundViewModel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.elsavo.accountaggregator.dashboard.ui.screens.mutualfund.AccountAggMutualFundViewModel";
    return key;
  }
}
