/*
 * Returns BankDetailsConfirmationViewModel's fully qualified class name as a constant string key.
 */
package com.elsavo.onboarding.mf.viewmodel;

public final class BankDetailsConfirmationViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.viewmodel.BankDetailsConfirmationViewModel";
  }
}
