/*
 * Declares the method through which Hilt injects dependencies into SplashScreenActivity.
 */
package com.elsavo;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
