/*
 * Returns the fully qualified name of WelcomeViewModel as a constant string.
 */
package com.elsavo.onboarding.mf.viewmodel;

public final class WelcomeViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.viewmodel.WelcomeViewModel";
  }
}
