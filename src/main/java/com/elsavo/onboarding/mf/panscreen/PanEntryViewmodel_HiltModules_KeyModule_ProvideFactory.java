/*
 * Serves the pan entry key through a Dagger Provider, with get forwarding to the static provide.
 */
package com.elsavo.onboarding.mf.panscreen;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PanEntryViewmodel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The source string is a literal, so the check never throws.
    return Preconditions.checkNotNullFromProvides(PanEntryViewmodel_HiltModules$KeyModule.provide());
  }
}
