/*
 * Supplies the fully qualified class name of NomineeViewModel as a string key.
 */
package com.elsavo.dashboard.nominee.view;

public final class NomineeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.dashboard.nominee.view.NomineeViewModel";
  }
}
