/*
 * Declares the entry point that Hilt_FIDashboardActivity casts its component to in order to fill
 * FIDashboardActivity's fields.
 */
package com.elsavo.dashboard.view;

public interface FIDashboardActivity_GeneratedInjector {
  void injectFIDashboardActivity(FIDashboardActivity fIDashboardActivity);
}
