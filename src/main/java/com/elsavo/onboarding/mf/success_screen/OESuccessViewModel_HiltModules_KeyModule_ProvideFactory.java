/*
 * Dagger Provider of the OESuccessViewModel key. get and provide both return the KeyModule name,
 * checked so that a null throws.
 */
package com.elsavo.onboarding.mf.success_screen;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OESuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OESuccessViewModel_HiltModules$KeyModule.provide());
  }
}
