/*
 * Dagger provider that returns the ChangePasswordViewModel key string.
 */
package com.elsavo.login.viewModel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChangePasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The null check ensures the provided key is never null.
    return Preconditions.checkNotNullFromProvides(ChangePasswordViewModel_HiltModules$KeyModule.provide());
  }
}
