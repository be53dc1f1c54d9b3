/*
 * Provides that string through Dagger's Provider interface; get and the static provide are
 * equivalent.
 */
package com.elsavo.onboarding.mf.nominee;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NomineeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The value is null-checked to meet the provider contract, though a literal source is never
    // null.
    return Preconditions.checkNotNullFromProvides(NomineeViewModel_HiltModules$KeyModule.provide());
  }
}
