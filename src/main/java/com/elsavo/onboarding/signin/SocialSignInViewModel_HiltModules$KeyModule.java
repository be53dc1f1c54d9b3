/*
 * Supplies the view model's fully qualified class name as a Hilt key string.
 */
package com.elsavo.onboarding.signin;

public final class SocialSignInViewModel_HiltModules$KeyModule {

  public static String provide() {

    return "com.elsavo.onboarding.signin.SocialSignInViewModel";
  }
}
