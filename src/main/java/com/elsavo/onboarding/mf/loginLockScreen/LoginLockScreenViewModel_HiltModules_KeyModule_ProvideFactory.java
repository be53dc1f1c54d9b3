/*
 * Exposes that class-name key through a Dagger Provider, with get delegating to the static provide
 * method.
 */
package com.elsavo.onboarding.mf.loginLockScreen;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginLockScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // The key module returns a string literal, so this null check never throws.
    return Preconditions.checkNotNullFromProvides(LoginLockScreenViewModel_HiltModules$KeyModule.provide());
  }
}
