/*
 * A string Provider whose get and static provide both yield the key module's constant, passed
 * through a not-null check that throws on null.
 */
package com.elsavo.onboarding.equity.nomineee;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EquityNomineeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EquityNomineeViewModel_HiltModules$KeyModule.provide());
  }
}
