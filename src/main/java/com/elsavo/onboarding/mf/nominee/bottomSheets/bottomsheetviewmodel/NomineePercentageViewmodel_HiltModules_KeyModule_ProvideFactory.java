/*
 * Wraps the percentage view model key in a Dagger Provider; the instance keeps no state and get
 * just calls the static provide.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets.bottomsheetviewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NomineePercentageViewmodel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // This throws only on null, which never happens with this literal.
    return Preconditions.checkNotNullFromProvides(NomineePercentageViewmodel_HiltModules$KeyModule.provide());
  }
}
