/*
 * Returns the view model's fully qualified class name as a constant key string.
 */
package com.elsavo.onboarding.equity.review;

public final class EquityReviewScreenViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.equity.review.EquityReviewScreenViewModel";
  }
}
