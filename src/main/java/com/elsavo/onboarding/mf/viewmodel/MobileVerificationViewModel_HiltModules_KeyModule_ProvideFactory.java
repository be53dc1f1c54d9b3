/*
 * Dagger Provider of the MobileVerificationViewModel name key: get calls the static provide, which
 * returns the KeyModule string after Dagger's non-null check, unchanged.
 */
package com.elsavo.onboarding.mf.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MobileVerificationViewModel_HiltModules$KeyModule.provide());
  }
}
