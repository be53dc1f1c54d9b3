package com.elsavo.bankdetails.presentation.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Wraps the ManualAddBankViewModel key string as a Dagger provider; get delegates to provide,
 * which applies Dagger's not-null check to it.
 */
public final class ManualAddBankViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ManualAddBankViewModel_HiltModules$KeyModule.provide());
  }
}
