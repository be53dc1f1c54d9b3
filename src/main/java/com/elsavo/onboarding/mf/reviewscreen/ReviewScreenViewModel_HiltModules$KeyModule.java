/*
 * Returns ReviewScreenViewModel's fully qualified class name as a constant string key.
 */
package com.elsavo.onboarding.mf.reviewscreen;

public final class ReviewScreenViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.reviewscreen.ReviewScreenViewModel";
  }
}
