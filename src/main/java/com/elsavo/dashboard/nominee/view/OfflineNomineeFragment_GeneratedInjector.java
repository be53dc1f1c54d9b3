package com.elsavo.dashboard.nominee.view;

/**
 * Declares the one method a generated component uses to inject an OfflineNomineeFragment.
 */
public interface OfflineNomineeFragment_GeneratedInjector {
  void injectOfflineNomineeFragment(OfflineNomineeFragment offlineNomineeFragment);
}
