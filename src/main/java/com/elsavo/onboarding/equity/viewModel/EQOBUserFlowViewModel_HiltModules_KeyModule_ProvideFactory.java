/*
 * A string Provider over the key module; get and provide return its constant after a not-null
 * check that throws on null.
 */
package com.elsavo.onboarding.equity.viewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EQOBUserFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EQOBUserFlowViewModel_HiltModules$KeyModule.provide());
  }
}
