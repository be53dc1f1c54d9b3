/*
 * Provider of the key module's class-name string; both get and provide return it after a not-null
 * check on the module's result.
 */
package com.elsavo.onboarding.equity.review;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EquityReviewScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EquityReviewScreenViewModel_HiltModules$KeyModule.provide());
  }
}
