/*
 * Returns the fully qualified name of PasswordViewModel as a constant string.
 */
package com.elsavo.onboarding.mf.viewmodel;

public final class PasswordViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.viewmodel.PasswordViewModel";
  }
}
