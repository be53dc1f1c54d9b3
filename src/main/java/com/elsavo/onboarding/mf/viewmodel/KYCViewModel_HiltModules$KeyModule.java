/*
 * Returns the fully qualified name of KYCViewModel as a constant string.
 */
package com.elsavo.onboarding.mf.viewmodel;

public final class KYCViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.viewmodel.KYCViewModel";
  }
}
