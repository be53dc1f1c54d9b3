/*
 * Dagger provider whose get returns the key module's string after checkNotNullFromProvides, which
 * throws if provide ever returned null.
 */
package com.elsavo.equity.scenes.compose;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EQPostLoginNomineeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EQPostLoginNomineeViewModel_HiltModules$KeyModule.provide());
  }
}
