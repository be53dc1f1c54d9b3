/*
 * Returns the nominee details bottom sheet view model's qualified class name as a constant.
 */
package com.elsavo.onboarding.mf.nominee;

public final class NomineeDetailsBottomsheetViewmodel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.nominee.NomineeDetailsBottomsheetViewmodel";
  }
}
