/*
 * Returns the fully qualified name of MobileVerificationViewModel as one constant string.
 */
package com.elsavo.onboarding.mf.viewmodel;

public final class MobileVerificationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.viewmodel.MobileVerificationViewModel";
  }
}
