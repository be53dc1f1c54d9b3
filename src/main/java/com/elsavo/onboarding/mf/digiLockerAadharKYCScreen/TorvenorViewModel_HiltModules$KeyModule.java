/*
 * Returns a view model's fully qualified class name as a constant key string.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen;

public final class TorvenorViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.digiLockerAadharKYCScreen.TorvenorViewModel";
  }
}
