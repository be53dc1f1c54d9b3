/*
 * Returns NomineeViewModel's fully qualified class name as a constant string.
 */
package com.elsavo.onboarding.mf.nominee;

public final class NomineeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.nominee.NomineeViewModel";
  }
}
