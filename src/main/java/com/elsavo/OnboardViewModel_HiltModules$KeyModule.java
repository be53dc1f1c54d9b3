/*
 * Supplies the fully qualified OnboardViewModel class name as a Hilt view model key.
 */
package com.elsavo;

public final class OnboardViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.OnboardViewModel";
  }
}
