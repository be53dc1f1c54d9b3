/*
 * Returns the class name of NomineeViewModelNew as a fixed string.
 */
package com.elsavo.onboarding.mf.nominee;

public final class NomineeViewModelNew_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.nominee.NomineeViewModelNew";
  }
}
