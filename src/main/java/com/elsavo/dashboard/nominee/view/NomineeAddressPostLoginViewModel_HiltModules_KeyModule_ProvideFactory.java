/*
 * Exposes that key string as a Dagger Provider; each get delegates to the module and fails if the
 * module returned null.
 */
package com.elsavo.dashboard.nominee.view;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NomineeAddressPostLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NomineeAddressPostLoginViewModel_HiltModules$KeyModule.provide());
  }
}
