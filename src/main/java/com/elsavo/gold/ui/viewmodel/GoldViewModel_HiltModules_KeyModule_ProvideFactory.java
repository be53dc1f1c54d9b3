/*
 * Exposes GoldViewModel_HiltModules$KeyModule's key string as a Provider; get() and the static
 * provide() both return it after a non-null check.
 */
package com.elsavo.gold.ui.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GoldViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GoldViewModel_HiltModules$KeyModule.provide());
  }
}
