/*
 * Declares the method that the component implements to inject a DigiLockerActivity.
 */
package com.elsavo.onboarding.mf.digiLockerAadharKYCScreen;

public interface DigiLockerActivity_GeneratedInjector {
  void injectDigiLockerActivity(DigiLockerActivity digiLockerActivity);
}
