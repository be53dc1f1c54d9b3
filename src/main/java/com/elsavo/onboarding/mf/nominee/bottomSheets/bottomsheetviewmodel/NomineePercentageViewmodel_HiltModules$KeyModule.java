/*
 * Returns the nominee percentage view model's fully qualified class name as a constant string key.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel;

public final class NomineePercentageViewmodel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel.NomineePercentageViewmodel";
  }
}
