/*
 * Declares the method through which Hilt injects dependencies into OnboardActivity.
 */
package com.elsavo;

public interface OnboardActivity_GeneratedInjector {
  void injectOnboardActivity(OnboardActivity onboardActivity);
}
