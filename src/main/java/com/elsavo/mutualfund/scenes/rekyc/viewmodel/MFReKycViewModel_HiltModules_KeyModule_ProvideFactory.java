/*
 * Serves the view model's fully qualified class name through Dagger's Provider interface, with
 * get() and the static provide() returning the same string.
 */
package com.elsavo.mutualfund.scenes.rekyc.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MFReKycViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @SuppressWarnings("KotlinInternal")
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null.
    return Preconditions.checkNotNullFromProvides(MFReKycViewModel_HiltModules$KeyModule.provide());
  }
}
