/*
 * Supplies the fully qualified name of FIDashboardViewModel as a string key.
 */
package com.elsavo.dashboard.viewmodel;

public final class FIDashboardViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.dashboard.viewmodel.FIDashboardViewModel";
  }
}
