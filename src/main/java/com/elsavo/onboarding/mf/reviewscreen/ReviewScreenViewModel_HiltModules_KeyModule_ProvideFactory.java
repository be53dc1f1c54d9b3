/*
 * Dagger Provider of the ReviewScreenViewModel key. get and provide both return the KeyModule
 * name, checked so that a null throws.
 */
package com.elsavo.onboarding.mf.reviewscreen;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ReviewScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReviewScreenViewModel_HiltModules$KeyModule.provide());
  }
}
