/*
 * Returns a constant string naming the AccountAggregatorWebViewModel class, for use as a Hilt
 * view-model key.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.webview;

public final class AccountAggregatorWebViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.accountaggregator.dashboard.ui.screens.webview.AccountAggregatorWebViewModel";
  }
}
