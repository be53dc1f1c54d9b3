/*
 * Returns FaqViewModel's fully qualified class name as a constant string key.
 */
package com.elsavo.onboarding.mf.viewmodel;

public final class FaqViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.viewmodel.FaqViewModel";
  }
}
