/*
 * Returns the address bottom sheet view model's fully qualified class name as a constant key.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets;

public final class AddressBottomsheetViewmodel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.nominee.bottomSheets.AddressBottomsheetViewmodel";
  }
}
