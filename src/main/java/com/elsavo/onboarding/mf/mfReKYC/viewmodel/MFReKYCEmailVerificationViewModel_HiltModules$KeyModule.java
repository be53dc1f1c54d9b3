/*
 * Supplies the email verification view model's fully qualified class name as a fixed string key.
 */
package com.elsavo.onboarding.mf.mfReKYC.viewmodel;

public final class MFReKYCEmailVerificationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.mfReKYC.viewmodel.MFReKYCEmailVerificationViewModel";
  }
}
