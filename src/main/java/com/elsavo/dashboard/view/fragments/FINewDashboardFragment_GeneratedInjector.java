/*
 * Declares the method through which a Hilt component fills the fields of FINewDashboardFragment.
 */
package com.elsavo.dashboard.view.fragments;

public interface FINewDashboardFragment_GeneratedInjector {
  void injectFINewDashboardFragment(FINewDashboardFragment fINewDashboardFragment);
}
