/*
 * Returns AddressVerificationViewModel's fully qualified class name as a constant string key.
 */
package com.elsavo.onboarding.mf.viewmodel;

public final class AddressVerificationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.viewmodel.AddressVerificationViewModel";
  }
}
