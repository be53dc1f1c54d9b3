/*
 * A Dagger provider that returns the view model key string from the key module and passes it
 * through a not-null check each time it is asked.
 */
package com.elsavo.onboarding.signin;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SocialSignInViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SocialSignInViewModel_HiltModules$KeyModule.provide());
  }
}
