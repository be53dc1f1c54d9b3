/*
 * Returns the pan entry view model's fully qualified class name.
 */
package com.elsavo.onboarding.mf.panscreen;

public final class PanEntryViewmodel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.panscreen.PanEntryViewmodel";
  }
}
