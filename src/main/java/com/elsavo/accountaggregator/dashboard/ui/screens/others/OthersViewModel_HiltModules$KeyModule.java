/*
 * Supplies the fully qualified class name of OthersViewModel as a constant string key.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.others;

public final class OthersViewModel_HiltModules$KeyModule {
  public static String provide() {
    String key = "com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersViewModel";
    return key;
  }
}
