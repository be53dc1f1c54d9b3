/*
 * Returns the auto pan fetch view model's fully qualified class name as a constant.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch;

public final class AutoPanFetchViewmodel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.panscreen.autopanfetch.AutoPanFetchViewmodel";
  }
}
