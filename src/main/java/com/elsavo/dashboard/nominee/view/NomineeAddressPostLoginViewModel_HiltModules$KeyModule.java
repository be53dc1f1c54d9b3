/*
 * Supplies the fully qualified class name of NomineeAddressPostLoginViewModel as a string key.
 */
package com.elsavo.dashboard.nominee.view;

public final class NomineeAddressPostLoginViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.dashboard.nominee.view.NomineeAddressPostLoginViewModel";
  }
}
