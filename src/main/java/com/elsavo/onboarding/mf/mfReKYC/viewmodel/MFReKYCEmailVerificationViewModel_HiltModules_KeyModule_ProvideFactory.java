/*
 * Wraps the class-name key in a Dagger Provider; get and the static provide return the same value.
 */
package com.elsavo.onboarding.mf.mfReKYC.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MFReKYCEmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws only on null, which a literal return never is.
    return Preconditions.checkNotNullFromProvides(MFReKYCEmailVerificationViewModel_HiltModules$KeyModule.provide());
  }
}
