/*
 * Supplies the fully qualified class name of WealthDashboardViewModel as a constant string key.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard;

public final class WealthDashboardViewModel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel";
    return key;
  }
}
