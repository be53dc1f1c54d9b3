/*
 * Returns the verification view model's fully qualified class name as a constant string.
 */
package com.elsavo.onboarding.mf.mfReKYC.viewmodel;

public final class MFReKYCVerificationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCVerificationViewModel";
  }
}
