/*
 * Returns OESuccessViewModel's fully qualified class name as a constant string key.
 */
package com.elsavo.onboarding.mf.success_screen;

public final class OESuccessViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.success_screen.OESuccessViewModel";
  }
}
