/*
 * Returns the view model's fully qualified class name as a constant string.
 */
package com.elsavo.onboarding.mf.loginLockScreen;

public final class LoginLockScreenViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.elsavo.onboarding.mf.loginLockScreen.LoginLockScreenViewModel";
  }
}
